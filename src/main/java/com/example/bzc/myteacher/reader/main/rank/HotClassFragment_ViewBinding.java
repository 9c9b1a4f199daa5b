/*
 * Fills HotClassFragment's @BindView fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind(this, view) in the fragment returns an instance of this class as its
 * Unbinder.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotClassFragment_ViewBinding implements Unbinder {
  private HotClassFragment target;

  public HotClassFragment_ViewBinding(HotClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the text names the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.master_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.gradeRadio = Utils.findRequiredViewAsType(source, R.id.grade_radio, "field 'gradeRadio'", RadioButton.class);
    target.netRadio = Utils.findRequiredViewAsType(source, R.id.net_radio, "field 'netRadio'", RadioButton.class);
    target.rankTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_title, "field 'rankTitleTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotClassFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this object no longer holds the fragment.
    this.target = null;

    target.radioGroup = null;
    target.gradeRadio = null;
    target.netRadio = null;
    target.rankTitleTv = null;
    target.rankTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}

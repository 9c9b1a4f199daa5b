/*
 * Assigns each bound view field of MasterFragment from the inflated layout and clears those same
 * fields again on unbind.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MasterFragment_ViewBinding implements Unbinder {
  private MasterFragment target;

  @UiThread
  public MasterFragment_ViewBinding(MasterFragment target, View source) {
    // Holding the target lets unbind later clear the same fragment's fields.
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted description
    // names the field in the exception raised when the view is absent or of another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.master_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.gradeRadio = Utils.findRequiredViewAsType(source, R.id.grade_radio, "field 'gradeRadio'", RadioButton.class);
    target.netRadio = Utils.findRequiredViewAsType(source, R.id.net_radio, "field 'netRadio'", RadioButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rankTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_title, "field 'rankTitleTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this guard and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.gradeRadio = null;
    target.netRadio = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.rankTitleTv = null;
    target.rankTv = null;
  }
}

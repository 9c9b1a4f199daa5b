/*
 * Binds a PreviousListActivity's views to its fields and sends back-arrow clicks to its onClick.
 * The constructor finds each view under a root view, casts it to the field's type and stores it on
 * the target. unbind clears those fields and the listener, and it can run only once per binding.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreviousListActivity_ViewBinding implements Unbinder {
  private PreviousListActivity target;

  /**
   * Holds the back-arrow view only so unbind can remove its listener.
   */
  private View view2131296375;

  public PreviousListActivity_ViewBinding(PreviousListActivity target) {
    // The lookup root is the window's decor view, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PreviousListActivity_ViewBinding(final PreviousListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is of another class. The
    // quoted text names the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.class_list, "field 'classList'", RadioButton.class);
    target.allRadioList = Utils.findRequiredViewAsType(source, R.id.all_radio_list, "field 'allRadioList'", RadioButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_list_empty = Utils.findRequiredViewAsType(source, R.id.ll_list_empty, "field 'll_list_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view2131296375 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviousListActivity target = this.target;
    // The first unbind set target to null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.classList = null;
    target.allRadioList = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ll_list_empty = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}

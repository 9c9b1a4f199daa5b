/*
 * Links MyPassActivity's annotated view fields to views found under a root view and sends clicks
 * on the manage button to the activity's onClick. unbind nulls those fields and removes the click
 * listener, and it can run only once per binding.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPassActivity_ViewBinding implements Unbinder {
  private MyPassActivity target;

  /**
   * Keeps the manage button so unbind can remove its click listener.
   */
  private View view2131296930;

  @UiThread
  public MyPassActivity_ViewBinding(MyPassActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPassActivity_ViewBinding(final MyPassActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if an id is absent from the layout or the view has a
    // different type.
    target.passGroup = Utils.findRequiredViewAsType(source, R.id.pass_group, "field 'passGroup'", RadioGroup.class);
    target.passingRadio = Utils.findRequiredViewAsType(source, R.id.passing, "field 'passingRadio'", RadioButton.class);
    target.passedRadio = Utils.findRequiredViewAsType(source, R.id.passed, "field 'passedRadio'", RadioButton.class);
    target.passRateTv = Utils.findRequiredViewAsType(source, R.id.pass_rate_tv, "field 'passRateTv'", TextView.class);
    target.dateTypeTv = Utils.findRequiredViewAsType(source, R.id.date_type_tv, "field 'dateTypeTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manager_btn, "field 'managrBtn' and method 'onClick'");
    target.managrBtn = Utils.castView(view, R.id.manager_btn, "field 'managrBtn'", Button.class);
    view2131296930 = view;
    // ButterKnife's debouncing listener drops clicks that arrive too close together before calling
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPassActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passGroup = null;
    target.passingRadio = null;
    target.passedRadio = null;
    target.passRateTv = null;
    target.dateTypeTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.managrBtn = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}

/*
 * Connects MemberPayActivity's @BindView fields and its pay-button click to the views of a layout,
 * and undoes that in unbind. Each lookup uses ButterKnife's required-view helpers, which throw if
 * a view is missing or has the wrong type, so the layout must contain every id used here.
 */
package com.example.bzc.myteacher.reader.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.PayModeLayout;

public class MemberPayActivity_ViewBinding implements Unbinder {
  private MemberPayActivity target;

  /**
   * Pay button view, kept so unbind can remove the click listener set on it.
   */
  private View view7f090346;

  @UiThread
  public MemberPayActivity_ViewBinding(MemberPayActivity target) {
    // With no source view given, lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
    this.target = target;

    View view;
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.salePriceTv = Utils.findRequiredViewAsType(source, R.id.sale_price_tv, "field 'salePriceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.payModeLayout = Utils.findRequiredViewAsType(source, R.id.pay_mod_ayout, "field 'payModeLayout'", PayModeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    view7f090346 = view;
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
    MemberPayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberNameTv = null;
    target.originalPriceTv = null;
    target.salePriceTv = null;
    target.timeTv = null;
    target.payModeLayout = null;

    view7f090346.setOnClickListener(null);
    view7f090346 = null;
  }
}

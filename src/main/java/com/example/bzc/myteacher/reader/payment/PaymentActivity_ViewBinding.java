/*
 * Binds PaymentActivity's five views by id and routes taps on the pay button to its no-argument
 * onClick. Each lookup fails fast if the view is missing or of the wrong type. unbind clears those
 * fields and the button's listener, and it throws if run a second time.
 */
package com.example.bzc.myteacher.reader.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.PayModeLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View view7f09034b;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.payModeLayout = Utils.findRequiredViewAsType(source, R.id.pay_mod_layout, "field 'payModeLayout'", PayModeLayout.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.ivGoldKey = Utils.findRequiredViewAsType(source, R.id.iv_gold_key, "field 'ivGoldKey'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.upPriceTv = Utils.findRequiredViewAsType(source, R.id.up_price_tv, "field 'upPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    view7f09034b = view;
    // Debouncing drops quick repeat taps, so one tap starts one order() request rather than
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick takes no View, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payModeLayout = null;
    target.goodNameTv = null;
    target.ivGoldKey = null;
    target.priceTv = null;
    target.upPriceTv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
  }
}

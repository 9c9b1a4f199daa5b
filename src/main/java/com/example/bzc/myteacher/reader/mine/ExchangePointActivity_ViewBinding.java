/*
 * Connects ExchangePointActivity's layout to its fields and its click handler. The constructor
 * looks up each view by id in the source tree and assigns two edit fields, three text views and
 * the exchange button. It routes clicks from five views to the activity's single onClick, which
 * must tell them apart by view id. The clickable views are kept here so that unbind can detach
 * their listeners. Binding must happen first, and unbind clears everything and works only once.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class ExchangePointActivity_ViewBinding implements Unbinder {
  private ExchangePointActivity target;

  /**
   * Kept only so that unbind can remove the listener; the same view also fills target.exchangeBtn.
   */
  private View exchangeBtnView;

  private View otherExchangeBtnView;

  private View getOrderView;

  private View backView;

  private View rightView;

  public ExchangePointActivity_ViewBinding(ExchangePointActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangePointActivity_ViewBinding(final ExchangePointActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type. A layout that lacks any of these ids therefore fails here, at bind time, instead of
    // later.
    target.orderNumEdit = Utils.findRequiredViewAsType(source, R.id.order_num_edit, "field 'orderNumEdit'", EditText.class);
    target.otherOrderNumEdit = Utils.findRequiredViewAsType(source, R.id.other_order_num_edit, "field 'otherOrderNumEdit'", EditText.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThear = Utils.findRequiredViewAsType(source, R.id.tv_thear, "field 'tvThear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onClick'");
    target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", Button.class);
    exchangeBtnView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only a click source and is not stored on the activity, so it is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.other_exchange_btn, "method 'onClick'");
    otherExchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_order, "method 'onClick'");
    getOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangePointActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumEdit = null;
    target.otherOrderNumEdit = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThear = null;
    target.exchangeBtn = null;

    // Removing the listeners keeps the anonymous classes, which capture the activity, from leaving
    // it reachable through these views.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
    otherExchangeBtnView.setOnClickListener(null);
    otherExchangeBtnView = null;
    getOrderView.setOnClickListener(null);
    getOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}

/*
 * Connects MemberRenewActivity's header views, buttons and two RecyclerViews to the views of a
 * layout. Clicks on the pay button, the activation code text and the phone text all go to the
 * activity's single onClick, which switches on the view id. Lookups use ButterKnife's
 * required-view helpers, so a missing id or a wrong view type throws while binding. unbind clears
 * every field and listener set here and may be called only once.
 */
package com.example.bzc.myteacher.reader.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MemberRenewActivity_ViewBinding implements Unbinder {
  private MemberRenewActivity target;

  /**
   * Click-target views are kept in fields, one per clicked id, so that unbind can detach the
   * listeners set on them.
   */
  private View view7f0902ac;

  private View view7f090053;

  private View view7f090355;

  @UiThread
  public MemberRenewActivity_ViewBinding(MemberRenewActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRenewActivity_ViewBinding(final MemberRenewActivity target, View source) {
    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameTv'", TextView.class);
    target.tuitionBtn = Utils.findRequiredViewAsType(source, R.id.tuition_btn, "field 'tuitionBtn'", Button.class);
    target.expireDateLayout = Utils.findRequiredViewAsType(source, R.id.expire_date_layout, "field 'expireDateLayout'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.member_level_tv, "field 'levelTv'", TextView.class);
    // One lookup serves both the payBtn field and the click binding; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.member_pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.member_pay_btn, "field 'payBtn'", Button.class);
    view7f0902ac = view;
    // The debouncing listener forwards to onClick, so each of the three ids reaches the same
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activation_code_tv, "field 'activationCodeTv' and method 'onClick'");
    target.activationCodeTv = Utils.castView(view, R.id.activation_code_tv, "field 'activationCodeTv'", TextView.class);
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberClassifyRecycle = Utils.findRequiredViewAsType(source, R.id.member_type_recycle, "field 'memberClassifyRecycle'", RecyclerView.class);
    target.payMemberRightsRecycle = Utils.findRequiredViewAsType(source, R.id.pay_member_rights_recycle, "field 'payMemberRightsRecycle'", RecyclerView.class);
    // phone_tv has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onClick'");
    view7f090355 = view;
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
    MemberRenewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.tuitionBtn = null;
    target.expireDateLayout = null;
    target.dateTv = null;
    target.levelTv = null;
    target.payBtn = null;
    target.activationCodeTv = null;
    target.memberClassifyRecycle = null;
    target.payMemberRightsRecycle = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners, which captured target.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}

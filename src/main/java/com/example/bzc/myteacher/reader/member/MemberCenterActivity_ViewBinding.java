/*
 * Binds MemberCenterActivity's annotated fields to views looked up by id, and requires every one
 * of them to exist with the declared type. Clicks on five views are routed to target.onClick
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * reverses all of this: it nulls the fields and detaches the listeners, and a second call throws.
 */
package com.example.bzc.myteacher.reader.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Views with click listeners are kept here so that unbind can detach them. phone_tv and
   * member_activation_code_tv have no field in the activity, so these are their only references.
   */
  private android.view.View view7f0800fd;

  private android.view.View view7f0800f6;

  private android.view.View view7f080118;

  private android.view.View view7f080206;

  private android.view.View view7f080119;

  /**
   * Uses the window's decor view as the root from which all ids are looked up.
   */
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'nameTv'", TextView.class);
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tuition_btn, "field 'tuitionBtn' and method 'onClick'");
    // castView checks that the found view is a Button before assigning it.
    target.tuitionBtn = Utils.castView(view, R.id.tuition_btn, "field 'tuitionBtn'", Button.class);
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expireDateLayout = Utils.findRequiredViewAsType(source, R.id.expire_date_layout, "field 'expireDateLayout'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.member_level_tv, "field 'levelTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.member_type_radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.member_pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.member_pay_btn, "field 'payBtn'", Button.class);
    view7f080206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activation_code_tv, "field 'activationCodeTv' and method 'onClick'");
    target.activationCodeTv = Utils.castView(view, R.id.activation_code_tv, "field 'activationCodeTv'", TextView.class);
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberRightsRecycle = Utils.findRequiredViewAsType(source, R.id.member_rights_recycle, "field 'memberRightsRecycle'", RecyclerView.class);
    target.memberClassifyRecycle = Utils.findRequiredViewAsType(source, R.id.member_type_recycle, "field 'memberClassifyRecycle'", RecyclerView.class);
    target.payMemberRightsRecycle = Utils.findRequiredViewAsType(source, R.id.pay_member_rights_recycle, "field 'payMemberRightsRecycle'", RecyclerView.class);
    target.payMemberLayout = Utils.findRequiredViewAsType(source, R.id.pay_member_layout, "field 'payMemberLayout'", LinearLayout.class);
    target.memberRightLayout = Utils.findRequiredViewAsType(source, R.id.member_rights_layout, "field 'memberRightLayout'", LinearLayout.class);
    // Bound for its click only; the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onClick'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_activation_code_tv, "method 'onClick'");
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.tuitionBtn = null;
    target.expireDateLayout = null;
    target.dateTv = null;
    target.levelTv = null;
    target.radioGroup = null;
    target.payBtn = null;
    target.activationCodeTv = null;
    target.memberRightsRecycle = null;
    target.memberClassifyRecycle = null;
    target.payMemberRightsRecycle = null;
    target.payMemberLayout = null;
    target.memberRightLayout = null;

    // Detaching listeners releases the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
  }
}

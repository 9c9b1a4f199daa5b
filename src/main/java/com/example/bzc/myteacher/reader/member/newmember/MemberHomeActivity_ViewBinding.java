/*
 * Connects MemberHomeActivity's annotated fields and click handler to its layout. The constructor
 * looks up eight views and attaches debounced listeners to three clickable views, all routed to
 * target.onClick. unbind reverses this once: it nulls the fields and detaches the listeners.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class MemberHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MemberHomeActivity target;

  /**
   * These three views are kept only so that unbind can remove their listeners.
   */
  private View goToPassBreakingMemberView;
  private View vodeClassMemberView;
  private View openVipDialogView;

  public MemberHomeActivity_ViewBinding(MemberHomeActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberHomeActivity_ViewBinding(final MemberHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the error names
    // the field.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivPassIcon = Utils.findRequiredViewAsType(source, R.id.iv_pass_icon, "field 'ivPassIcon'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.ivVipArrow = Utils.findRequiredViewAsType(source, R.id.iv_vip_arrow, "field 'ivVipArrow'", ImageView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_pass_breaking_member, "method 'onClick'");
    goToPassBreakingMemberView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vode_class_member, "method 'onClick'");
    vodeClassMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_dialog, "method 'onClick'");
    openVipDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberHomeActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvUserName = null;
    target.tvVipStatus = null;
    target.ivHead = null;
    target.ivPassIcon = null;
    target.ivVideoIcon = null;
    target.ivVipArrow = null;
    target.rlTitleBg = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    goToPassBreakingMemberView.setOnClickListener(null);
    goToPassBreakingMemberView = null;
    vodeClassMemberView.setOnClickListener(null);
    vodeClassMemberView = null;
    openVipDialogView.setOnClickListener(null);
    openVipDialogView = null;
  }
}

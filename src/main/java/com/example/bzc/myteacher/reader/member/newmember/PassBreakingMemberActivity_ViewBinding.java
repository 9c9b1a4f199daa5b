/*
 * Connects PassBreakingMemberActivity's @BindView fields to the matching views in its layout, and
 * gives tv_buy, tv_activation_code and back_arrow click listeners that all forward to the
 * activity's onClick. The constructor resolves every view from a root view; the one-argument form
 * uses the window's decor view. unbind clears the activity's fields and the stored click views.
 * Because the fields are plain package-visible fields and ButterKnife.bind in init creates this
 * binder, it must run after setContentView or the lookups fail.
 */
package com.example.bzc.myteacher.reader.member.newmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;

public class PassBreakingMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binder as already released.
   */
  private PassBreakingMemberActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View tvBuyClickView;

  private View tvActivationCodeClickView;

  private View backArrowClickView;

  public PassBreakingMemberActivity_ViewBinding(PassBreakingMemberActivity target) {
    // The decor view is the window's root, so lookups search the whole content layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PassBreakingMemberActivity_ViewBinding(final PassBreakingMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. The quoted field name appears in that error message.
    target.tvInterests = Utils.findRequiredViewAsType(source, R.id.tv_interests, "field 'tvInterests'", TextView.class);
    target.llRightsMemberView = Utils.findRequiredViewAsType(source, R.id.ll_rights_member_view, "field 'llRightsMemberView'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pass_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member_tab, "field 'rlMember'", RelativeLayout.class);
    target.tvPassTag = Utils.findRequiredViewAsType(source, R.id.tv_pass_tag, "field 'tvPassTag'", TextView.class);
    target.tvPassDeadline = Utils.findRequiredViewAsType(source, R.id.tv_pass_deadline, "field 'tvPassDeadline'", TextView.class);
    target.tvPassPrice = Utils.findRequiredViewAsType(source, R.id.tv_pass_price, "field 'tvPassPrice'", TextView.class);
    target.tvPassTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pass_type_name, "field 'tvPassTypeName'", TextView.class);
    target.tvPassTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'tvPassTime'", TextView.class);
    target.tvRepetNumber = Utils.findRequiredViewAsType(source, R.id.tv_repet_number, "field 'tvRepetNumber'", TextView.class);
    target.tvErrorNumber = Utils.findRequiredViewAsType(source, R.id.tv_error_number, "field 'tvErrorNumber'", TextView.class);
    target.tvLoginNumber = Utils.findRequiredViewAsType(source, R.id.tv_login_number, "field 'tvLoginNumber'", TextView.class);
    target.tvUserd = Utils.findRequiredViewAsType(source, R.id.tv_userd, "field 'tvUserd'", TextView.class);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tv_reading_num, "field 'tvReadingNum'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    // tv_buy is looked up once and used both for the tvBuy field and as the click source, hence
    // the combined description string.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back to the main
    // thread. This keeps a rapid double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation_code, "method 'onClick'");
    tvActivationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassBreakingMemberActivity target = this.target;
    // A second unbind call throws rather than failing on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is released first, so this binder no longer reaches the activity.
    this.target = null;

    target.tvInterests = null;
    target.llRightsMemberView = null;
    target.tabLayout = null;
    target.rlMember = null;
    target.tvPassTag = null;
    target.tvPassDeadline = null;
    target.tvPassPrice = null;
    target.tvPassTypeName = null;
    target.tvPassTime = null;
    target.tvRepetNumber = null;
    target.tvErrorNumber = null;
    target.tvLoginNumber = null;
    target.tvUserd = null;
    target.tvConsumeNum = null;
    target.tvReadingNum = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvBuy = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, and with them
    // the views' references to it.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    tvActivationCodeClickView.setOnClickListener(null);
    tvActivationCodeClickView = null;
    backArrowClickView.setOnClickListener(null);
    backArrowClickView = null;
  }
}

/*
 * Connects the result screen's views to PassResultActivity's fields and sends clicks on five of
 * them to its onClick. The constructor binds everything at once, and unbind empties it all again.
 * The back arrow gets a click listener but no field.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds PassResultActivity's result views and its five clickable views to onClick.
 */
public class PassResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees that and throws.
   */
  private PassResultActivity target;

  private View lookWrongView;

  private View shareBtnView;

  private View repeatBtnView;

  private View factoryTipTvView;

  private View backArrowView;

  public PassResultActivity_ViewBinding(PassResultActivity target) {
    // With no view given, ids are looked up from the window's decor view, so the content view must
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PassResultActivity_ViewBinding(final PassResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or holds another
    // view type, so a layout change shows up at bind time.
    target.resultTitleTv = Utils.findRequiredViewAsType(source, R.id.result_title_tv, "field 'resultTitleTv'", TextView.class);
    target.passNameTv = Utils.findRequiredViewAsType(source, R.id.pass_name_tv, "field 'passNameTv'", TextView.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'rightNumTv'", TextView.class);
    target.rightRateTv = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'rightRateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.acquire_point_tv, "field 'pointTv'", TextView.class);
    target.seedTv = Utils.findRequiredViewAsType(source, R.id.acquire_seed_tv, "field 'seedTv'", TextView.class);
    target.acquireSeedLayout = Utils.findRequiredViewAsType(source, R.id.acquire_seed_layout, "field 'acquireSeedLayout'", LinearLayout.class);
    target.acquirePointLayout = Utils.findRequiredViewAsType(source, R.id.acquire_point_layout, "field 'acquirePointLayout'", LinearLayout.class);
    target.repeatTipTv = Utils.findRequiredViewAsType(source, R.id.repeat_tip_tv, "field 'repeatTipTv'", TextView.class);
    target.passTipTv = Utils.findRequiredViewAsType(source, R.id.pass_tip_tv, "field 'passTipTv'", TextView.class);
    target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_result_tree, "field 'ivTree'", ImageView.class);
    target.passStateTv = Utils.findRequiredViewAsType(source, R.id.pass_state_tv, "field 'passStateTv'", TextView.class);
    // This view is stored both in the activity's field and here, so unbind can still remove its
    // listener after nulling the field.
    view = Utils.findRequiredView(source, R.id.look_wrong, "field 'lookWrongTv' and method 'onClick'");
    target.lookWrongTv = Utils.castView(view, R.id.look_wrong, "field 'lookWrongTv'", TextView.class);
    lookWrongView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the next main-thread
    // pass, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_btn, "field 'repeatBtn' and method 'onClick'");
    target.repeatBtn = Utils.castView(view, R.id.repeat_btn, "field 'repeatBtn'", Button.class);
    repeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.factory_tip_tv, "field 'tvFactoryTip' and method 'onClick'");
    target.tvFactoryTip = Utils.castView(view, R.id.factory_tip_tv, "field 'tvFactoryTip'", TextView.class);
    factoryTipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has no field. Only its listener is bound, and backArrowView keeps the view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are cleared first and listeners after, so afterwards the views no longer hold the
    // activity through the listeners that call it.
    PassResultActivity target = this.target;
    // Calling unbind twice throws rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTitleTv = null;
    target.passNameTv = null;
    target.rightNumTv = null;
    target.rightRateTv = null;
    target.timeTv = null;
    target.pointTv = null;
    target.seedTv = null;
    target.acquireSeedLayout = null;
    target.acquirePointLayout = null;
    target.repeatTipTv = null;
    target.passTipTv = null;
    target.ivTree = null;
    target.passStateTv = null;
    target.lookWrongTv = null;
    target.shareBtn = null;
    target.repeatBtn = null;
    target.tvFactoryTip = null;

    lookWrongView.setOnClickListener(null);
    lookWrongView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    repeatBtnView.setOnClickListener(null);
    repeatBtnView = null;
    factoryTipTvView.setOnClickListener(null);
    factoryTipTvView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}

/*
 * Binds an already inflated YueRankingReadActivity layout to the activity's fields and click
 * handler using ButterKnife's Utils lookups. The constructor looks up each view id under a root
 * view, casts it to the field's declared type and stores it on the target. Six clickable views
 * also get a DebouncingOnClickListener that forwards to target.onClick, and each of those views is
 * kept in a field here. unbind reverses this: it nulls every bound field on the activity, then
 * detaches the six listeners through the kept references. The binding holds the activity from
 * construction until unbind, and unbind may run only once.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YueRankingReadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared by unbind, which uses the null value
   * to detect a second call.
   */
  private YueRankingReadActivity target;

  /**
   * References to the six views that received click listeners, kept so unbind can still detach
   * them after the activity's own fields are cleared; back_arrow has no activity field, so
   * backArrowView is its only handle.
   */
  private View filterSettingsView;
  private View updataView;
  private View rulesView;
  private View publicNoticeView;
  private View hbookView;
  private View backArrowView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the required lookups find nothing and throw.
   */
  public YueRankingReadActivity_ViewBinding(YueRankingReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below. Every lookup is required: a missing id
   * raises an IllegalStateException whose message includes the quoted description, and a view of
   * the wrong class fails the cast step the same way, so the layout and these field types must
   * stay in step.
   */
  public YueRankingReadActivity_ViewBinding(final YueRankingReadActivity target, View source) {
    this.target = target;

    // Scratch variable for views that need both a field and a listener; each view is assigned,
    // stored and wired before the next lookup overwrites it.
    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.class_list, "field 'classList'", RadioButton.class);
    target.allRadioList = Utils.findRequiredViewAsType(source, R.id.all_radio_list, "field 'allRadioList'", RadioButton.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    // Clickable views are found untyped first so the same View instance can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_filter_settings, "field 'tvFilterSettings' and method 'onClick'");
    target.tvFilterSettings = Utils.castView(view, R.id.tv_filter_settings, "field 'tvFilterSettings'", TextView.class);
    filterSettingsView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes it. All six listeners call the same target.onClick, which must tell the
    // views apart by id. The debouncing base class ignores further clicks on any debounced view
    // until the main thread re-enables it after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as tv_filter_settings: typed field, kept reference, then listener.
    view = Utils.findRequiredView(source, R.id.ll_updata, "field 'llUpdata' and method 'onClick'");
    target.llUpdata = Utils.castView(view, R.id.ll_updata, "field 'llUpdata'", LinearLayout.class);
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
    target.tvOnlineClass = Utils.findRequiredViewAsType(source, R.id.tv_online_class, "field 'tvOnlineClass'", TextView.class);
    target.flPublicHead = Utils.findRequiredViewAsType(source, R.id.fl_public_head, "field 'flPublicHead'", FrameLayout.class);
    target.flAllHead = Utils.findRequiredViewAsType(source, R.id.fl_all_head, "field 'flAllHead'", FrameLayout.class);
    target.iv_diyi_img = Utils.findRequiredViewAsType(source, R.id.iv_diyi_img, "field 'iv_diyi_img'", ImageView.class);
    target.tv_diyi_name = Utils.findRequiredViewAsType(source, R.id.tv_diyi_name, "field 'tv_diyi_name'", TextView.class);
    target.tv_diyi_num = Utils.findRequiredViewAsType(source, R.id.tv_diyi_num, "field 'tv_diyi_num'", TextView.class);
    target.iv_dier_img = Utils.findRequiredViewAsType(source, R.id.iv_dier_img, "field 'iv_dier_img'", ImageView.class);
    target.tv_dier_name = Utils.findRequiredViewAsType(source, R.id.tv_dier_name, "field 'tv_dier_name'", TextView.class);
    target.tv_dier_num = Utils.findRequiredViewAsType(source, R.id.tv_dier_num, "field 'tv_dier_num'", TextView.class);
    target.iv_disan_img = Utils.findRequiredViewAsType(source, R.id.iv_disan_img, "field 'iv_disan_img'", ImageView.class);
    target.tv_disan_name = Utils.findRequiredViewAsType(source, R.id.tv_disan_name, "field 'tv_disan_name'", TextView.class);
    target.tv_disan_num = Utils.findRequiredViewAsType(source, R.id.tv_disan_num, "field 'tv_disan_num'", TextView.class);
    target.llDiyi = Utils.findRequiredViewAsType(source, R.id.ll_diyi, "field 'llDiyi'", LinearLayout.class);
    target.llDier = Utils.findRequiredViewAsType(source, R.id.ll_dier, "field 'llDier'", LinearLayout.class);
    target.llDisan = Utils.findRequiredViewAsType(source, R.id.ll_disan, "field 'llDisan'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvMyList = Utils.findRequiredViewAsType(source, R.id.rv_my_list, "field 'rvMyList'", RecyclerView.class);
    target.llListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_list_empty, "field 'llListEmpty'", LinearLayout.class);
    target.llMyListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_my_list_empty, "field 'llMyListEmpty'", LinearLayout.class);
    target.llTopStatle = Utils.findRequiredViewAsType(source, R.id.ll_top_statle, "field 'llTopStatle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rules, "field 'llRules' and method 'onClick'");
    target.llRules = Utils.castView(view, R.id.ll_rules, "field 'llRules'", LinearLayout.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llThreeEmpty = Utils.findRequiredViewAsType(source, R.id.ll_three_empty, "field 'llThreeEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_to_public_notice, "field 'llToPublicNotice' and method 'onClick'");
    target.llToPublicNotice = Utils.castView(view, R.id.ll_to_public_notice, "field 'llToPublicNotice'", LinearLayout.class);
    publicNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.flThreeView = Utils.findRequiredViewAsType(source, R.id.fl_three_view, "field 'flThreeView'", FrameLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    // The field name smartRefreshLayout differs from the id refreshLayout; the description string
    // names the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llDjs = Utils.findRequiredViewAsType(source, R.id.ll_djs, "field 'llDjs'", LinearLayout.class);
    target.tvCurrentRankName = Utils.findRequiredViewAsType(source, R.id.tv_currentRankName, "field 'tvCurrentRankName'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_dayNum, "field 'tvDayNum'", TextView.class);
    target.tvHourNum = Utils.findRequiredViewAsType(source, R.id.tv_hourNum, "field 'tvHourNum'", TextView.class);
    target.tvFenNum = Utils.findRequiredViewAsType(source, R.id.tv_fenNum, "field 'tvFenNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hbook, "field 'ivHbook' and method 'onClick'");
    target.ivHbook = Utils.castView(view, R.id.iv_hbook, "field 'ivHbook'", ImageView.class);
    hbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs_book, "field 'hs'", HorizontalScrollView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_allTitle, "field 'tvAllTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle, "field 'tvTimeTitle'", TextView.class);
    // back_arrow is bound only for its click; the activity has no field for it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; target is cleared before any field is
   * touched, so the check stops the second call before it nulls fields again.
   */
  @Override
  public void unbind() {
    YueRankingReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null, and the activity no
    // longer holds the views through them.
    target.radioGroup = null;
    target.classList = null;
    target.allRadioList = null;
    target.tv_type_name = null;
    target.tvFilterSettings = null;
    target.llUpdata = null;
    target.tvThreeTitle = null;
    target.tvOnlineClass = null;
    target.flPublicHead = null;
    target.flAllHead = null;
    target.iv_diyi_img = null;
    target.tv_diyi_name = null;
    target.tv_diyi_num = null;
    target.iv_dier_img = null;
    target.tv_dier_name = null;
    target.tv_dier_num = null;
    target.iv_disan_img = null;
    target.tv_disan_name = null;
    target.tv_disan_num = null;
    target.llDiyi = null;
    target.llDier = null;
    target.llDisan = null;
    target.rvList = null;
    target.rvMyList = null;
    target.llListEmpty = null;
    target.llMyListEmpty = null;
    target.llTopStatle = null;
    target.llRules = null;
    target.llThreeEmpty = null;
    target.llToPublicNotice = null;
    target.tvMessage = null;
    target.flThreeView = null;
    target.tvClassName = null;
    target.smartRefreshLayout = null;
    target.llDjs = null;
    target.tvCurrentRankName = null;
    target.tvDayNum = null;
    target.tvHourNum = null;
    target.tvFenNum = null;
    target.ivHbook = null;
    target.hs = null;
    target.tvBookTitle = null;
    target.tvAllTitle = null;
    target.tvTimeTitle = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // cleared and back_arrow never had one; each reference is then dropped as well.
    filterSettingsView.setOnClickListener(null);
    filterSettingsView = null;
    updataView.setOnClickListener(null);
    updataView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    publicNoticeView.setOnClickListener(null);
    publicNoticeView = null;
    hbookView.setOnClickListener(null);
    hbookView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}

/*
 * Binds 49 views of a ReadListTogetherActivity layout to the activity's fields and routes clicks
 * on six views to its single onClick method; unbind reverses both. The constructor looks up each
 * view by id under a root view, type-checks it and assigns it to the target. It keeps each
 * clickable view in a private field, and only those six fields are needed later to remove the
 * listeners. The activity must declare every bound field with a type that matches, and it must
 * call unbind no more than once, after which all those fields are null.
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

public class ReadListTogetherActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind so that a second unbind call fails fast.
   */
  private ReadListTogetherActivity target;

  /**
   * This field and the five below exist only so unbind can clear the listeners. viewBackArrow is
   * the one clickable view that has no counterpart field on the activity.
   */
  private View viewFilterSettings;

  private View viewUpdata;

  private View viewToPublicNotice;

  private View viewHbook;

  private View viewRules;

  private View viewBackArrow;

  public ReadListTogetherActivity_ViewBinding(ReadListTogetherActivity target) {
    // The decor view is used as the search root, so this overload only works once the activity's
    // content view has been set. Any missing id then throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  public ReadListTogetherActivity_ViewBinding(final ReadListTogetherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not found or the view is
    // not an instance of the class given. The quoted field name only appears in that message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.hot_radio_group, "field 'radioGroup'", RadioGroup.class);
    // The two radio buttons are bound separately from their group, so the activity can read or set
    // each button directly as well as through the group.
    target.classList = Utils.findRequiredViewAsType(source, R.id.class_list, "field 'classList'", RadioButton.class);
    target.allRadioList = Utils.findRequiredViewAsType(source, R.id.all_radio_list, "field 'allRadioList'", RadioButton.class);
    // For a view that is both a field and a click target, it is found once and cast, so the stored
    // field, the listener and viewFilterSettings all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_filter_settings, "field 'tvFilterSettings' and method 'onClick'");
    target.tvFilterSettings = Utils.castView(view, R.id.tv_filter_settings, "field 'tvFilterSettings'", TextView.class);
    viewFilterSettings = view;
    // Clicks pass through a debouncing listener that ignores a repeat arriving before it
    // re-enables on the main thread. Every surviving click goes to the same onClick, which has to
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata, "field 'llUpdata' and method 'onClick'");
    target.llUpdata = Utils.castView(view, R.id.ll_updata, "field 'llUpdata'", LinearLayout.class);
    viewUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.ll_great_god_list_entity = Utils.findRequiredViewAsType(source, R.id.ll_great_god_list_entity, "field 'll_great_god_list_entity'", LinearLayout.class);
    target.ll_great_god_list = Utils.findRequiredViewAsType(source, R.id.ll_great_god_list, "field 'll_great_god_list'", FrameLayout.class);
    // The next block binds, for each of three slots, an image, a name, a container and a count.
    // The ids and fields follow one naming pattern per slot, so a new slot needs one entry in each
    // place, including unbind.
    target.iv_diyi_img = Utils.findRequiredViewAsType(source, R.id.iv_diyi_img, "field 'iv_diyi_img'", ImageView.class);
    target.tv_diyi_name = Utils.findRequiredViewAsType(source, R.id.tv_diyi_name, "field 'tv_diyi_name'", TextView.class);
    target.iv_dier_img = Utils.findRequiredViewAsType(source, R.id.iv_dier_img, "field 'iv_dier_img'", ImageView.class);
    target.tv_dier_name = Utils.findRequiredViewAsType(source, R.id.tv_dier_name, "field 'tv_dier_name'", TextView.class);
    target.iv_disan_img = Utils.findRequiredViewAsType(source, R.id.iv_disan_img, "field 'iv_disan_img'", ImageView.class);
    target.tv_disan_name = Utils.findRequiredViewAsType(source, R.id.tv_disan_name, "field 'tv_disan_name'", TextView.class);
    target.llDiyi = Utils.findRequiredViewAsType(source, R.id.ll_diyi, "field 'llDiyi'", LinearLayout.class);
    target.llDier = Utils.findRequiredViewAsType(source, R.id.ll_dier, "field 'llDier'", LinearLayout.class);
    target.llDisan = Utils.findRequiredViewAsType(source, R.id.ll_disan, "field 'llDisan'", LinearLayout.class);
    target.tvDiyiNum = Utils.findRequiredViewAsType(source, R.id.tv_diyi_num, "field 'tvDiyiNum'", TextView.class);
    target.tvDierNum = Utils.findRequiredViewAsType(source, R.id.tv_dier_num, "field 'tvDierNum'", TextView.class);
    target.tvDisanNum = Utils.findRequiredViewAsType(source, R.id.tv_disan_num, "field 'tvDisanNum'", TextView.class);
    // Both lists are bound as plain RecyclerView and only checked to be of that type here; nothing
    // in this binding sets an adapter or layout manager.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvMyList = Utils.findRequiredViewAsType(source, R.id.rv_my_list, "field 'rvMyList'", RecyclerView.class);
    target.tv_state_list = Utils.findRequiredViewAsType(source, R.id.tv_state_list, "field 'tv_state_list'", TextView.class);
    target.flPublicHead = Utils.findRequiredViewAsType(source, R.id.fl_public_head, "field 'flPublicHead'", FrameLayout.class);
    target.flAllHead = Utils.findRequiredViewAsType(source, R.id.fl_all_head, "field 'flAllHead'", FrameLayout.class);
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
    // The type check here is against the library's SmartRefreshLayout, so the layout must use that
    // class or a subclass under the refreshLayout id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llMyListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_my_list_empty, "field 'llMyListEmpty'", LinearLayout.class);
    target.llTopStatle = Utils.findRequiredViewAsType(source, R.id.ll_top_statle, "field 'llTopStatle'", LinearLayout.class);
    target.llListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_list_empty, "field 'llListEmpty'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // llToPublicNotice is a container, and a click anywhere inside it that is not consumed by a
    // child also goes to onClick.
    view = Utils.findRequiredView(source, R.id.ll_to_public_notice, "field 'llToPublicNotice' and method 'onClick'");
    target.llToPublicNotice = Utils.castView(view, R.id.ll_to_public_notice, "field 'llToPublicNotice'", LinearLayout.class);
    viewToPublicNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llDjs and the following text views are bound without listeners; they are only targets for
    // the activity to write into.
    target.llDjs = Utils.findRequiredViewAsType(source, R.id.ll_djs, "field 'llDjs'", LinearLayout.class);
    target.tvCurrentRankName = Utils.findRequiredViewAsType(source, R.id.tv_currentRankName, "field 'tvCurrentRankName'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_dayNum, "field 'tvDayNum'", TextView.class);
    target.tvHourNum = Utils.findRequiredViewAsType(source, R.id.tv_hourNum, "field 'tvHourNum'", TextView.class);
    target.tvFenNum = Utils.findRequiredViewAsType(source, R.id.tv_fenNum, "field 'tvFenNum'", TextView.class);
    // ivHbook is both stored as an ImageView field and made clickable, so it must be an ImageView
    // in the layout or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_hbook, "field 'ivHbook' and method 'onClick'");
    target.ivHbook = Utils.castView(view, R.id.iv_hbook, "field 'ivHbook'", ImageView.class);
    viewHbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name hs differs from the id hs_book; the description text names the field, so an
    // error here will mention hs.
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs_book, "field 'hs'", HorizontalScrollView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onClick'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_allTitle, "field 'tvAllTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle, "field 'tvTimeTitle'", TextView.class);
    target.llOpenView = Utils.findRequiredViewAsType(source, R.id.ll_open_view, "field 'llOpenView'", LinearLayout.class);
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'tvRankingTitle'", TextView.class);
    target.tvRankingContext = Utils.findRequiredViewAsType(source, R.id.tv_ranking_context, "field 'tvRankingContext'", TextView.class);
    target.tvSelectedClass = Utils.findRequiredViewAsType(source, R.id.tv_selected_class, "field 'tvSelectedClass'", TextView.class);
    // The back arrow is bound for its click only, with no activity field, so its error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadListTogetherActivity target = this.target;
    // Since target is nulled before anything else, a second call throws here and does not touch
    // the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. Adding a binding means adding its null
    // assignment too, or the activity keeps the view after unbind.
    target.radioGroup = null;
    target.classList = null;
    target.allRadioList = null;
    target.tvFilterSettings = null;
    target.llUpdata = null;
    target.tvClassName = null;
    target.tv_type_name = null;
    target.ll_great_god_list_entity = null;
    target.ll_great_god_list = null;
    target.iv_diyi_img = null;
    target.tv_diyi_name = null;
    target.iv_dier_img = null;
    target.tv_dier_name = null;
    target.iv_disan_img = null;
    target.tv_disan_name = null;
    target.llDiyi = null;
    target.llDier = null;
    target.llDisan = null;
    target.tvDiyiNum = null;
    target.tvDierNum = null;
    target.tvDisanNum = null;
    target.rvList = null;
    target.rvMyList = null;
    target.tv_state_list = null;
    target.flPublicHead = null;
    target.flAllHead = null;
    target.tvThreeTitle = null;
    target.tvMyRank = null;
    target.smartRefreshLayout = null;
    target.llMyListEmpty = null;
    target.llTopStatle = null;
    target.llListEmpty = null;
    target.tvMessage = null;
    target.llToPublicNotice = null;
    target.llDjs = null;
    target.tvCurrentRankName = null;
    target.tvDayNum = null;
    target.tvHourNum = null;
    target.tvFenNum = null;
    target.ivHbook = null;
    target.hs = null;
    target.tvBookTitle = null;
    target.tvRules = null;
    target.tvAllTitle = null;
    target.tvTimeTitle = null;
    target.llOpenView = null;
    target.tvRankingTitle = null;
    target.tvRankingContext = null;
    target.tvSelectedClass = null;

    // Detaching each listener removes the anonymous classes that capture the activity, so the
    // views no longer keep it reachable. Then the held views are dropped as well.
    viewFilterSettings.setOnClickListener(null);
    viewFilterSettings = null;
    viewUpdata.setOnClickListener(null);
    viewUpdata = null;
    viewToPublicNotice.setOnClickListener(null);
    viewToPublicNotice = null;
    viewHbook.setOnClickListener(null);
    viewHbook = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}

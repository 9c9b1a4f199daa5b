/*
 * Binds a RankListActivity's views to its fields and routes five clickable views to its single
 * onClick. The constructor finds two tab layouts and several container layouts. It also finds
 * three groups named diyi, dier and disan, each an ImageView, three TextViews and a LinearLayout.
 * A further three groups named dy, de and ds each hold an ImageView, two TextViews and a
 * ProgressBar. Each clickable view is kept in its own field so unbind can detach its listener.
 * unbind nulls every field set here and can run only once per binding.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  /**
   * The five view fields hold, in declaration order, back_arrow, ll_check_class_list,
   * ll_check_list, ll_read_list and ll_read_class_list. They exist only so unbind can remove those
   * listeners.
   */
  private View view2131296375;

  private View view2131296832;

  private View view2131296833;

  private View view2131296871;

  private View view2131296870;

  public RankListActivity_ViewBinding(RankListActivity target) {
    // The decor view is the lookup root, so this has to run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent under source or the view is not of the given class. A
    // layout missing any one of these views fails here instead of leaving a null field to fail
    // later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ll_defout_tab = Utils.findRequiredViewAsType(source, R.id.ll_defout_tab, "field 'll_defout_tab'", LinearLayout.class);
    target.ll_defout_class_tab = Utils.findRequiredViewAsType(source, R.id.ll_defout_class_tab, "field 'll_defout_class_tab'", LinearLayout.class);
    target.ll_class_list_view = Utils.findRequiredViewAsType(source, R.id.ll_class_list_view, "field 'll_class_list_view'", FrameLayout.class);
    // First of the diyi, dier and disan groups, which follow one pattern. Adding a field means a
    // lookup line here and a matching null line in unbind.
    target.iv_diyi_img = Utils.findRequiredViewAsType(source, R.id.iv_diyi_img, "field 'iv_diyi_img'", ImageView.class);
    target.iv_diyi_name = Utils.findRequiredViewAsType(source, R.id.iv_diyi_name, "field 'iv_diyi_name'", TextView.class);
    target.iv_diyi_xuexiao_name = Utils.findRequiredViewAsType(source, R.id.iv_diyi_xuexiao_name, "field 'iv_diyi_xuexiao_name'", TextView.class);
    target.iv_diyi_class_name = Utils.findRequiredViewAsType(source, R.id.iv_diyi_class_name, "field 'iv_diyi_class_name'", TextView.class);
    target.llDiyi = Utils.findRequiredViewAsType(source, R.id.ll_diyi, "field 'llDiyi'", LinearLayout.class);
    target.iv_dier_img = Utils.findRequiredViewAsType(source, R.id.iv_dier_img, "field 'iv_dier_img'", ImageView.class);
    target.iv_dier_name = Utils.findRequiredViewAsType(source, R.id.iv_dier_name, "field 'iv_dier_name'", TextView.class);
    target.iv_dier_xuexiao_name = Utils.findRequiredViewAsType(source, R.id.iv_dier_xuexiao_name, "field 'iv_dier_xuexiao_name'", TextView.class);
    target.iv_dier_class_name = Utils.findRequiredViewAsType(source, R.id.iv_dier_class_name, "field 'iv_dier_class_name'", TextView.class);
    target.llDier = Utils.findRequiredViewAsType(source, R.id.ll_dier, "field 'llDier'", LinearLayout.class);
    target.iv_disan_img = Utils.findRequiredViewAsType(source, R.id.iv_disan_img, "field 'iv_disan_img'", ImageView.class);
    target.iv_disan_name = Utils.findRequiredViewAsType(source, R.id.iv_disan_name, "field 'iv_disan_name'", TextView.class);
    target.iv_disan_xuexiao_name = Utils.findRequiredViewAsType(source, R.id.iv_disan_xuexiao_name, "field 'iv_disan_xuexiao_name'", TextView.class);
    target.iv_disan_class_name = Utils.findRequiredViewAsType(source, R.id.iv_disan_class_name, "field 'iv_disan_class_name'", TextView.class);
    target.llDisan = Utils.findRequiredViewAsType(source, R.id.ll_disan, "field 'llDisan'", LinearLayout.class);
    target.llDefoutReadTab = Utils.findRequiredViewAsType(source, R.id.ll_defout_read_tab, "field 'llDefoutReadTab'", LinearLayout.class);
    target.tablayoutReadMaster = Utils.findRequiredViewAsType(source, R.id.tablayout_read_master, "field 'tablayoutReadMaster'", TabLayout.class);
    // First of the dy, de and ds groups, each an image, two TextViews and a ProgressBar.
    target.iv_dy_img = Utils.findRequiredViewAsType(source, R.id.iv_dy_img, "field 'iv_dy_img'", ImageView.class);
    target.tv_dy_class_name = Utils.findRequiredViewAsType(source, R.id.tv_dy_class_name, "field 'tv_dy_class_name'", TextView.class);
    target.tv_dy_class_read_num = Utils.findRequiredViewAsType(source, R.id.tv_dy_class_read_num, "field 'tv_dy_class_read_num'", TextView.class);
    target.progress_bar_dy = Utils.findRequiredViewAsType(source, R.id.progress_bar_dy, "field 'progress_bar_dy'", ProgressBar.class);
    target.iv_de_img = Utils.findRequiredViewAsType(source, R.id.iv_de_img, "field 'iv_de_img'", ImageView.class);
    target.tv_de_class_name = Utils.findRequiredViewAsType(source, R.id.tv_de_class_name, "field 'tv_de_class_name'", TextView.class);
    target.tv_de_class_read_num = Utils.findRequiredViewAsType(source, R.id.tv_de_class_read_num, "field 'tv_de_class_read_num'", TextView.class);
    target.progress_bar_de = Utils.findRequiredViewAsType(source, R.id.progress_bar_de, "field 'progress_bar_de'", ProgressBar.class);
    target.iv_ds_img = Utils.findRequiredViewAsType(source, R.id.iv_ds_img, "field 'iv_ds_img'", ImageView.class);
    target.tv_ds_class_name = Utils.findRequiredViewAsType(source, R.id.tv_ds_class_name, "field 'tv_ds_class_name'", TextView.class);
    target.tv_ds_class_read_num = Utils.findRequiredViewAsType(source, R.id.tv_ds_class_read_num, "field 'tv_ds_class_read_num'", TextView.class);
    target.progress_bar_ds = Utils.findRequiredViewAsType(source, R.id.progress_bar_ds, "field 'progress_bar_ds'", ProgressBar.class);
    // The local view is reused for every clickable view. It is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view2131296375 = view;
    // All five listeners call the same target.onClick with the clicked view. onClick must tell the
    // views apart by that argument, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three below are bound only for clicks and get no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_check_class_list, "method 'onClick'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_list, "method 'onClick'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_list, "method 'onClick'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_class_list, "method 'onClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankListActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding views after unbind. A field bound in
    // the constructor but left out here would stay set.
    target.tabLayout = null;
    target.ll_defout_tab = null;
    target.ll_defout_class_tab = null;
    target.ll_class_list_view = null;
    target.iv_diyi_img = null;
    target.iv_diyi_name = null;
    target.iv_diyi_xuexiao_name = null;
    target.iv_diyi_class_name = null;
    target.llDiyi = null;
    target.iv_dier_img = null;
    target.iv_dier_name = null;
    target.iv_dier_xuexiao_name = null;
    target.iv_dier_class_name = null;
    target.llDier = null;
    target.iv_disan_img = null;
    target.iv_disan_name = null;
    target.iv_disan_xuexiao_name = null;
    target.iv_disan_class_name = null;
    target.llDisan = null;
    target.llDefoutReadTab = null;
    target.tablayoutReadMaster = null;
    target.iv_dy_img = null;
    target.tv_dy_class_name = null;
    target.tv_dy_class_read_num = null;
    target.progress_bar_dy = null;
    target.iv_de_img = null;
    target.tv_de_class_name = null;
    target.tv_de_class_read_num = null;
    target.progress_bar_de = null;
    target.iv_ds_img = null;
    target.tv_ds_class_name = null;
    target.tv_ds_class_read_num = null;
    target.progress_bar_ds = null;

    // Removing each listener drops the anonymous listener that holds the target, so these views no
    // longer reach the activity through it.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}

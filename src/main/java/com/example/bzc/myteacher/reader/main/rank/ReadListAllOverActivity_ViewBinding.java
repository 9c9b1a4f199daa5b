/*
 * Binds the views of a ReadListAllOverActivity layout to the activity's fields and connects three
 * clickable views to its one onClick handler; unbind undoes both. The constructor finds each view
 * under a root view and stores it in the matching activity field. It also keeps the clickable
 * views in private fields so that unbind can later detach their listeners. Call unbind at most
 * once per binding: afterwards the activity's bound fields are null and clicks no longer reach it.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;

public class ReadListAllOverActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private ReadListAllOverActivity target;

  /**
   * Held only so unbind can remove the click listener. The same goes for the next two fields, and
   * the back arrow held in the last one has no matching activity field.
   */
  private View viewCheckList;

  private View viewCheckClassList;

  private View viewBackArrow;

  public ReadListAllOverActivity_ViewBinding(ReadListAllOverActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist in the
    // activity's content. Call this only after the content view is set; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ReadListAllOverActivity_ViewBinding(final ReadListAllOverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted text only names the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ll_defout_tab = Utils.findRequiredViewAsType(source, R.id.ll_defout_tab, "field 'll_defout_tab'", LinearLayout.class);
    target.llDefoutClassTab = Utils.findRequiredViewAsType(source, R.id.ll_defout_class_tab, "field 'llDefoutClassTab'", LinearLayout.class);
    target.ll_class_list_view = Utils.findRequiredViewAsType(source, R.id.ll_class_list_view, "field 'll_class_list_view'", FrameLayout.class);
    // The view is fetched once and then cast, so the same instance is stored both in the activity
    // field and in viewCheckList for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_check_list, "field 'llCheckList' and method 'onClick'");
    target.llCheckList = Utils.castView(view, R.id.ll_check_list, "field 'llCheckList'", LinearLayout.class);
    viewCheckList = view;
    // The debouncing listener drops a click that follows another before it has re-enabled itself
    // on the main thread. It forwards the rest to onClick, which must tell the three views apart
    // by their id because all of them share that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_class_list, "field 'llCheckClassList' and method 'onClick'");
    target.llCheckClassList = Utils.castView(view, R.id.ll_check_class_list, "field 'llCheckClassList'", LinearLayout.class);
    viewCheckClassList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The back arrow is looked up only for its click, so the activity gets no field for it and a
    // missing id is reported as the method alone.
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
    ReadListAllOverActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ll_defout_tab = null;
    target.llDefoutClassTab = null;
    target.ll_class_list_view = null;
    target.llCheckList = null;
    target.llCheckClassList = null;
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

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // stop holding a reference to it.
    viewCheckList.setOnClickListener(null);
    viewCheckList = null;
    viewCheckClassList.setOnClickListener(null);
    viewCheckClassList = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}

/*
 * Connects CollapsingActivity's annotated fields to views in its layout and routes back_arrow
 * clicks to its onClick. Constructing it with the activity looks the views up in the window's
 * decor view, and each lookup must find a view of the expected type. unbind clears every bound
 * field and the click listener, and may succeed only once.
 */
package com.example.bzc.myteacher.reader.task.collapsing;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.view.TaskProcessView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CollapsingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CollapsingActivity target;

  /**
   * The back_arrow view, kept so unbind can remove its click listener.
   */
  private View view7f090077;

  public CollapsingActivity_ViewBinding(CollapsingActivity target) {
    // The decor view holds the whole window content, so setContentView must already have run, as
    // init does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CollapsingActivity_ViewBinding(final CollapsingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.studentCountTv = Utils.findRequiredViewAsType(source, R.id.student_count_tv, "field 'studentCountTv'", TextView.class);
    target.sumPassNumTv = Utils.findRequiredViewAsType(source, R.id.sum_pass_num_tv, "field 'sumPassNumTv'", TextView.class);
    target.avaragePassNumTv = Utils.findRequiredViewAsType(source, R.id.avarage_pass_num_tv, "field 'avaragePassNumTv'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bars, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.passedNumTv = Utils.findRequiredViewAsType(source, R.id.passed_num_tv, "field 'passedNumTv'", TextView.class);
    target.passSummerNumTv = Utils.findRequiredViewAsType(source, R.id.passed_summer_num_tv, "field 'passSummerNumTv'", TextView.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'percentTv'", TextView.class);
    target.processView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'processView'", TaskProcessView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f090077 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollapsingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskNameTv = null;
    target.studentCountTv = null;
    target.sumPassNumTv = null;
    target.avaragePassNumTv = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.passedNumTv = null;
    target.passSummerNumTv = null;
    target.percentTv = null;
    target.processView = null;
    target.tvBookName = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds it.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}

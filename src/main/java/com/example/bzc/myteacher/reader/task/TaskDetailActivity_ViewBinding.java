/*
 * Attaches TaskDetailActivity's four text views, TabLayout and ViewPager to their layout ids, and
 * sends back-arrow clicks to the activity's onClick, which finishes the screen. unbind undoes each
 * field assignment and removes the listener. The target is set to null first, so a second unbind
 * is detected.
 */
package com.example.bzc.myteacher.reader.task;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  private View view7f090077;

  /**
   * Uses the decor view of the activity's window as the search root, so it must run after
   * setContentView, as init does when it binds right after setting the layout.
   */
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or bound to a view of another class, so layout
    // mismatches show up at bind time.
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.studentCountTv = Utils.findRequiredViewAsType(source, R.id.student_count_tv, "field 'studentCountTv'", TextView.class);
    target.sumPassNumTv = Utils.findRequiredViewAsType(source, R.id.sum_pass_num_tv, "field 'sumPassNumTv'", TextView.class);
    target.avaragePassNumTv = Utils.findRequiredViewAsType(source, R.id.avarage_pass_num_tv, "field 'avaragePassNumTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    // The back-arrow view is kept in view7f090077 so that unbind can detach its listener later.
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskNameTv = null;
    target.studentCountTv = null;
    target.sumPassNumTv = null;
    target.avaragePassNumTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}

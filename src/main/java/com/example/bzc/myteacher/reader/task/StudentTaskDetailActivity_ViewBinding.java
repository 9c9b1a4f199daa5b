/*
 * Connects a StudentTaskDetailActivity to its layout. The constructor looks up four text views and
 * a RecyclerView by id, stores them in the activity's fields, and sends back-arrow clicks to the
 * activity's onClick. unbind clears those fields and the listener again, and only one unbind per
 * binding is allowed.
 */
package com.example.bzc.myteacher.reader.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class StudentTaskDetailActivity_ViewBinding implements Unbinder {
  private StudentTaskDetailActivity target;

  private View view7f090077;

  /**
   * With no root view given, the id search starts at the activity window's decor view, so the
   * content view must already be set.
   */
  public StudentTaskDetailActivity_ViewBinding(StudentTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentTaskDetailActivity_ViewBinding(final StudentTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or names a view of another
    // class.
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.student_name_tv, "field 'studentNameTv'", TextView.class);
    target.passProcessTv = Utils.findRequiredViewAsType(source, R.id.pass_process_tv, "field 'passProcessTv'", TextView.class);
    target.accuracyRateTv = Utils.findRequiredViewAsType(source, R.id.accuracy_rate_tv, "field 'accuracyRateTv'", TextView.class);
    target.passNumTv = Utils.findRequiredViewAsType(source, R.id.pass_num_tv, "field 'passNumTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view7f090077 = view;
    // The debouncing listener ignores clicks that follow too closely after one it has just
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentTaskDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentNameTv = null;
    target.passProcessTv = null;
    target.accuracyRateTv = null;
    target.passNumTv = null;
    target.recyclerView = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}

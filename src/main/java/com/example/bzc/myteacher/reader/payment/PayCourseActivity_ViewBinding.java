/*
 * Connects PayCourseActivity's annotated fields to the views of its layout and routes taps on the
 * pay button and the member tip to its onClick. The constructor looks up each view by id and fails
 * fast if one is missing or of the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners and drop every reference back to the activity.
 */
package com.example.bzc.myteacher.reader.payment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

public class PayCourseActivity_ViewBinding implements Unbinder {
  private PayCourseActivity target;

  private View view7f090146;

  private View view7f0902af;

  public PayCourseActivity_ViewBinding(PayCourseActivity target) {
    // Searches from the window's decor view, so the layout must already be set, which is why init
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayCourseActivity_ViewBinding(final PayCourseActivity target, View source) {
    this.target = target;

    View view;
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
    target.topPointTv = Utils.findRequiredViewAsType(source, R.id.top_point_tv, "field 'topPointTv'", TextView.class);
    target.videoRecycle = Utils.findRequiredViewAsType(source, R.id.video_recycle, "field 'videoRecycle'", RecyclerView.class);
    target.bottomPointTv = Utils.findRequiredViewAsType(source, R.id.bottom_point_tv, "field 'bottomPointTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchang_tv, "method 'onClick'");
    view7f090146 = view;
    // The debouncing listener drops extra taps that arrive before it re-arms, which limits double
    // launches of PaymentActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tip_layout, "method 'onClick'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayCourseActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTv = null;
    target.topPointTv = null;
    target.videoRecycle = null;
    target.bottomPointTv = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity.
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
  }
}

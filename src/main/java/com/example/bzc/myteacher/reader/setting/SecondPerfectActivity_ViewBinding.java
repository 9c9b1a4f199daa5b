/*
 * The constructor fills the two bound text views and hooks three views to one onClick. unbind
 * clears those fields and detaches the listeners, and it may run only once.
 */
package com.example.bzc.myteacher.reader.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * Binds the school and grade texts and routes the clicks on the two rows and the submit button to
 * SecondPerfectActivity.onClick.
 */
public class SecondPerfectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SecondPerfectActivity target;

  private View schoolLayoutView;
  private View gradeLayoutView;
  private View submitView;

  public SecondPerfectActivity_ViewBinding(SecondPerfectActivity target) {
    // Uses the window's decor view, so it must be created after the layout is set, as
    // ButterKnife.bind in init does right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SecondPerfectActivity_ViewBinding(final SecondPerfectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the message names the field.
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.school_layout, "method 'onClick'");
    schoolLayoutView = view;
    // The debouncing listener swallows a click that comes too soon after the last one, so a quick
    // double tap on submit posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
    gradeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondPerfectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolTv = null;
    target.gradeTv = null;

    // Clearing the listeners lets the views drop their hold on the activity.
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    gradeLayoutView.setOnClickListener(null);
    gradeLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

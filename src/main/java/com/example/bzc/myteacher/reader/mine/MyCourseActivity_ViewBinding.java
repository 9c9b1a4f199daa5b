/*
 * Binds MyCourseActivity's annotated fields to views found under a source view and sends clicks on
 * both filter labels to its onClick, which tells them apart by id. The one-argument constructor
 * uses the activity's window decor view as the source. unbind undoes the work: it nulls the
 * fields, removes the click listeners kept in gradeTvView and categoryTvView, and refuses a second
 * call.
 */
package com.example.bzc.myteacher.reader.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  private View gradeTvView;
  private View categoryTvView;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id isn't found; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.grade_tv, "field 'gradeTv' and method 'onClick'");
    target.gradeTv = Utils.castView(view, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    gradeTvView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_tv, "field 'categoryTv' and method 'onClick'");
    target.categoryTv = Utils.castView(view, R.id.category_tv, "field 'categoryTv'", TextView.class);
    categoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeTv = null;
    target.categoryTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // them.
    gradeTvView.setOnClickListener(null);
    gradeTvView = null;
    categoryTvView.setOnClickListener(null);
    categoryTvView = null;
  }
}

/*
 * Constructing the binding looks up each required view in source and stores it in the target
 * activity's fields, failing if one is missing or of the wrong type. It also routes clicks on the
 * back arrow and the filter settings to the target's single onClick. unbind undoes both: it clears
 * the fields and listeners and drops its own references, so a second call throws. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.example.bzc.myteacher.reader.classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StudentsReadingManageActivity's tabs, list and empty view, and the back arrow and filter
 * settings to onClick.
 */
public class StudentsReadingManageActivity_ViewBinding implements Unbinder {
  private StudentsReadingManageActivity target;

  /**
   * Kept only so unbind can remove the listener from the back arrow.
   */
  private View backArrowView;

  private View tvFilterSettingsView;

  public StudentsReadingManageActivity_ViewBinding(StudentsReadingManageActivity target) {
    // The decor view holds the whole window, so views from setContentView are found under it.
    this(target, target.getWindow().getDecorView());
  }

  public StudentsReadingManageActivity_ViewBinding(final StudentsReadingManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.tabLayoutSelect = Utils.findRequiredViewAsType(source, R.id.tab_layout_select, "field 'tabLayoutSelect'", TabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    backArrowView = view;
    // The debouncing listener drops repeated clicks that come too close together, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick with the clicked view, which is all it has to tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_settings, "method 'onClick'");
    tvFilterSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentsReadingManageActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabLayoutSelect = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    tvFilterSettingsView.setOnClickListener(null);
    tvFilterSettingsView = null;
  }
}

/*
 * Connects CourseActivity's view fields to the views in its layout and routes clicks on the grade
 * text to onClick; unbind reverses both.
 */
package com.example.bzc.myteacher.reader.book;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CourseActivity_ViewBinding implements Unbinder {
    private CourseActivity target;

    /**
     * Holds the grade view so unbind can remove the click listener set on it.
     */
    private View view7f090180;

    public CourseActivity_ViewBinding(CourseActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CourseActivity_ViewBinding(final CourseActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // findRequiredView throws if the id is absent, so a layout without grade_tv fails at bind
        // time rather than on first use.
        view = Utils.findRequiredView(source, R.id.grade_tv, "field 'gradeTv' and method 'onClick'");
        target.gradeTv = Utils.castView(view, R.id.grade_tv, "field 'gradeTv'", TextView.class);
        view7f090180 = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.gradeTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        view7f090180.setOnClickListener(null);
        view7f090180 = null;
    }
}

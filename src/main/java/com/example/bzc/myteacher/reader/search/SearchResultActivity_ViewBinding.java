/*
 * Wires SearchResultActivity to its layout. The constructor looks up three required views into the
 * activity's fields and hooks four clickable views to the activity's single onClick, and unbind
 * undoes both. The clickable views are kept here only so unbind can detach their listeners.
 */
package com.example.bzc.myteacher.reader.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bzc.myteacher.reader.R;

/**
 * ButterKnife binding for SearchResultActivity: the result list, the no-result panel, the
 * keyword, and the back and recommend clicks.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SearchResultActivity target;

    private View searchResultTitleIconView;
    private View arrowBackImgView;
    private View feedbackTvView;
    private View recommendBtnView;

    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Looks views up in the whole window, so it must run after the activity's layout is set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'recyclerView'", RecyclerView.class);
        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'noResultLayout'", LinearLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_result_title_icon, "method 'onClick'");
        searchResultTitleIconView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls onClick once. onClick tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.arrow_back_img, "method 'onClick'");
        arrowBackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onClick'");
        feedbackTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_btn, "method 'onClick'");
        recommendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind throws here instead of reaching view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noResultLayout = null;
        target.searchTv = null;

        // Detaching the listeners drops their hold on the activity, so the views can no longer
        // call into it.
        searchResultTitleIconView.setOnClickListener(null);
        searchResultTitleIconView = null;
        arrowBackImgView.setOnClickListener(null);
        arrowBackImgView = null;
        feedbackTvView.setOnClickListener(null);
        feedbackTvView = null;
        recommendBtnView.setOnClickListener(null);
        recommendBtnView = null;
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// only the members this app calls. Pull-to-refresh is handed on to androidx SwipeRefreshLayout
// (the served 2.x kernel, io.github.scwang90:refresh-layout-kernel, is built on the old support
// library and cannot load beside androidx). Load-more is this class's own: see below.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Wraps one content view (the first child in the layout XML), as SwipeRefreshLayout does.
 * <p>
 * Refresh: pulling down at the top of the content shows the spinner and calls the
 * OnRefreshListener; autoRefresh does the same without a pull. The spinner stays until
 * finishRefresh.
 * <p>
 * Load-more: dragging up while the content can scroll no further down (or cannot scroll at all)
 * calls the OnLoadMoreListener, at most once per touch gesture, and not again until
 * finishLoadMore. It is skipped while load-more is disabled, while a refresh runs, and after
 * finishLoadMoreWithNoMoreData until the next refresh starts or resetNoMoreData. No footer is shown.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int touchSlop;
    /** The progress circle that SwipeRefreshLayout adds as its first child. */
    private final View spinner;
    // Named in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean loading;
    private boolean noMoreData;
    private boolean loadMoreInThisGesture;
    private float downY;

    private final Runnable stopRefreshing = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    private final Runnable stopLoading = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = getChildAt(0);
    }

    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Shows the spinner and calls the OnRefreshListener at once. Returns false, doing nothing,
     * while a refresh or a load-more is running.
     */
    public boolean autoRefresh() {
        if (isRefreshing() || loading) {
            return false;
        }
        setRefreshing(true);
        startRefresh();
        return true;
    }

    public RefreshLayout finishRefresh() {
        removeCallbacks(stopRefreshing);
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(stopRefreshing);
        postDelayed(stopRefreshing, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        removeCallbacks(stopLoading);
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(stopLoading);
        postDelayed(stopLoading, delayed);
        return this;
    }

    /** Ends the current load-more; no further load-more starts until the next refresh or resetNoMoreData. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    /** Lets load-more start again after finishLoadMoreWithNoMoreData. */
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    /**
     * A wrap_content or unspecified height (as in a scroll view) wraps the content, as
     * SmartRefreshLayout does: the content's own height plus the padding. SwipeRefreshLayout alone
     * would take 0 there and give the content 0. An exact height is measured as it measures it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (content != null && (mode == MeasureSpec.UNSPECIFIED
                || mode == MeasureSpec.AT_MOST && getLayoutParams().height == LayoutParams.WRAP_CONTENT)) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int padding = getPaddingTop() + getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, padding, content.getLayoutParams().height));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(content.getMeasuredHeight() + padding, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A disabled refresh, or a running load-more, keeps SwipeRefreshLayout from starting a pull. */
    @Override
    public boolean canChildScrollUp() {
        return !enableRefresh || loading || super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                loadMoreInThisGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Load-more starts here as soon as an upward drag passes the touch slop at the end
                // of the content, unlike SmartRefreshLayout, which starts it when its footer is
                // pulled up far enough and released, or on its own when the list scrolls to its
                // end.
                if (!loadMoreInThisGesture && downY - ev.getY() > touchSlop && canLoadMore()) {
                    loadMoreInThisGesture = true;
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                break;
            default:
                break;
        }
        // SwipeRefreshLayout turns refreshing on when a pull is released far enough down; its own
        // listener would only hear of it when the spinner's animation ends, so none is set.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing()) {
            startRefresh();
        }
        return handled;
    }

    private void startRefresh() {
        // A pending finishRefresh(delayed) from the previous refresh must not close this one.
        removeCallbacks(stopRefreshing);
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private boolean canLoadMore() {
        View content = content();
        return enableLoadMore && loadMoreListener != null && !loading && !noMoreData
                && !isRefreshing() && content != null && !content.canScrollVertically(1);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// only the members this app calls. SmartRefreshLayout is the one implementation.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners are handed: the layout that called them.
 */
public interface RefreshLayout {

    /** Closes the refresh spinner after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the current load-more after the given milliseconds, so the next one can start. */
    RefreshLayout finishLoadMore(int delayed);

    /** Allows or stops load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}

// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves:
// the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener gets back: the layout, to end the action it started.
 */
public interface RefreshLayout {

    /**
     * Ends a running refresh and lets the content slide back.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a running load-more and lets the content slide back.
     */
    RefreshLayout finishLoadMore();
}

// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves:
// the pull-down listener.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once the content has been pulled down past the trigger distance and let go.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

// Stand-in for api.RefreshLayout of com.scwang.smartrefresh:SmartRefreshLayout 1.0.5 (not served):
// what the listeners get to end a refresh or a load-more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Far fewer methods than the library's interface, which also sets headers, footers and enable
 * flags.
 */
public interface RefreshLayout {

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refreshing state after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the loading state after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Whether the end of the data has been marked, so there is nothing more to load. */
    boolean isLoadmoreFinished();
}

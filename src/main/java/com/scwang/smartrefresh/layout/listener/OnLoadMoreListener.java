/*
 * Declares the load-more callback, which is given the RefreshLayout involved.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

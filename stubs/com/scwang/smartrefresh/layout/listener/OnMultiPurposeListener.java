// Stand-in for listener.OnMultiPurposeListener of SmartRefreshLayout 1.0.5 (not served): every
// callback of the refresh layout, which SimpleMultiPurposeListener implements.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener {

    /**
     * Nothing here calls these; the library reports state changes and header or footer moves
     * through them.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onHeaderPulling(RefreshHeader header, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void onHeaderReleasing(RefreshHeader header, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterPulling(RefreshFooter footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void onFooterReleasing(RefreshFooter footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int startHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int startHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

}

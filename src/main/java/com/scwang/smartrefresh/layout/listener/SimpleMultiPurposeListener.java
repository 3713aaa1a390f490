/*
 * Implements OnMultiPurposeListener as an adapter over header, footer, state-change, refresh and
 * load-more callbacks. A subclass can pass it wherever an OnMultiPurposeListener is needed without
 * writing the full set of methods.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Every override is empty, so a subclass overrides only the callbacks it needs; the others do
 * nothing.
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    /**
     * Gives both the previous and the new RefreshState, so an override can react to one particular
     * transition.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /**
     * The header callbacks follow one gesture: pulling and releasing carry the drag rate and
     * heights, released and start-animator carry the settled height, and finish carries whether it
     * succeeded.
     */
    @Override
    public void onHeaderPulling(RefreshHeader header, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    /**
     * The footer callbacks mirror the header ones, taking a RefreshFooter; onFooterReleased has no
     * drag rate.
     */
    @Override
    public void onFooterPulling(RefreshFooter footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int startHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int startHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    /**
     * Refresh and load-more are ignored too unless overridden, so extending this class alone
     * changes no behaviour.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}

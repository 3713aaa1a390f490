package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.l;

/**
 * Every override is empty, so a subclass overrides only the callbacks it needs; the others do
 * nothing.
 */
public class g implements c {

    @Override
    public void a(l refreshLayout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState) {
    }

    @Override
    public void a(i header, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void b(i header, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void a(i header, int height, int maxDragHeight) {
    }

    @Override
    public void b(i header, int height, int maxDragHeight) {
    }

    @Override
    public void a(i header, boolean isDragging) {
    }

    @Override
    public void a(h footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void b(h footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void a(h footer, int startHeight, int maxDragHeight) {
    }

    @Override
    public void b(h footer, int startHeight, int maxDragHeight) {
    }

    @Override
    public void a(h footer, boolean isDragging) {
    }

    /**
     * Refresh and load-more are ignored too unless overridden, so extending this class alone
     * changes no behaviour.
     */
    @Override
    public void onRefresh(l refreshLayout) {
    }

    @Override
    public void onLoadMore(l refreshLayout) {
    }
}

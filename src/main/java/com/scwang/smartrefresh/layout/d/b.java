package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.l;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface b {
    void onLoadMore(l refreshLayout);
}

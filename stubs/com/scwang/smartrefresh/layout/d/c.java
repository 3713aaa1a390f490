// Stand-in for SmartRefreshLayout 1.0.5 (not served): the obfuscated name (d.c) of the
// multi-purpose listener that the first-commit d/g.java implements.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.l;

public interface c extends b {

    void a(l refreshLayout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState);

    void a(i header, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void b(i header, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void a(i header, int height, int maxDragHeight);

    void b(i header, int height, int maxDragHeight);

    void a(i header, boolean isDragging);

    void a(h footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void b(h footer, float dragRate, int startHeight, int footerHeight, int maxDragHeight);

    void a(h footer, int startHeight, int maxDragHeight);

    void b(h footer, int startHeight, int maxDragHeight);

    void a(h footer, boolean isDragging);

    void onRefresh(l refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.0.5 (not served): the obfuscated name (a.l) under which the
// first-commit listeners d/b.java and d/g.java name api.RefreshLayout.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface l extends RefreshLayout {
}

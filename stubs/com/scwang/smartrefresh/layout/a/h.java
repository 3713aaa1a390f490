// Stand-in for SmartRefreshLayout 1.0.5 (not served): the obfuscated name (a.h) of the load-more
// footer type that d/g.java's callbacks take. This stand-in draws no footer of its own.
package com.scwang.smartrefresh.layout.a;

public interface h {
}

// Stand-in for SmartRefreshLayout 1.0.5 (not served): the obfuscated name (a.i) of the refresh
// header type that d/g.java's callbacks take. This stand-in draws no header of its own.
package com.scwang.smartrefresh.layout.a;

public interface i {
}

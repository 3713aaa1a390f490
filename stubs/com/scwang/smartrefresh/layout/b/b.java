// Stand-in for SmartRefreshLayout 1.0.5 (not served): the obfuscated name (b.b) of the refresh
// state, here the states SmartRefreshLayout goes through.
package com.scwang.smartrefresh.layout.b;

public enum b {
    None, Refreshing, Loading
}

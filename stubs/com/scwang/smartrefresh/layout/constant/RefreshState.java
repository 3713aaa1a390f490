// Stand-in for constant.RefreshState of SmartRefreshLayout 1.0.5 (not served): the states
// SmartRefreshLayout goes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only three of the library's states.
 */
public enum RefreshState {
    None, Refreshing, Loading
}

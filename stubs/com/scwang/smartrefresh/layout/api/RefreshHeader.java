// Stand-in for api.RefreshHeader of SmartRefreshLayout 1.0.5 (not served): the refresh header
// that SimpleMultiPurposeListener's callbacks take. This stand-in draws no header of its own.
package com.scwang.smartrefresh.layout.api;

/**
 * No members here, unlike the library's header interface.
 */
public interface RefreshHeader {
}

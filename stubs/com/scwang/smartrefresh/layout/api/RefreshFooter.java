// Stand-in for api.RefreshFooter of SmartRefreshLayout 1.0.5 (not served): the load-more footer
// that SimpleMultiPurposeListener's callbacks take. This stand-in draws no footer of its own.
package com.scwang.smartrefresh.layout.api;

/**
 * No members here, unlike the library's footer interface.
 */
public interface RefreshFooter {
}

// Stand-in for listener.OnRefreshListener of com.scwang.smartrefresh:SmartRefreshLayout 1.0.5 (not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}

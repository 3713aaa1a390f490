/*
 * Contract for a paged loader, with the page given as pageNum, reporting to a Home_ZT_Listener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.Home_ZT_Listener;

/**
 * 专题列表数据接口
 */
public interface HomeZtApi {

    void load(Activity activity, int pageNum, Home_ZT_Listener listener);
}

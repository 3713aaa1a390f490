/*
 * Contract for a loader taking only the activity, reporting to a HotGameListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.HotGameListener;

/**
 * 首页数据接口
 */
public interface HomeApi {

    void load(Activity activity, HotGameListener listener);
}

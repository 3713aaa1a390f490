/*
 * Contract for a loader keyed by an id string, reporting to an IHome_ZTXQListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.IHome_ZTXQListener;

/**
 * 专题详情数据接口
 */
public interface ZtDetailApi {

    void load(Activity activity, String id, IHome_ZTXQListener listener);
}

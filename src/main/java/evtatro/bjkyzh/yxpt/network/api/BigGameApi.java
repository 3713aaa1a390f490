/*
 * Contract for a loader that takes a page number and reports to a BigGameListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.BigGameListener;

/**
 * 大型游戏接口
 */
public interface BigGameApi {

    void load(Activity activity, int pageNum, BigGameListener listener);
}

/*
 * Contract for a loader taking only the activity, reporting to a GameLbItemListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.GameLbItemListener;

/**
 * 游戏礼包项目接口
 */
public interface GameLbItemApi {

    void load(Activity activity, GameLbItemListener listener);
}

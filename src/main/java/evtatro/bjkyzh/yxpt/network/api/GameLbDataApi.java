/*
 * Contract for a loader keyed by an id string, reporting to a GameLBDataListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.GameLBDataListener;

/**
 * 游戏礼包详情接口
 */
public interface GameLbDataApi {

    void load(Activity activity, String id, GameLBDataListener listener);
}

/*
 * Two loaders keyed by the same gid, each reporting to its own listener: load to a
 * GameDataListener, and loadDetail to a GameDataXqListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.GameDataListener;
import evtatro.bjkyzh.yxpt.listener.GameDataXqListener;

/**
 * 游戏资料数据接口
 */
public interface GameDataApi {

    void load(Activity activity, String gid, GameDataListener listener);

    void loadDetail(Activity activity, String gid, GameDataXqListener listener);
}

/*
 * Contract for a loader taking only the activity, reporting to a Home_ZX_Listener.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.Home_ZX_Listener;

/**
 * 最新游戏接口
 */
public interface HomeZxContract {

    void load(Activity activity, Home_ZX_Listener listener);
}

/*
 * Contract for a paged loader reporting to an IHomeFragment_PH_Listener; the page, pageLoad, is
 * the last argument.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.IHomeFragment_PH_Listener;

/**
 * 排行榜接口
 */
public interface RankingContract {

    void loadRanking(Activity activity, IHomeFragment_PH_Listener listener, int pageLoad);
}

/*
 * Contract for a paged loader, with the page given as pageLoad, reporting to a NewGameListener.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.NewGameListener;

/**
 * 新游预告接口
 */
public interface NewGameContract {

    void loadNewGames(Activity activity, int pageLoad, NewGameListener listener);
}

/*
 * Contract for a paged loader taking sid plus sort, category, size and createtime filter strings,
 * and reporting to an INewFLListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.INewFLListener;

/**
 * 筛选游戏接口
 */
public interface FilteredGameApi {

    void load(Activity activity, String sid, int pageNum, String newSort, String category, String newSize, String createtime, INewFLListener listener);
}

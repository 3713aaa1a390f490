/*
 * Contract for a paged loader keyed by an id string, with results going to a FenListItemListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.FenListItemListener;

/**
 * 分类列表项接口
 */
public interface CategoryItemApi {

    void load(Activity activity, FenListItemListener listener, String id, int pageNum);
}

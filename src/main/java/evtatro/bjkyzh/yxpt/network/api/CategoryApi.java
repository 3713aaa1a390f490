/*
 * Contract for a loader taking only the activity and reporting its result to a FenLeiListener.
 */
package evtatro.bjkyzh.yxpt.network.api;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.FenLeiListener;

/**
 * 分类数据接口
 */
public interface CategoryApi {

    void load(Activity activity, FenLeiListener listener);
}

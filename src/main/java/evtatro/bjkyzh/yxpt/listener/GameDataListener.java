/*
 * Callback delivering one GameDataInfo on success, or an error message on failure.
 */
package evtatro.bjkyzh.yxpt.listener;

import evtatro.bjkyzh.yxpt.bean.GameDataInfo;

public interface GameDataListener {

    void success(GameDataInfo gameInfos);

    void error( String msg);

}

/*
 * Callback delivering a ZT_Info and a ZT_GameInfo together on success, or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import evtatro.bjkyzh.yxpt.bean.ZT_GameInfo;
import evtatro.bjkyzh.yxpt.bean.ZT_Info;

public interface IHome_ZTXQListener {

    void Success(ZT_Info ztInfo, ZT_GameInfo gameInfos);

    void Error(String msg);

}

/*
 * Callback with Success carrying games and LunBoInfo entries together, LB the entries alone, Error
 * a message; HomeFragment_ZX acts only on Success.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;

public interface Home_ZX_Listener {

    void Success(List<Home_ZX_Info> gameInfos, List<LunBoInfo> lunBoInfos);

    void LB(List<LunBoInfo> lunBoInfos);

    void Error(String msg);

}

/*
 * Callback with three delivery methods: Home carries LunBoInfo and Home_ZX_Info lists together, LB
 * only the LunBoInfo list, TJ only the games.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;

public interface HotGameListener {

    void Home(List<LunBoInfo> lunBoInfos, List<Home_ZX_Info> games);

    void LB(List<LunBoInfo> lunBoInfos);

    void TJ(List<Home_ZX_Info> games);

}

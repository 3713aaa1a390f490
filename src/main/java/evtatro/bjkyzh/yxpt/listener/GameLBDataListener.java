/*
 * Callback delivering one Game_Lb_DataInfo together with a list of HomeGame_lb_xs_Info on success,
 * or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.entity.Game_Lb_DataInfo;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;

public interface GameLBDataListener {

    void Success(Game_Lb_DataInfo gameInfo, List<HomeGame_lb_xs_Info> xs_infos);

    void error(String msg);

}

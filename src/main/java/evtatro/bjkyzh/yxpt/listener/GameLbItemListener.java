/*
 * Callback delivering two lists of HomeGame_Lb_Like_Info and one list of HomeGame_lb_xs_Info
 * together on success, or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;

public interface GameLbItemListener {

    void Success(List<HomeGame_Lb_Like_Info> like_infos, List<HomeGame_Lb_Like_Info> xs_infos, List<HomeGame_lb_xs_Info> item_infos);

    void Error(String msg);

}

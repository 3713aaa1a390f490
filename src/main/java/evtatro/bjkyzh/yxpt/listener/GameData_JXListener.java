/*
 * Callback delivering a list of GameData_XQ_frg1_Info and a list of GameData_XQ_frg2_Info together
 * on success, or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg1_Info;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg2_Info;

public interface GameData_JXListener {

    void Success(List<GameData_XQ_frg1_Info> gameInfos1, List<GameData_XQ_frg2_Info> gameInfos2);

    void Error(String mes);

}

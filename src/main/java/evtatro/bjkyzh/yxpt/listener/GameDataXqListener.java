/*
 * Callback delivering one GameData_XQ_frg1_Info, a list of GameData_XQ_frg2_Info and a code_id
 * string together, or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg1_Info;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg2_Info;

public interface GameDataXqListener {

    void Success(GameData_XQ_frg1_Info games1, List<GameData_XQ_frg2_Info> gameInfos, String code_id);

    void Error(String msg);
}

/*
 * Callback delivering a list of ShouyetjInfo on success, or an error message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.entity.ShouyetjInfo;

public interface FenListItemListener {

    void Success(List<ShouyetjInfo> gameInfos);

    void Error(String msg);

}

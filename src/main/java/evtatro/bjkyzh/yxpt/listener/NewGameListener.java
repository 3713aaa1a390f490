/*
 * Callback delivering a NewGameInfo list with page index and page size on success, or an error
 * message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.NewGameInfo;

public interface NewGameListener {

    void Success(List<NewGameInfo> infoList, int pageIndex, int pageSize);

    void Error(String msg);

}

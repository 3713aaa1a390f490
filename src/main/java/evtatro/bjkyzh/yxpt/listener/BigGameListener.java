/*
 * Callback delivering a list of Home_ZX_Info rows with page index and page count, or an error
 * message.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;

public interface BigGameListener {

    void Success(List<Home_ZX_Info> itemInfos, int pageIndex, int pageCount);

    void Error(String msg);
}

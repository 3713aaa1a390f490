/*
 * Success-only callback delivering Home_ZX_Info games with FL_INFO_Top, FL_INFO_YEAR and
 * FL_INFO_Size lists plus page index and page count; no error method.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.FL_INFO_Size;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_YEAR;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;

public interface INewFLListener {
    void Success(List<Home_ZX_Info> gameInfos,
                 List<FL_INFO_Top> topList,
                 List<FL_INFO_YEAR> yearList,
                 List<FL_INFO_Size> sizeList, int pageIndex, int pageCount);
}

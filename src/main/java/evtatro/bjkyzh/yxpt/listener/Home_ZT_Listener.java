/*
 * Success-only callback with a Home_ZT_Info list, page count and page size; HomeFragment_ZT uses
 * only the list.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.entity.Home_ZT_Info;

public interface Home_ZT_Listener {

    void Success(List<Home_ZT_Info> gameInfos, int pagecount, int pagesize);

}

/*
 * Callback for one ranking page: three single top entries, the item list, or an error.
 * HomeFragment_PH handles all but PHAll, which it leaves empty.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;

public interface IHomeFragment_PH_Listener {

    void PHAll(Home_ZX_Info top1, Home_ZX_Info top2, Home_ZX_Info top3, List<Home_ZX_Info> itemInfos);

    void PH_top1(Home_ZX_Info top1);

    void PH_top2(Home_ZX_Info top2);

    void PH_top3(Home_ZX_Info top3);

    void Ph_item(List<Home_ZX_Info> itemInfos);

    void ph_Error(String msg);
}

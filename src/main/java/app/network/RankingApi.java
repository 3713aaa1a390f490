/*
 * Loads the ranking page from ServerUrls.SORT_GAME_URL for a given page number and feeds the
 * results to an IHomeFragment_PH_Listener. The reply nests a "data" object that holds three single
 * entries, "top1" to "top3", and a "games" list, all parsed into Home_ZX_Info. The listener hears
 * each top entry in turn, then the list, then everything together through PHAll, always in that
 * order.
 */
package app.network;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.listener.IHomeFragment_PH_Listener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.network.contract.RankingContract;

public class RankingApi implements RankingContract {
    @Override
    public void loadRanking(final Activity activity, final IHomeFragment_PH_Listener listener, int pageLoad) {
        OkHttpUtils.post().url(ServerUrls.SORT_GAME_URL)
                .addParams("p", String.valueOf(pageLoad))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, "加载失败");
                        // A transport failure reaches the listener as well as the toast, with the
                        // fixed text "error"; among the loaders in this package, only this one
                        // does that.
                        listener.ph_Error("error");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        if ("1".equals(code)) {
                            String data = map.get("data");
                            // "data" is a JSON object string of its own, so it is parsed into a
                            // map a second time before the entries are read.
                            Map<String, String> dataMap = JsonUtil.toMap(data);
                            String top1Json = dataMap.get("top1");
                            String top2Json = dataMap.get("top2");
                            String top3Json = dataMap.get("top3");
                            // One type token serves all three top entries, since each is a single
                            // object rather than a list.
                            Type type = new TypeToken<Home_ZX_Info>() {
                            }.getType();
                            Home_ZX_Info top1 = JsonUtil.toObject(top1Json, type);
                            Home_ZX_Info top2 = JsonUtil.toObject(top2Json, type);
                            Home_ZX_Info top3 = JsonUtil.toObject(top3Json, type);
                            listener.PH_top1(top1);
                            listener.PH_top2(top2);
                            listener.PH_top3(top3);
                            String games = dataMap.get("games");
                            Type getsType = new TypeToken<List<Home_ZX_Info>>() {
                            }.getType();
                            List<Home_ZX_Info> lists = JsonUtil.toList(games, getsType);
                            listener.Ph_item(lists);
                            // PHAll repeats what the four calls above already delivered, passing
                            // the same objects.
                            listener.PHAll(top1, top2, top3, lists);
                        }
                    }
                });
    }
}

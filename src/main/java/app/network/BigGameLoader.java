/*
 * Fetches one page of the large-game list by POSTing the page number as "p" and parses the JSON
 * reply in the callback. The reply's "p" and "max_p" become the current and last page numbers, and
 * its "game" array becomes a list of Home_ZX_Info; all three go to the listener in one Success
 * call, while a request failure goes to Error with the exception message.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.BigGameApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.listener.BigGameListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;

/**
 * 大型游戏加载器
 */
public class BigGameLoader implements BigGameApi {

    @Override
    public void load(Activity activity, int pageNum, BigGameListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.BIG_GAME_URL)
                .addParams("p", String.valueOf(pageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.Error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> map = JsonUtil.toMap(response);

                        // The page counters come back as strings inside the map and are parsed
                        // here; for example "p" of "2" with "max_p" of "7" gives Success(list, 2,
                        // 7).
                        int p = Integer.parseInt(map.get("p"));
                        int max = Integer.parseInt(map.get("max_p"));
                        String dadjson = map.get("game");
                        // The anonymous TypeToken subclass keeps the generic List<Home_ZX_Info>
                        // type at runtime so JsonUtil can build typed elements.
                        Type dados_type = new TypeToken<List<Home_ZX_Info>>() {
                        }.getType();
                        List<Home_ZX_Info> dadlist = JsonUtil.toList(dadjson, dados_type);
                        listener.Success(dadlist, p, max);
                    }
                });
    }
}

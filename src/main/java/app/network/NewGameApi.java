/*
 * Loads one page of the new-games list from ServerUrls.PREVIEW_URL and passes the games, together
 * with paging data, to a NewGameListener. The page number goes up as the "p" parameter. The
 * reply's "p" and "max_p" come back to the listener parsed as ints, alongside the parsed game
 * list.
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

import evtatro.bjkyzh.yxpt.bean.NewGameInfo;
import evtatro.bjkyzh.yxpt.listener.NewGameListener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.network.contract.NewGameContract;

public class NewGameApi implements NewGameContract {
    @Override
    public void loadNewGames(Activity activity, int pageLoad, final NewGameListener listener) {
        OkHttpUtils.post().url(ServerUrls.PREVIEW_URL)
                .addParams("p", String.valueOf(pageLoad))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        if ("1".equals(code)) {
                            String data = map.get("game");
                            Type type = new TypeToken<List<NewGameInfo>>() {
                            }.getType();
                            List<NewGameInfo> list = JsonUtil.toList(data, type);
                            String p = map.get("p");
                            // Integer.parseInt throws on a missing or non-numeric value, so a
                            // reply lacking "p" or "max_p" stops before the listener is called.
                            int loadPage = Integer.parseInt(p);
                            String max_p = map.get("max_p");
                            int maxPage = Integer.parseInt(max_p);
                            listener.Success(list, loadPage, maxPage);
                        }
                    }
                });

    }
}

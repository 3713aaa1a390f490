/*
 * Fetches the home page's game list and banner list in one POST to ServerUrls.NEW_URL and delivers
 * them to a Home_ZX_Listener. The reply map carries both lists as JSON strings, under "game" and
 * "lunbo", which are parsed with Gson type tokens. Banners go out first through LB, then both
 * lists together through Success.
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
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.listener.Home_ZX_Listener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.network.contract.HomeZxContract;

public class HomeZxLoader implements HomeZxContract {
    /**
     * Holds the last parsed banners between responses; it is overwritten only when "lunbo" is not
     * "false".
     */
    List banners;

    @Override
    public void load(final Activity activity, final Home_ZX_Listener listener) {
        OkHttpUtils.post().url(ServerUrls.NEW_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        if (code.equals("1")) {
                            String games = map.get("game");
                            String lb = map.get("lb");
                            String particulars = map.get("lunbo");
                            // the server sends "false" instead of an empty banner list
                            if (!particulars.equals("false")) {
                                Type Lbtype = new TypeToken<List<LunBoInfo>>() {
                                }.getType();
                                banners = JsonUtil.toList(particulars, Lbtype);
                                listener.LB(banners);
                            }
                            // The game list is parsed before its "false" check, but Success below
                            // receives it only when both lists were present.
                            Type type = new TypeToken<List<Home_ZX_Info>>() {
                            }.getType();
                            List<Home_ZX_Info> list = JsonUtil.toList(games, type);
                            // Success needs both lists; if either is "false" the user sees a
                            // no-data toast instead, even when LB has already received banners.
                            if (!games.equals("false") && !particulars.equals("false")) {
                                listener.Success(list, banners);
                            } else {
                                ToastUtil.show(activity, "暂无数据");
                            }
                        }
                    }

                });
    }
}

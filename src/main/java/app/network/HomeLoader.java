/*
 * Loads the home screen with a GET to a fixed address and reports it in up to three callbacks. The
 * "lunbo" array becomes LunBoInfo items passed to LB, and the "teshutj" array becomes Home_ZX_Info
 * items passed to TJ. Home receives the two lists together only when both sections were present;
 * otherwise a no-data toast is shown. Each section is skipped when the server sends the text
 * "false" instead of an array.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.HomeApi;
import com.google.gson.reflect.TypeToken;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.listener.HotGameListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 首页数据加载器
 */
public class HomeLoader implements HomeApi {

    /**
     * sp and ld carry the parsed lists from the section callbacks to the combined Home call at the
     * end of the same reply.
     */
    List<Home_ZX_Info> sp;
    List<LunBoInfo> ld;

    @Override
    public void load(Activity activity, HotGameListener listener) {
        OkHttpUtils.get()
                .url("http://api.example/?ct=azindex")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String lunbo = stringMap.get("lunbo");
                        String tejstj = stringMap.get("teshutj");
                        if (!lunbo.equals("false")) {
                            Type type = new TypeToken<List<LunBoInfo>>() {
                            }.getType();
                            ld = JsonUtil.toList(lunbo, type);
                            listener.LB(ld);
                        }
                        if (!tejstj.equals("false")) {
                            Type type = new TypeToken<List<Home_ZX_Info>>() {
                            }.getType();
                            sp = JsonUtil.toList(tejstj, type);
                            listener.TJ(sp);
                        }
                        // If either section was "false", LB or TJ may already have fired for the
                        // other one, but the toast takes the place of Home.
                        if (tejstj.equals("false") || lunbo.equals("false")) {
                            ToastUtil.show(activity, "暂无数据");
                        } else {
                            listener.Home(ld, sp);
                        }
                    }
                });
    }


}

/*
 * Fetches one page of topics by POSTing the page number as "p". When the reply's "code" is "1",
 * its "zhuanti" array becomes a list of Home_ZT_Info, which goes to Success with the current page
 * and the last page. Code "0" shows a no-topics toast, and a failed request shows a
 * connection-failed toast.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.HomeZtApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.entity.Home_ZT_Info;
import evtatro.bjkyzh.yxpt.listener.Home_ZT_Listener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 专题列表数据加载器
 */
public class HomeZtLoader implements HomeZtApi {

    @Override
    public void load(Activity activity, int pageNum, Home_ZT_Listener listener) {

        OkHttpUtils
                .post()
                .url(ServerUrls.TOPIC_URL)
                .addParams("p", String.valueOf(pageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String code = stringMap.get("code");
                        if (code.equals("1")) {
                            String zhuanti = stringMap.get("zhuanti");
                            // The page counters arrive as strings and are parsed here; for a reply
                            // with "p" of "2" and "max_p" of "5", Success receives total 2 and
                            // max_p 5.
                            int max_p = Integer.parseInt(stringMap.get("max_p"));
                            int total = Integer.parseInt(stringMap.get("p"));
                            Type type_list_zt = new TypeToken<List<Home_ZT_Info>>() {
                            }.getType();
                            List<Home_ZT_Info> listzt = JsonUtil.toList(zhuanti, type_list_zt);

                            listener.Success(listzt, total, max_p);

                        } else if (code.equals("0")) {
                            // Any code other than "1" or "0" ends with no message and no callback.
                            ToastUtil.show(activity, "未添加专题！");
                        }

                    }
                });
    }
}

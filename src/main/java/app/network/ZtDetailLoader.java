/*
 * Loads the details of one topic by POSTing its id. When the reply's "code" is "1", the nested
 * "info" object is parsed as a ZT_Info and its inner "game" object as a ZT_GameInfo, and both go
 * to Success together. Other codes end without a callback, and request failures show a
 * connection-failed toast.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.ZtDetailApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.bean.ZT_GameInfo;
import evtatro.bjkyzh.yxpt.bean.ZT_Info;
import evtatro.bjkyzh.yxpt.listener.IHome_ZTXQListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 专题详情数据加载器
 */
public class ZtDetailLoader implements ZtDetailApi {

    @Override
    public void load(Activity activity, String id, IHome_ZTXQListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.TOPIC_INFO_URL)
                .addParams("id", id)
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

                        // With the literal first, a reply without "code" is ignored instead of
                        // throwing.
                        if ("1".equals(code)) {
                            String info = stringMap.get("info");
                            // The "game" entry lives inside "info", so info is read once as a map
                            // to pull it out and again below as a whole ZT_Info.
                            String game = JsonUtil.toMap(info).get("game");

                            Type type_ztinfo = new TypeToken<ZT_Info>() {
                            }.getType();
                            Type type_ztgame = new TypeToken<ZT_GameInfo>() {
                            }.getType();

                            ZT_Info ztInfo = JsonUtil.toObject(info, type_ztinfo);
                            ZT_GameInfo ztGameInfo = JsonUtil.toObject(game, type_ztgame);

                            //专题数据加载
                            listener.Success(ztInfo, ztGameInfo);
                        }
                    }
                });
    }
}

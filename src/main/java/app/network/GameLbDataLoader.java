/*
 * Loads one gift package and its related gifts by POSTing the package id. When the reply's "code"
 * is "1", the "lb" object becomes a Game_Lb_DataInfo and the "xglb" array becomes a list of
 * HomeGame_lb_xs_Info, and both are passed to Success. Any other code, and any request failure,
 * shows a short fixed toast and never calls the listener.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.GameLbDataApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.entity.Game_Lb_DataInfo;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.GameLBDataListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 游戏礼包数据加载器
 */
public class GameLbDataLoader implements GameLbDataApi {

    @Override
    public void load(Activity activity, String id, GameLBDataListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.GIFT_INFO_URL)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures appear only as a toast on the calling activity, and the
                        // listener is not told.
                        ToastUtil.show(activity, "123");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String code = stringMap.get("code");
                        // The code is compared as a string, so the reply's "code" must be present
                        // and equal to the text "1" for the gift data to be read.
                        if (code.equals("1")) {
                            //礼包数据加载
                            String lb = stringMap.get("lb");
                            String xglb = stringMap.get("xglb");

                            Type type1 = new TypeToken<Game_Lb_DataInfo>() {
                            }.getType();
                            Type type2 = new TypeToken<List<HomeGame_lb_xs_Info>>() {
                            }.getType();

                            Game_Lb_DataInfo lb_dataInfo = JsonUtil.toObject(lb, type1);
                            List<HomeGame_lb_xs_Info> lb_xsInfo = JsonUtil.toList(xglb, type2);

                            listener.Success(lb_dataInfo, lb_xsInfo);
                        } else {
                            ToastUtil.show(activity, "456");
                        }

                    }
                });
    }
}

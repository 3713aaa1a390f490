/*
 * Loads the gift page in one POST with no parameters and turns three parts of the reply into
 * lists. When "code" is "1", the "love" and "xslb" arrays become HomeGame_Lb_Like_Info lists and
 * the "lb" array becomes a HomeGame_lb_xs_Info list. A list stays null when the server sends the
 * text "false" in its place, and the three lists then go to Success together. Code "0" shows a
 * no-more-gifts toast, and request failures go to Error.
 */
package app.network;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.GameLbItemApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.GameLbItemListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 游戏礼包项目加载器
 */
public class GameLbItemLoader implements GameLbItemApi {

    @Override
    public void load(Activity activity, GameLbItemListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.GIFT_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.Error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String code = stringMap.get("code");
                        if ("1".equals(code)) {
                            //礼包数据加载
                            String love = stringMap.get("love");
                            String xslb = stringMap.get("xslb");
                            String lb = stringMap.get("lb");

                            Type hlove = new TypeToken<List<HomeGame_Lb_Like_Info>>() {
                            }.getType();
                            // hlove and hxslb describe the same list type, since the "love" and
                            // "xslb" sections share the HomeGame_Lb_Like_Info shape.
                            Type hxslb = new TypeToken<List<HomeGame_Lb_Like_Info>>() {
                            }.getType();

                            Type lbtype = new TypeToken<List<HomeGame_lb_xs_Info>>() {
                            }.getType();

                            // The lists start as null, so a section the server marks as "false"
                            // reaches the listener as null rather than as an empty list, and each
                            // of the three may be null on its own.
                            List<HomeGame_Lb_Like_Info> likelist = null;
                            List<HomeGame_Lb_Like_Info> xslblist = null;
                            List<HomeGame_lb_xs_Info> lblist = null;

                            // A section with no content arrives as the string "false" instead of
                            // an array, so it is checked before parsing; for example, love of
                            // "false" leaves likelist null and only logs the raw value.
                            if (!love.equals("false")) {
                                likelist = JsonUtil.toList(love, hlove);
                                Log.e("列表生几个----", likelist.size() + "");

                            } else {
                                Log.e("loves", love);
                            }
                            if (!xslb.equals("false")) {
                                xslblist = JsonUtil.toList(xslb, hxslb);
                                Log.e("列表生几个--", xslblist.toString());
                            } else {
                                Log.e("xslb", xslb);
                            }
                            if (!lb.equals("false")) {
                                lblist = JsonUtil.toList(lb, lbtype);
                                Log.e("列表生几个", lblist.toString());
                            } else {
                                Log.e("---item", lb);
                            }

                            listener.Success(likelist, xslblist, lblist);


                        } else if (code.equals("0")) {
                            // Codes other than "1" and "0" end with neither a toast nor a
                            // callback.
                            ToastUtil.show(activity, "没有更多礼包了");
                        }

                    }
                });
    }
}

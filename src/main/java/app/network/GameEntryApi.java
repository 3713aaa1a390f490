/*
 * Posts a user id, game id and type to the address in ServerUrls.GIFT_LIST_URL and passes the key
 * from the reply to a ToGoLBListener. The request runs asynchronously through OkHttpUtils, so
 * results arrive only in the callback methods and not when enterGame returns.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.listener.ToGoLBListener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class GameEntryApi {
    public void enterGame(final Activity activity, String userId, String gameId, String type, final ToGoLBListener listener){
        OkHttpUtils.post().url(ServerUrls.GIFT_LIST_URL)
                .addParams("uid", userId)
                .addParams("gid", gameId)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast, and the listener gets no call.
                        ToastUtil.show(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        // Code "0" sends the key to error and "1" sends it to success; any other
                        // code, or none, reaches neither.
                        if ("0".equals(code)) {
                            String key = map.get("key");
                            listener.error(key);
                        } else if ("1".equals(code)) {
                            String key = map.get("key");
                            listener.success(key);
                        }
                    }
                });
    }
}

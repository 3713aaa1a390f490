/*
 * Fetches a user's profile from ServerUrls.USER_INFO_URL by user id and hands it to a
 * ModifUserDataListener as a UserDataInfo. The method is static, so callers need no instance.
 */
package app.network;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.entity.UserDataInfo;
import evtatro.bjkyzh.yxpt.listener.ModifUserDataListener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class UserDataApi{


    public static void fetchUserData(final Activity activity, String userId, final ModifUserDataListener listener){
        OkHttpUtils.post().url(ServerUrls.USER_INFO_URL).addParams("uid", userId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the listener is not called.
                        ToastUtil.show(activity, "网络连接失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        if ("1".equals(code)) {
                            String data = map.get("data");
                            // "data" is a nested JSON object string, which Gson maps straight onto
                            // UserDataInfo.
                            UserDataInfo userDataInfo = JsonUtil.toObject(data, new TypeToken<UserDataInfo>(){}.getType());
                            listener.Success(userDataInfo);
                        } else{
                            String message = map.get("message");
                            ToastUtil.show(activity, message);
                        }
                    }
                });
    }
}

/*
 * Posts a mobile number and password to ServerUrls.LOGIN_URL. On success it saves the returned
 * user id in the app's default SharedPreferences under ServerUrls.USER_ID_KEY, then tells the
 * LoginListener. RegisterApi also calls login after a registration with a listener that does
 * nothing, so in that case only the stored id has any effect.
 */
package app.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.listener.LoginListener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.network.contract.LoginContract;

public class LoginApi implements LoginContract {
    /**
     * Set on each successful response; it stays null until the first one.
     */
    public SharedPreferences prefs;

    @Override
    public void login(final Activity activity, String name, String pwd, final LoginListener listener) {
        OkHttpUtils.post().url(ServerUrls.LOGIN_URL)
                .addParams("mobile", name)
                .addParams("passwd", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, "网络连接失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        if ("1".equals(code)) {
                            String message = map.get("message");
                            String data = map.get("data");
                            // The user id sits one level down: "data" is itself a JSON object
                            // string, so it is parsed a second time.
                            String user_id = JsonUtil.toMap(data).get("user_id");
                            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                            // Without a user id nothing is stored, yet LoginSuccess still fires
                            // below with the server message.
                            if (user_id != null) {
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.remove(ServerUrls.USER_ID_KEY);
                                edit.putString(ServerUrls.USER_ID_KEY, user_id);
                                // commit writes synchronously, so the id is on disk before the
                                // listener runs.
                                edit.commit();
                            }
                            listener.LoginSuccess(message);
                        } else if ("0".equals(code)) {
                            String message = map.get("message");
                            ToastUtil.show(activity, message);
                        }
                    }
                });
    }
}

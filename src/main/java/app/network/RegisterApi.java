/*
 * Registers an account by posting the name, password and repeated password to a fixed registration
 * address. On success it logs in with the same credentials through LoginApi. That login step is
 * what stores the new user id in SharedPreferences, while its listener here ignores both outcomes.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.listener.LoginListener;
import evtatro.bjkyzh.yxpt.listener.RegistCallBack;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.network.contract.RegisterContract;

public class RegisterApi implements RegisterContract {
    @Override
    public void release() {

    }

    @Override
    public void register(final Activity activity, final String name, final String pwd, String rePwd, final RegistCallBack callBack) {
        OkHttpUtils.post().url("https://games.example/?ct=azregister&ac=regaz&user_name=").addParams("user_name", name).addParams("passwd", pwd).addParams("repasswd", rePwd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(activity, "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Map<String, String> map = JsonUtil.toMap(response);
                String code = map.get("code");
                String message = map.get("message");
                // Both codes show the server's message; only "1" goes on to notify the callback
                // and log in.
                if ("0".equals(code)) {
                    ToastUtil.show(activity, message);
                } else if ("1".equals(code)) {
                    ToastUtil.show(activity, message);
                    // The callback fires before the login request is sent, so the user id is not
                    // yet stored at this point.
                    callBack.registerSuccess("success");
                    // log in right away with the new account
                    LoginApi loginApi = new LoginApi();
                    loginApi.login(activity, name, pwd, new LoginListener() {
                        @Override
                        public void LoginSuccess(String success) {
                        }

                        @Override
                        public void LoginError(String success) {
                        }
                    });
                }
            }
        });
    }
}

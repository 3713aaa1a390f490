/*
 * Runs the login screen: account and password login through LoginApi, a WeChat authorization
 * request, links to registration and password retrieval, and a server call that turns a
 * third-party openid into a login outcome. onCreate inflates the layout, binds the view fields and
 * then calls initViews, which wires every click listener. A successful account login opens
 * MainActivity with a login flag and closes this screen. QQ_login posts the openid and routes on
 * the returned code: 0 shows the message, 1 and 3 open BindPhoneNumActivity, and 2 stores the user
 * id in the default SharedPreferences and closes.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import evtatro.bjkyzh.yxpt.MainActivity;
import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Flag;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.listener.LoginListener;
import app.network.LoginApi;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.wxapi.Constants;

public class LoginActivity extends AutoLayoutBaseActivity {
    /**
     * Assigned in initViews and read by the code "2" branch of QQ_login. It is null until
     * initViews has run.
     */
    public SharedPreferences sharedPrefs;

    @Bind(R.id.modifypassword)
    TextView modifypassword;
    @Bind(R.id.btn_qq_login)
    ImageView btnQqLogin;
    @Bind(R.id.btn_wx_login)
    ImageView btnWxLogin;
    @Bind(R.id.act_login_close)
    ImageView actLoginClose;

    @Bind(R.id.icon_usernam)
    ImageView iconUsernam;
    @Bind(R.id.login_user_name)
    EditText loginUserName;
    @Bind(R.id.rl_user)
    AutoRelativeLayout rlUser;

    @Bind(R.id.icon_password)
    ImageView iconPassword;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.rl_password)
    AutoRelativeLayout rlPassword;

    @Bind(R.id.btn_login)
    Button btnLogin;

    @Bind(R.id.go_to_regist)
    TextView go_to_regist;

    @Bind(R.id.rl_go_register)
    AutoLinearLayout rlGoRegister;
    @Bind(R.id.rl_go_register_dsf)
    AutoLinearLayout rlGoRegisterDsf;

    /**
     * Set to this in onCreate so the anonymous listeners and callbacks below can use the activity
     * as their Context and call finish on it.
     */
    private LoginActivity activityContext;
    /**
     * Overwritten with the trimmed input on each login click.
     */
    private String username;
    private String password;
    private static final String qqAppId = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.act_login);
        // Must follow setContentView, because the lookup needs the inflated layout. initViews runs
        // after it, since it sets listeners on the bound fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        initViews();
    }

    private void initViews() {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activityContext);
        //自己账号登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim strips surrounding whitespace, so an entry of only spaces counts as empty
                // and produces the toast rather than a request.
                username = loginUserName.getText().toString().trim();
                password = loginPassword.getText().toString().trim();
                if ("".equals(username) || "".equals(password)) {
                    ToastUtil.show(activityContext, "账号或密码为空");
                } else {
                    login(username, password);
                }
            }
        });
        //注册账号
        go_to_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, RegisterActivity.class);
                startActivity(intent);
            }
        });
        // Closes the screen without logging in.
        actLoginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modifypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, PasswordRetrievalActivity.class);
                startActivity(intent);
            }
        });
        // 微信登录
        Constants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        btnWxLogin.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // A new API object is created and registered on every click. The installed-client
                // check runs before any request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(activityContext, "YOUR_WX_LOGIN_APP_ID", true);
                api.registerApp("YOUR_WX_LOGIN_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtil.show(activityContext, "您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for user-info authorization. The state string
                    // goes out with the request and comes back with the auth response, so the
                    // receiver can match the two.
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    api.sendReq(req);
                }
            }
        }

        );
    }

    private void initQqLogin() {
    }

    /**
     * Hands the credentials to LoginApi with a listener. On success it shows the returned message,
     * opens MainActivity with Flag.Flag_login and finishes, so Back does not return to the login
     * form.
     */
    void login(String userN, String password) {
        LoginApi api = new LoginApi();
        api.login(activityContext, userN, password, new LoginListener() {
            @Override
            public void LoginSuccess(String msg) {
                ToastUtil.show(activityContext, msg);
                Intent intent = new Intent(activityContext, MainActivity.class);
                intent.putExtra("flag", Flag.Flag_login);
                startActivity(intent);
                finish();
            }

            @Override
            public void LoginError(String msg) {
            }
        });
    }

    /**
     * getString throws JSONException when a key is missing, so QQ_login runs only if openid,
     * access_token and expires_in are all present. Only the openid is passed on.
     */
    private void handleQqAuthJson(JSONObject json) {
        try {
            String openId = json.getString("openid");
            String access_token = json.getString("access_token");
            String expires_in = json.getString("expires_in");
            QQ_login(openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 腾讯上面的登入久
     *
     * @param openId
     */
    public void QQ_login(String openId) {
        // Sends the openid as a form parameter. The response JSON is flattened into a string map,
        // and its "code" value picks one of four outcomes.
        OkHttpUtils.post()//
                .url("http://api.example/?ct=azwxlogin")//
                .addParams("openid", openId)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        String message = map.get("message");
                        if ("0".equals(code)) {
                            ToastUtil.show(activityContext, message);
                        } else if ("1".equals(code)) {
                            // Codes "1" and "3" do the same thing. They open BindPhoneNumActivity
                            // with the server's uid and type "2", using FLAG_ACTIVITY_CLEAR_TOP,
                            // then close this screen.
                            String uid = map.get("uid");
                            Intent intent = new Intent(activityContext, BindPhoneNumActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("uid", uid);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                            activityContext.finish();
                        } else if (code.equals("2")) {
                            // For code "2" the "data" value is itself a JSON object, so it is
                            // parsed again to reach user_id.
                            Map<String, String> data = JsonUtil.toMap(map.get("data"));// 登陆成功直接填写帐号
                            String uid = data.get("user_id");
                            // The old id is removed and the new one put in the same editor. commit
                            // writes it synchronously, so the value is saved before the activity
                            // finishes.
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.remove(ServerUrls.USER_ID_KEY);
                            editor.putString(ServerUrls.USER_ID_KEY, uid);
                            editor.commit();
                            activityContext.finish();
                        } else if (code.equals("3")) {
                            String uid = map.get("uid");
                            Intent intent = new Intent(activityContext, BindPhoneNumActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", "2");
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            activityContext.finish();
                        }
                    }
                });
    }
}

/*
 * Registers an account from a phone number, an SMS verification code and a password, then opens
 * the main screen. The get-code button posts the phone field to the code endpoint; a reply code of
 * "1" stores sessionId, starts the one-minute CodeCountDownTimer that locks that button, and
 * enables the submit button. The submit button validates the fields and posts all four values to
 * the registration endpoint. A reply code of "1" with a data value saves that value under
 * ServerUrls.USER_ID_KEY in the default shared preferences before MainActivity starts.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.MainActivity;
import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Flag;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.AppUtil;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 描述：登录注册
 */
public class RegisterActivity extends AutoLayoutBaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.reg_user_icon)
    ImageView regUserIcon;
    @Bind(R.id.login_user_name)
    EditText loginUserName;
    @Bind(R.id.btn_yzm)
    Button btnYzm;
    @Bind(R.id.reg_user_rl)
    AutoRelativeLayout regUserRl;
    @Bind(R.id.reg_pawd_icon)
    ImageView regPawdIcon;
    @Bind(R.id.reg_pawd)
    EditText regPawd;
    @Bind(R.id.rl_reg_pswd)
    AutoRelativeLayout rlRegPswd;
    @Bind(R.id.btn_success)
    Button btnSuccess;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.reg_code)
    EditText regCode;
    /**
     * Set first in onCreate and used as the Context for preferences, toasts and the loading dialog
     * inside listeners and callbacks.
     */
    private RegisterActivity activityRef;

    public SharedPreferences sp;

    String phone;
    String password;
    /**
     * Holds the last text taken from a server reply; a code-request reply of "2" reuses it as the
     * button label, so that label is whatever an earlier reply left.
     */
    String message;
    String spareText;
    /**
     * Built with 60000 ms in total and 1000 ms ticks, so a started countdown ticks about once a
     * second for one minute.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Filled only by a code-request reply with code "1" and sent as the sessionid parameter on
     * registration; until then it stays null.
     */
    String sessionId;
    private String verifyCode;
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        setContentView(R.layout.act_newregister);
        // The layout must be set first because bind looks up the annotated views in it, and
        // initViews relies on those fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        initViews();
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }

    private void initViews() {
        sp = PreferenceManager.getDefaultSharedPreferences(activityRef);
        //关闭界面
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("账号注册");


        btnYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No format check happens on this path: whatever the field holds, even an empty
                // string, is posted to the code endpoint.
                phone = loginUserName.getText().toString().trim();
                sendVerifyCode(phone);
            }
        });
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = loginUserName.getText().toString().trim();
                password = regPawd.getText().toString().trim();
                verifyCode = regCode.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a single toast:
                // phone format, non-empty code, phone presence, non-empty password, then the
                // password rule. Inputs are trimmed first, so a code of only spaces counts as
                // empty.
                if (AppUtil.isPhoneNumber(phone)) {
                    if (!verifyCode.isEmpty()) {
                        if (phone != null) {
                            if (!password.isEmpty()) {
                                if (AppUtil.isValidPassword(password)) {
                                    register(phone, password, sessionId, verifyCode);
                                } else ToastUtil.show(activityRef, "请输入正确密码（6-16位包含数字与字母）");
                            } else ToastUtil.show(activityRef, "请输入密码");
                        } else ToastUtil.show(activityRef, "请输入手机号");
                    } else ToastUtil.show(activityRef, "验证码不能为空！");
                } else ToastUtil.show(activityRef, "手机号码格式错误");


            }
        });
    }


    //得到验证码
    private void sendVerifyCode(String phone) {

        // The reply's code chooses the outcome: only "1" starts the countdown and enables the
        // submit button, while "0", "2", "3" and "4" disable it. Any other value, or a request
        // that ends in onError, changes nothing on screen.
        OkHttpUtils
                .post()
                .url("http://api.example/?ct=azregister&ac=code&phone=")
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> dataMap = JsonUtil.toMap(response);
                        String code = dataMap.get("code");
                        if ("0".equals(code)) {
                            message = dataMap.get("success");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(message);
                            ToastUtil.show(activityRef, message);
                        } else if ("1".equals(code)) {
                            message = dataMap.get("success");
                            sessionId = dataMap.get("success");
                            // The countdown's onTick does the locking of btnYzm, so the button
                            // stays open until a send succeeds.
                            codeTimer.start();
                            btnSuccess.setEnabled(true);
                            btnSuccess.setText("注册&登录");
                        } else if ("2".equals(code)) {
                            ToastUtil.show(activityRef, "请联系客服");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(message);
                        } else if ("3".equals(code)) {
                            ToastUtil.show(activityRef, "发送次数过多,请稍后再试！");
                            btnSuccess.setEnabled(false);
                        } else if ("4".equals(code)) {
                            message = dataMap.get("success");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(message);
                            ToastUtil.show(activityRef, message);
                        }
                    }
                });
    }

    private void register(final String phone, final String password, String sessionid, final String code) {

        OkHttpUtils
                .post()
                .url("https://api.example/?ct=azregister&phone=")
                .addParams("phone", phone)
                .addParams("passwd", password)
                .addParams("sessionid", sessionid)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading dialog appears only once a response has arrived, and each
                        // handled branch dismisses it again.
                        AppUtil.showLoading(activityRef, "注册中...请稍后");
                        Map<String, String> responseMap = JsonUtil.toMap(response);
                        String code = responseMap.get("code");
                        if (code.equals("0")) {
                            message = responseMap.get("message");
                            ToastUtil.show(activityRef, message);
                            AppUtil.dismissLoading();
                        } else if (code.equals("1")) {
                            AppUtil.dismissLoading();
                            message = responseMap.get("success");
                            // The user id comes from the data field; when it is absent the toast
                            // still shows, but nothing is saved and no screen is opened.
                            userId = responseMap.get("data");
                            if (userId != null) {
                                SharedPreferences.Editor editor = sp.edit();
                                // remove followed by put on one editor leaves only the new value,
                                // and commit writes it synchronously before MainActivity is
                                // started.
                                editor.remove(ServerUrls.USER_ID_KEY);
                                editor.putString(ServerUrls.USER_ID_KEY, userId);
                                editor.commit();
                                Intent intent = new Intent(activityRef, MainActivity.class);
                                // CLEAR_TOP closes any activities above an existing MainActivity
                                // in the task, and Flag.Flag_regist travels as the "flag" extra.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", Flag.Flag_regist);
                                startActivity(intent);
                            }
                            ToastUtil.show(activityRef, message);
                        } else if (code.equals("2")) {
                            message = responseMap.get("message");
                            ToastUtil.show(activityRef, message);
                            AppUtil.dismissLoading();
                        } else if (code.equals("3")) {
                            message = responseMap.get("message");
                            ToastUtil.show(activityRef, message);
                            AppUtil.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Each tick greys btnYzm, makes it unclickable and shows the seconds left; onFinish restores
     * its label, clickability and background.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnYzm.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnYzm.setClickable(false);
            // l is the milliseconds remaining, and integer division by 1000 drops the fraction, so
            // 59500 displays as "(59)".
            btnYzm.setText("(" + l / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnYzm.setText("重新获取验证码");
            btnYzm.setClickable(true);
            btnYzm.setBackgroundColor(Color.parseColor("#e1e1e1"));
        }
    }
}

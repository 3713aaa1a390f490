/*
 * Collects a phone number and the SMS code for password recovery. The code request posts the phone
 * to RESEND_CODE_URL, and a successful answer stores sessionId and starts a 60 s lock on the send
 * button. 下一步 requires a non-empty code and a stored sessionId; it then passes uid, sessionid and
 * code to ModifPasswordActivity and closes this screen. The stored user id and phone number are
 * read from the default SharedPreferences in onCreate and used to prefill the form.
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
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.AppUtil;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import preference.ServerUrls;

/**
 * 找回密码，第一步: the phone and the code sent to it. The code and the session id from the
 * server go on to ModifPasswordActivity, which sets the new password.
 */
public class PasswordRetrievalActivity extends AutoLayoutBaseActivity {
    /**
     * The activity itself, kept for toasts and intents inside the anonymous listeners.
     */
    private PasswordRetrievalActivity context;
    private EditText etPhoneNum;
    private EditText etYzm;
    private Button btnYzm;
    private Button btnSuccess;
    String phoneNum;
    /**
     * Stays null until a code request succeeds; 下一步 refuses to continue while it is null.
     */
    String sessionId = null;
    /**
     * Read from preferences as "" when missing and passed on unchanged as "uid".
     */
    String userId;
    /**
     * 60,000 ms with 1,000 ms ticks, so the send button stays disabled for about a minute after a
     * successful request.
     */
    SendCodeTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_bindphonenum);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        countDownTimer = new SendCodeTimer(60000, 1000);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        userId = sp.getString(ServerUrls.USER_ID_KEY, "");
        // null when no phone is stored, in which case the field is left empty.
        phoneNum = sp.getString(ServerUrls.PHONE_KEY, null);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.titlebar_title)).setText("找回密码");
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        btnYzm = (Button) findViewById(R.id.btn_yzm);
        btnSuccess = (Button) findViewById(R.id.btn_success);
        if (phoneNum != null) {
            etPhoneNum.setText(phoneNum);
        }
        // The button text comes from code rather than from act_bindphonenum.
        btnSuccess.setText("下一步");

        btnYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on every click, so an edited number replaces the prefilled one.
                phoneNum = etPhoneNum.getText().toString().trim();
                if (AppUtil.isPhoneNumber(phoneNum)) {
                    sendVerifyCode(phoneNum);
                } else {
                    ToastUtil.show(context, "手机号码格式错误");
                }
            }
        });

        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etYzm.getText().toString().trim();
                // An empty code is reported before a missing session id.
                if (code.isEmpty()) {
                    ToastUtil.show(context, "验证码不能为空");
                } else if (sessionId == null) {
                    ToastUtil.show(context, "请重新获取验证码");
                } else {
                    // The extra keys "uid", "sessionid" and "code" are what the next screen must
                    // read.
                    Intent intent = new Intent(context, ModifPasswordActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("sessionid", sessionId);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    // Closing this screen means Back from the next one does not return here.
                    finish();
                }
            }
        });
    }

    /**
     * Code "1" carries the session id in "success"; any other code carries a message.
     */
    private void sendVerifyCode(String phone) {
        OkHttpUtils.post().url(ServerUrls.RESEND_CODE_URL).addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves sessionId and the button unchanged, so the user
                        // can try again.
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        // Only the string "1" counts as success; every other code shows the
                        // "success" field as the message.
                        if ("1".equals(map.get("code"))) {
                            // A second successful request replaces the earlier session id.
                            sessionId = map.get("success");
                            // The countdown starts only after a successful answer, so a failed
                            // request does not lock the button.
                            countDownTimer.start();
                        } else {
                            ToastUtil.show(context, map.get("success"));
                        }
                    }
                });
    }

    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and grey. Integer division truncates, so 45,800
            // ms left shows "(45)".
            btnYzm.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnYzm.setClickable(false);
            btnYzm.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its colour once the minute is over.
            btnYzm.setText("重新获取验证码");
            btnYzm.setClickable(true);
            btnYzm.setBackgroundColor(Color.parseColor("#e1e1e1"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer update this activity's button after it is
        // destroyed.
        countDownTimer.cancel();
    }
}

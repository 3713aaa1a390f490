/*
 * Confirms the currently bound phone number before unbinding it. The caller supplies uid and phone
 * as intent extras. The user requests a verification code, types it and submits. sendVerifyCode
 * posts the number, and on a code "1" reply it keeps the returned value in sessionId and starts
 * the 60-second resend countdown. The submit listener calls unbindPhoneNumber only once a code is
 * typed and sessionId is set. A successful unbind hands off to BindPhoneNumActivity and closes
 * this screen. Server replies drive btnSuccess's enabled state and text, while SendCodeTimer locks
 * btnYzm during the countdown.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class UnBindPhoneNumActivity extends AutoLayoutBaseActivity {
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.phone_logo)
    ImageView phoneLogo;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.line_phone_num)
    TextView linePhoneNum;
    @Bind(R.id.iv_yzm)
    ImageView ivYzm;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.btn_yzm)
    Button btnYzm;
    @Bind(R.id.line_phone_yz)
    TextView linePhoneYz;
    @Bind(R.id.btn_success)
    Button btnSuccess;
    /**
     * Set only by a code "1" reply to sendVerifyCode; while it is null, submitting shows a prompt
     * to fetch the code again instead of calling the server.
     */
    String sessionId = null;
    private UnBindPhoneNumActivity context;
    String phoneNum;
    String uid;
    /**
     * Holds the last message taken from a reply's "success" value; for code "1" it is the same
     * value as sessionId.
     */
    String successMsg;

    String verifyCode = null;
    SendCodeTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_bindphonenum);
        ButterKnife.bind(this);
        // 60000 ms with 1000 ms ticks gives about 60 ticks, counting btnYzm's label down from 59.
        // The timer is created before initViews so the first send can start it.
        countDownTimer = new SendCodeTimer(60000, 1000);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        Intent intent = getIntent();
        // UserDataActivity puts both extras when the user chooses to change the bound number; a
        // missing extra leaves its field null.
        if (intent != null) {
            uid = intent.getStringExtra("uid");
            phoneNum = intent.getStringExtra("phone");
            ToastUtil.show(context,phoneNum);
        }
        initViews();
    }

    private void initViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebarTitle.setText("验证手机号");

        // The number is wrapped in a font tag so Html.fromHtml renders it in red after the label;
        // a null phoneNum would be concatenated as the text "null".
        String str = "<font color='" + "#FF0000" + "'>" + phoneNum + "</font>";
        etPhoneNum.setText(Html.fromHtml("当前绑定手机号码为:" + str));
        // A null listener means tapping the field triggers no action; the field only displays the
        // number.
        etPhoneNum.setOnClickListener(null);

        btnYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always sends the number received in the intent, not the field's text, which also
                // contains the label.
                sendVerifyCode(phoneNum);
            }
        });

        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a code of only spaces count as empty, so it gets the fill-in
                // prompt.
                verifyCode = etYzm.getText().toString().trim();
                if (!verifyCode.isEmpty()) {
                    // An empty code is checked first; only with a code and a session id from an
                    // earlier send does the request go out.
                    if (sessionId!=null)
                    unbindPhoneNumber(phoneNum, uid, verifyCode, sessionId);
                    else
                        ToastUtil.show(context,"重新获取验证码");
                } else {
                    ToastUtil.show(context, "请填写验证码");
                }
            }
        });
    }

    private void sendVerifyCode(String phone) {
        // The phone goes as a POST form parameter. The JSON reply's "code" picks a branch below,
        // and its "success" value carries either a message or the session id.
        OkHttpUtils.post().url("http://games.example/?ct=azlogin&ac=re_code&phone=").addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Reply codes other than "0" to "4" match no branch and leave the UI
                        // unchanged.
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        // Codes "0", "2" and "4" disable submission and show the server's message
                        // on btnSuccess; "3" only disables it.
                        if ("0".equals(code)) {
                            successMsg = map.get("success");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(successMsg);
                            ToastUtil.show(context, successMsg);
                        } else if ("1".equals(code)) {
                            // Only code "1" enables submission: the returned value becomes the
                            // session id that unbindPhoneNumber must send back, and the countdown
                            // locks btnYzm.
                            sessionId = map.get("success");
                            successMsg = sessionId;
                            countDownTimer.start();
                            btnSuccess.setEnabled(true);
                            btnSuccess.setText("下一步");
                        } else if ("2".equals(code)) {
                            successMsg = map.get("success");
                            ToastUtil.show(context, "请联系客服");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(successMsg);
                        } else if ("3".equals(code)) {
                            ToastUtil.show(context, "请联系客服");
                            btnSuccess.setEnabled(false);
                        } else if ("4".equals(code)) {
                            successMsg = map.get("success");
                            btnSuccess.setEnabled(false);
                            btnSuccess.setText(successMsg);
                            ToastUtil.show(context, successMsg);
                        }
                    }
                });
    }

    public void unbindPhoneNumber(String phone, String uid,String code,String sessionId) {
        // Sends uid, phone, the typed code and the session id from the send step together in one
        // POST.
        OkHttpUtils.post().url("https://games.example/?ct=azlogin&ac=del_phone&uid=").addParams("uid", uid)
                .addParams("phone",phone)
                .addParams("code", code)
                .addParams("sessionid",sessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String message = null;
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        // Code "1" means the unbind went through. The same uid and type "1" go to
                        // BindPhoneNumActivity so a new number can be bound, and finish keeps Back
                        // from returning here.
                        if ("1".equals(code)) {
                            message = map.get("success");
                            ToastUtil.show(context, message);
                            Intent intent = new Intent(context, BindPhoneNumActivity.class);
                            intent.putExtra("uid",uid);
                            intent.putExtra("type","1");
                            startActivity(intent);
                            finish();
                        } else if ("2".equals(code)) {
                            // Codes "2", "3" and "4" only toast the server's message and leave the
                            // screen open for another try; any other code does nothing.
                            message = map.get("success");
                            ToastUtil.show(context, message);
                        }else if ("4".equals(code)){
                            message = map.get("success");
                            ToastUtil.show(context, message);
                        }else if ("3".equals(code)){
                            message = map.get("success");
                            ToastUtil.show(context, message);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so onTick and onFinish no longer update btnYzm after the
        // activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks reach the outer activity's btnYzm directly.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-applies the grey background and the non-clickable state, then shows
            // whole seconds left: with 59400 ms left, 59400 / 1000 = 59.
            btnYzm.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnYzm.setClickable(false);
            btnYzm.setText("(" + millisUntilFinished / 1000
                    + ") 秒后可重新发送");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            // Makes btnYzm clickable again and restores its lighter background; sessionId is not
            // cleared, so a code already received can still be submitted.
            btnYzm.setText("重新获取验证码");
            btnYzm.setClickable(true);
            btnYzm.setBackgroundColor(Color.parseColor("#e1e1e1"));
        }
    }
}

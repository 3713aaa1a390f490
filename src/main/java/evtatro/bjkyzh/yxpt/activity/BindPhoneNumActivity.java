/*
 * Runs a two-step phone binding. First the user enters a number and requests a code; the server
 * reply sets a session id and starts a 60-second resend countdown. Then the user enters the code,
 * and a second request binds the number to the user id from the launching intent. Both requests
 * post form parameters and read the JSON reply as a string map keyed by "code" and "success". The
 * fields phoneNumber, sessionId and type carry state from the first request to the second, and on
 * a successful bind the activity opens the success screen with phone and uid and finishes itself.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.AppUtil;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class BindPhoneNumActivity extends AutoLayoutBaseActivity {

	@Bind(R.id.btn_yzm)
	Button btnYzm;
	/**
	 * Created in onCreate with 60000 ms total and a 1000 ms interval, so it ticks about once a
	 * second for a minute.
	 */
	private SmsCountDown countDown;

	@Bind(R.id.close)
	AutoLinearLayout close;
	@Bind(R.id.titlebar_close)
	ImageView titlebarClose;
	@Bind(R.id.titlebar_title)
	TextView titlebarTitle;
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
	@Bind(R.id.line_phone_yz)
	TextView linePhoneYz;
	@Bind(R.id.btn_success)
	Button btnSuccess;
	/**
	 * A self reference used for toasts and intents inside the anonymous listeners and callbacks.
	 */
	private BindPhoneNumActivity context;

	/**
	 * sessionId stays null until a code request replies "1", and the confirm button checks it to
	 * refuse binding before then. phoneNumber is set on each code click, so binding uses the
	 * number last requested, not the current text in the field.
	 */
	String placeholder = null, sessionId = null, phoneNumber, message, type,
			userId, verifyCode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = BindPhoneNumActivity.this;
		setContentView(R.layout.act_bindphonenum);
		// Must run after setContentView so the ids are found in the inflated layout; it fills the
		// @Bind fields through the view binder.
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(
				BindPhoneNumActivity.this,
				BindPhoneNumActivity.this.getResources().getColor(
						R.color.title_bar));
		// Created before initView, so the code-request reply can always start it.
		countDown = new SmsCountDown(60000, 1000);
		initView();
	}

	private void initView() {
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BindPhoneNumActivity.this.finish();
			}
		});
		titlebarTitle.setText("绑定手机号");

		// uid and type come from the launching intent. Either may be null if the extra is absent,
		// and type is sent unchanged in both requests.
		Intent intent = getIntent();
		if (null != intent) {
			userId = intent.getStringExtra("uid");
			type = intent.getStringExtra("type");
		}
		btnYzm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed input must pass AppUtil.isPhoneNumber before any request is sent;
				// otherwise a format-error toast is shown.
				phoneNumber = etPhoneNum.getText().toString().trim();
				if (AppUtil.isPhoneNumber(phoneNumber)) {
					if (null != phoneNumber) {
						requestBindCode(phoneNumber, type);
					} else {
						ToastUtil.show(context, "手机号不允许为空");
					}

				} else {
					ToastUtil.show(context, "错误的手机格式");
				}

			}
		});

		btnSuccess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Confirm needs a non-empty trimmed code and a session id from an earlier
				// successful code request. Without the session id, the user is told to request a
				// new code.
				verifyCode = etYzm.getText().toString().trim();
				if (!verifyCode.isEmpty()) {
					if (null != sessionId) {
						bindPhoneNumber(userId, sessionId, phoneNumber, verifyCode);
					} else {
						ToastUtil.show(context, "请重新获取验证码");
					}
				} else {
					ToastUtil.show(context, "验证码不允许为空");
				}

			}

		});
	}

	/**
	 * Posts phone and type, and the reply's "code" selects the outcome. "1" stores the "success"
	 * value as the session id, starts the countdown and enables the confirm button labelled "下一步".
	 * "0", "2" and "4" disable confirm and show the "success" text on it, while "3" disables it
	 * with a contact-support toast. Any other code changes nothing.
	 */
	private void requestBindCode(String phoneNumber, String type) {
		OkHttpUtils.post()
				.url("http://portal.example/?ct=azlogin&ac=bind_code&phone=")
				.addParams("phone", phoneNumber)
				.addParams("type", type).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.show(context, "网络连接失败");
					}

					@Override
					public void onResponse(String response, int id) {
						// If "code" is absent, map.get returns null, and no branch matches because
						// equals is called on the literal.
						Map<String, String> map = JsonUtil.toMap(response);
						String code = map.get("code");// 返回码
						if ("0".equals(code)) {
							message = map.get("success");
							btnSuccess.setEnabled(false);
							btnSuccess.setText(message);
							ToastUtil.show(context, message);
						} else if ("1".equals(code)) {
							message = map.get("success");
							sessionId = message;
							countDown.start();

							btnSuccess.setEnabled(true);
							btnSuccess.setText("下一步");

						} else if ("2".equals(code)) {
							message = map.get("success");
							ToastUtil.show(context, "发送次数过多,请稍后再试");
							btnSuccess.setEnabled(false);
							btnSuccess.setText(message);
						} else if ("3".equals(code)) {
							ToastUtil.show(context, "请联系客服");
							btnSuccess.setEnabled(false);
						} else if ("4".equals(code)) {
							message = map.get("success");
							btnSuccess.setEnabled(false);
							btnSuccess.setText(message);
							ToastUtil.show(context, message);
						}
					}
				});
	}

	/**
	 * Sends uid, session id, phone, code and the stored type together. Reply "1" hands phone and
	 * uid to the success screen and finishes this activity, so Back does not return here. Codes
	 * "2" to "5" only show the "success" text as a toast, and for 2 to 4 also the code.
	 */
	public void bindPhoneNumber(final String uid, final String sessionid,
							 final String phone, String code) {

		OkHttpUtils.post()
				.url("https://portal.example/?ct=azlogin&ac=bind_phone&phone=")
				.addParams("phone", phone)
				.addParams("type", type)
				.addParams("code", code)
				.addParams("uid", uid)
				.addParams("sessionid", sessionid).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.show(context, "网络连接失败");
					}

					@Override
					public void onResponse(String response, int id) {

						Map<String, String> map = JsonUtil.toMap(response);

						String code = map.get("code");

						if ("1".equals(code)) {
							Intent intent = new Intent(context,
									BindPhoneNumberSuccessActivity.class);
							intent.putExtra("phone", phone);
							intent.putExtra("uid", uid);
							startActivity(intent);
							finish();
						} else if ("2".equals(code)) {
							String msg = map.get("success");
							ToastUtil.show(context, "code+" + code);
							ToastUtil.show(context, msg);
						} else if ("4".equals(code)) {
							String msg = map.get("success");
							ToastUtil.show(context, msg);
							ToastUtil.show(context, "code+" + code);
						} else if ("3".equals(code)) {
							String msg = map.get("success");
							ToastUtil.show(context, msg);
							ToastUtil.show(context, "code+" + code);
						} else if ("5".equals(code)) {
							String msg = map.get("success");
							ToastUtil.show(context, msg);

						}

					}
				});

	}

	/**
	 * Each tick keeps the resend button unclickable and shows the remaining whole seconds; for
	 * example, 59500 ms left gives 59500 / 1000 = 59 by integer division. When the count finishes,
	 * the button becomes clickable again with the retry label and its lighter background.
	 */
	class SmsCountDown extends CountDownTimer {

		public SmsCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btnYzm.setBackgroundColor(Color.parseColor("#B6B6D8"));
			btnYzm.setClickable(false);
			btnYzm.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
		}

		@Override
		public void onFinish() {
			btnYzm.setText("重新获取验证码");
			btnYzm.setClickable(true);
			btnYzm.setBackgroundColor(Color.parseColor("#e1e1e1"));
		}
	}

}

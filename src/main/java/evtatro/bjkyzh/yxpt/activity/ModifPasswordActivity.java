/*
 * Lets a user set a new password, using a uid, session id and code handed over by the launching
 * intent. onCreate reads those extras, inflates and binds the layout, then initViews wires the
 * close button and the submit button. On submit both entries are validated locally and then posted
 * to the server. Every response code shows the server's "success" text, and only code "1" also
 * closes the screen.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class ModifPasswordActivity extends AutoLayoutBaseActivity {

	/**
	 * Filled from the launching intent. They stay null when an extra is absent and are sent to
	 * resetPassword unchanged.
	 */
	String userId = null;
	String sessionId = null;
	@Bind(R.id.titlebar_close)
	ImageView titlebarClose;
	@Bind(R.id.titlebar_title)
	TextView titlebarTitle;
	@Bind(R.id.close)
	AutoLinearLayout close;
	@Bind(R.id.icon_password)
	ImageView iconPassword;
	@Bind(R.id.password)
	EditText password;
	@Bind(R.id.icon_password1)
	ImageView iconPassword1;
	@Bind(R.id.re_password)
	EditText rePassword;

	@Bind(R.id.btn_success)
	Button btnSuccess;
	String newPassword;
	String confirmPassword;
	String successMessage = null;
	String verifyCode = null;

	private ModifPasswordActivity activityContext;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.act_modifypassword);
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));

		// The extras are read before initViews, so they are in place before any click can reach
		// resetPassword.
		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getStringExtra("uid");
			sessionId = intent.getStringExtra("sessionid");
			verifyCode = intent.getStringExtra("code");
		}
		initViews();
	}

	private void initViews() {
		titlebarTitle.setText("修改密码");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnSuccess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPassword = password.getText().toString().trim();
				confirmPassword = rePassword.getText().toString().trim();
				// Checks run in a fixed order: both fields non-empty, then equal, then
				// AppUtil.isValidPassword. For example, "abc123" and "abc124" stop at the mismatch
				// toast, and the format check never runs.
				if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
					if (!newPassword.equals(confirmPassword)) {
						ToastUtil.show(activityContext, "两次输入的密码不一致");
					} else if (AppUtil.isValidPassword(newPassword)) {
						resetPassword(newPassword, userId, sessionId, verifyCode);
					} else {
						ToastUtil.show(activityContext, "密码格式不正确，请输入6-16位数字字母组合");
					}
				} else {
					ToastUtil.show(activityContext, "密码不能为空");
				}
			}
		});
	}

	/**
	 * Posts uid, passwd, sessionid and code as form parameters. The URL also carries a uid query
	 * key with an empty value.
	 */
	private void resetPassword(String newPassword, String uid, String sessionid, String code) {
		OkHttpUtils.post()//
				.url("https://api.example/?ct=azlogin&ac=re_passwd&uid=")//
				.addParams("uid", uid)//
				.addParams("passwd", newPassword)//
				.addParams("sessionid", sessionid)//
				.addParams("code", code)//
				.build()//
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.show(activityContext, "网络连接失败");
					}

					@Override
					public void onResponse(String response, int id) {
						// Codes "0", "2", "3" and "4" only show the message and keep the form open
						// so the user can retry. The shared successMessage field is overwritten on
						// each response.
						Map<String, String> map = JsonUtil.toMap(response);
						String code = map.get("code");
						if (code.equals("0")) {
							successMessage = map.get("success");
							ToastUtil.show(activityContext, successMessage);
						} else if (code.equals("1")) {// 修改成功
							successMessage = map.get("success");
							ToastUtil.show(activityContext, successMessage);
							activityContext.finish();
						} else if (code.equals("2")) {
							successMessage = map.get("success");
							ToastUtil.show(activityContext, successMessage);
						} else if (code.equals("3")) {
							successMessage = map.get("success");
							ToastUtil.show(activityContext, successMessage);
						} else if (code.equals("4")) {
							successMessage = map.get("success");
							ToastUtil.show(activityContext, successMessage);
						}
					}
				});
	}
}

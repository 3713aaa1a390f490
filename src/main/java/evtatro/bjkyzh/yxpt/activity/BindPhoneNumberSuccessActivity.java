/*
 * Confirms a completed phone binding. It reads phone and uid from the intent, saves uid in the
 * default shared preferences under ServerUrls.USER_ID_KEY, shows the phone number, and then
 * returns to MainActivity. The close button leaves at once and passes Flag.Flag_regist, while a
 * Timer leaves after three seconds and passes Flag.Flag_login. Both paths finish this activity,
 * and the timer is cancelled on close and in onDestroy so a pending delayed task does not start
 * MainActivity again.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Timer;
import java.util.TimerTask;

import evtatro.bjkyzh.yxpt.MainActivity;
import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Flag;
import preference.ServerUrls;

public class BindPhoneNumberSuccessActivity extends AutoLayoutBaseActivity {

	@Bind(R.id.close)
	AutoLinearLayout close;
	@Bind(R.id.titlebar_close)
	ImageView titlebarClose;
	@Bind(R.id.titlebar_title)
	TextView titlebarTitle;
	@Bind(R.id.icon_success)
	ImageView iconSuccess;
	@Bind(R.id.tv_success)
	TextView tvSuccess;
	@Bind(R.id.tv_phone_success)
	TextView tvPhoneSuccess;
	@Bind(R.id.phonenumber)
	TextView phonenumber;



	BindPhoneNumberSuccessActivity context;
	private String phone;
	private String uid;
	SharedPreferences preferences;
	/**
	 * One Timer per activity, final so that the close listener, the scheduled task and onDestroy
	 * all refer to the same instance.
	 */
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_bindphonenum_success);
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(
				BindPhoneNumberSuccessActivity.this,
				BindPhoneNumberSuccessActivity.this.getResources().getColor(
						R.color.title_bar));
		Intent intent = getIntent();
		if (null != intent) {
			phone = intent.getStringExtra("phone");
			uid = intent.getStringExtra("uid");
		}
		initView();
	}

	private void initView() {

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(ServerUrls.USER_ID_KEY);
		editor.putString(ServerUrls.USER_ID_KEY, uid);
		// commit writes synchronously, so the user id is stored before either path starts
		// MainActivity.
		editor.commit();

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BindPhoneNumberSuccessActivity.this.context, MainActivity.class);
				intent.putExtra("flag", Flag.Flag_regist);
				BindPhoneNumberSuccessActivity.this.startActivity(intent);
				timer.cancel();
				finish();
			}
		});
		titlebarTitle.setText("绑定成功");
		phonenumber.setText(phone);

		// Fires once after 3000 ms; the task runs on the Timer's own thread, not the UI thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Intent intent = new Intent(BindPhoneNumberSuccessActivity.this.context, MainActivity.class);
				intent.putExtra("flag", Flag.Flag_login);
				BindPhoneNumberSuccessActivity.this.startActivity(intent);
				finish();

			}
		}, 3000);

	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

}

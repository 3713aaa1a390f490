/*
 * An account settings screen. It reads the stored phone number, user name and user id from the
 * default shared preferences, shows them, and routes taps to other screens. Whether a phone number
 * is stored decides most routes. With a number, the phone row asks before opening
 * UnBindPhoneNumActivity, and the profile and password rows open their screens. Without one, the
 * phone row goes straight to BindPhoneNumActivity and the other two rows only show a toast. Logout
 * removes the three stored keys and returns to MainActivity. The values are read once, in
 * initViews, so display and routing reflect the state at creation.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.MainActivity;
import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Flag;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class UserDataActivity extends AutoLayoutBaseActivity {
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.rl_user_info)
    AutoRelativeLayout rlUserInfo;
    @Bind(R.id.rl_user_name)
    AutoRelativeLayout rlUserName;
    @Bind(R.id.user_phone_num)
    TextView userPhoneNum;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.rl_phone_num)
    AutoRelativeLayout rlPhoneNum;
    @Bind(R.id.rl_password)
    AutoRelativeLayout rlPassword;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    private UserDataActivity context;
    /**
     * Assigned in initViews and reused by the logout handler to edit the same store.
     */
    public SharedPreferences sp;
    String phoneNum;
    String uid;
    String accountName;
    /**
     * Shared by several click handlers; each assigns a fresh Intent before using it, so extras
     * from one route never carry into another.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_user_data);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        initViews();
    }

    private void initViews() {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys default to null, and a null phoneNum is what marks the account as having no
        // bound number throughout this class.
        phoneNum = sp.getString(ServerUrls.PHONE_KEY, null);
        accountName = sp.getString(ServerUrls.USER_NAME_KEY, null);
        uid = sp.getString(ServerUrls.USER_ID_KEY,null);

        titlebarTitle.setText("账号设置");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneNum != null) {
                    showUnbindDialog();
                } else {
                    // Type "1" matches what UnBindPhoneNumActivity passes after a successful
                    // unbind, so binding opens the same way from both places.
                    intent = new Intent(context, BindPhoneNumActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }

            }
        });
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (phoneNum != null) {
                    showModifyDialog();
                } else {
                    ToastUtil.show(context, "请绑定手机号！");
                }
            }
        });

        if (phoneNum != null) {
            userPhoneNum.setText(phoneNum);
        } else
            userPhoneNum.setText("(未绑定)");
        userName.setText(accountName);

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three removed keys are the same ones initViews reads; commit writes
                // synchronously, so the next screen sees them gone.
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(ServerUrls.USER_ID_KEY);
                editor.remove(ServerUrls.PHONE_KEY);
                editor.remove(ServerUrls.USER_NAME_KEY);
                editor.commit();
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("flag", Flag.Flag_logout);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
                // the task, and the flag extra tells it the user logged out; finish then removes
                // this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        rlPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (phoneNum != null) {
                    Intent intent=new Intent(context,PasswordRetrievalActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请绑定手机号！");
                }
            }
        });
    }

    private void showModifyDialog() {

        // Only the positive button navigates; the empty negative listener leaves the button's
        // default dismissal as its only effect.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("是否修改资料");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                intent = new Intent(context, ModifyUserdataActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }
    private void showUnbindDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("是否更换绑定手机号");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The extras use the names "uid" and "phone" that UnBindPhoneNumActivity reads in
                // onCreate; phoneNum is non-null here because this dialog opens only when a number
                // is stored.
                intent=new Intent(context,UnBindPhoneNumActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("phone",phoneNum);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

}

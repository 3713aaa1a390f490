/*
 * Collects free-text feedback and a contact value, then posts them along with the stored user id
 * to the feedback endpoint. The button's click handler reads and trims both inputs, takes the user
 * id from default shared preferences, and calls submitFeedback. On a response, the JSON body is
 * turned into a map, the value under "success" is shown as a toast, and the feedback box is
 * cleared.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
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
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.ui.CustomEditText;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class FeedbackActivity extends Activity {

    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.feed_edit)
    CustomEditText feedEdit;
    @Bind(R.id.feed_userphone)
    EditText feedUserphone;
    @Bind(R.id.btn_togo)
    Button btnTogo;
    private FeedbackActivity activity;
    /**
     * Default shared preferences, opened in initViews. The click handler reads the user id from
     * here under ServerUrls.USER_ID_KEY.
     */
    public SharedPreferences sp;
    String content;
    String phone;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_feedback);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        initViews();
    }

    private void initViews() {
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        titlebarTitle.setText("意见反馈");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnTogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = feedEdit.getText().toString().trim();
                phone = feedUserphone.getText().toString().trim();
                // An empty string is sent as the uid when no user id has been saved.
                userId = sp.getString(ServerUrls.USER_ID_KEY, "");
                Log.e("contents", content);
                Log.e("way", phone);
                Log.e("uid", userId);

                submitFeedback(phone, content, userId);
            }
        });
    }

    /**
     * The values are sent as the form parameters "way", "contents" and "uid". The server's reply
     * decides the toast text.
     */
    private void submitFeedback(String phone, String content, String userId) {

        OkHttpUtils
                .post()
                .url("http://games.example/?ct=azlogin&ac=feedback")
                .addParams("way", phone)
                .addParams("contents", content)
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the feedback box is emptied after a reply, so the contact value
                        // stays filled in for the next submission.
                        Map<String, String> map = JsonUtil.toMap(response);
                        ToastUtil.show(activity, map.get("success"));
                        feedEdit.setText("");
                    }
                });

    }


}

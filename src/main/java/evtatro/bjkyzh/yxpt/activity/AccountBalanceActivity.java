/*
 * Shows an account balance fetched from the server, with a close control and a link to the pay
 * screen. onCreate binds the views with ButterKnife, then initView wires the two clicks, reads the
 * stored user id and starts loadBalance. loadBalance posts that id as uid and writes the returned
 * data string into tvBalance when the reply reports success.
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

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;

/**
 * 账户余额
 */

public class AccountBalanceActivity extends AutoLayoutBaseActivity {
    private AccountBalanceActivity activity;

    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.icon_pay)
    ImageView iconPay;
    @Bind(R.id.go_to_pay)
    AutoRelativeLayout goToPay;

    public SharedPreferences sp;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listeners and the preferences lookup below use this reference as their
        // context.
        activity=this;
        setContentView(R.layout.act_accountbalance);
        // Binding has to happen before initView, which reads the bound fields close, titlebarTitle
        // and goToPay.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sp= PreferenceManager.getDefaultSharedPreferences(activity);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebarTitle.setText("账户余额");
        goToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,MyPayActivity.class);
                startActivity(intent);
            }
        });
        // If no id was saved, the default is returned and the request still goes out with that
        // value as uid.
        userId=sp.getString(ServerUrls.USER_ID_KEY,"");
        loadBalance(userId);
    }

    /**
     * The request runs asynchronously, so the balance text stays at its layout value until the
     * response callback runs.
     */
    private void loadBalance(String userId) {
        OkHttpUtils.post()
                .url(ServerUrls.COIN_URL)
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is read as a flat map of strings. Only a code of "1" updates
                        // the view, and the data entry is shown as it is; any other code leaves
                        // tvBalance unchanged.
                        Map<String,String> map=JsonUtil.toMap(response);
                        if (map.get("code").equals("1")){
                            String balance=map.get("data");
                            tvBalance.setText(balance);
                        }
                    }
                });
    }
}

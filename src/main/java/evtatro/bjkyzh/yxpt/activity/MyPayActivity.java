/*
 * Runs an account top-up screen. The user picks an amount from a three-column grid and chooses
 * Alipay or WeChat through two checkboxes that track each other, then presses Pay. Pay posts the
 * user id, stored phone value and amount to a server and hands the reply to the chosen payment
 * SDK. The shared state is payType, set by the checkbox listeners; money, set by the adapter's
 * onAmountChanged callback; and userId and userName, read from shared preferences in initViews. A
 * successful Alipay payment opens the balance screen and closes this one, while failure, cancel
 * and connection errors each show a toast and send the "action_qx" broadcast.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.githang.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.PayAdapater;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.listener.IPayListener;
import app.network.Message2;
import evtatro.bjkyzh.yxpt.pay.AlipayTask;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class MyPayActivity extends AutoLayoutBaseActivity implements
        PayAdapater.OnAmountChangeListener {


    /**
     * Assigned each time Pay is pressed with WeChat selected, before startWxPay runs. The response
     * handler in startWxPay sends its request through this field.
     */
    IWXAPI wxApi;
    public SharedPreferences sp;
    /**
     * Holds "zfb" or "wx". It starts as "zfb" to match the Alipay checkbox, which initViews checks
     * first.
     */
    String payType = "zfb";
    PayAdapater payAdapter;
    private MyPayActivity activity;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.pay_monery)
    TextView payMonery;
    @Bind(R.id.recylerview)
    RecyclerView recylerview;
    @Bind(R.id.tv_ptb)
    TextView tvPtb;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_zfb)
    SuperTextView tvZfb;
    @Bind(R.id.tv_wx)
    SuperTextView tvWx;
    @Bind(R.id.btn_pay)
    Button btnPay;
    /**
     * Both are filled from default shared preferences in initViews and are "" when the key is
     * absent.
     */
    String userId;
    String userName;
    /**
     * Stays null until a grid item reports a value through onAmountChanged. The Pay button refuses
     * null and "0".
     */
    private String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // setContentView must come before ButterKnife.bind, because binding looks up views in this
        // layout. initViews comes after both because it uses the bound fields.
        setContentView(R.layout.act_pay);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        recylerview.setHasFixedSize(true);
        recylerview.setLayoutManager(new GridLayoutManager(this, 3));
        payAdapter = new PayAdapater(activity);
        recylerview.setAdapter(payAdapter);
        // Six items in a 3-column grid gives two full rows: five fixed amounts plus one
        // TYPE_AMOUNT_INPUT entry.
        payAdapter.replaceAll(getData());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPayActivity.this.finish();
            }
        });
        titlebarTitle.setText("账户充值");
        // userName is read from PHONE_KEY, so the "user_name" parameter sent to the server is the
        // stored phone value.
        userId = sp.getString(ServerUrls.USER_ID_KEY, "");
        userName = sp.getString(ServerUrls.PHONE_KEY, "");

        // The change listeners below are not yet attached, so this only sets the starting state
        // that matches payType "zfb".
        tvZfb.setCbChecked(true);
        tvZfb.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // A click on the row toggles its own checkbox, and the change listener attached
                // next then updates the other box and payType.
                superTextView.setCbChecked(!superTextView.getCbisChecked());
            }
        }).setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch sets the other box to the opposite state, so the pair behaves as a
                // choice of one. For example, unchecking Alipay checks WeChat and sets payType to
                // "wx". The other box's own listener may fire in turn, but it sets payType to that
                // same value.
                if (isChecked) {
                    tvWx.setCbChecked(false);
                    payType = "zfb";
                } else {
                    tvWx.setCbChecked(true);
                    payType = "wx";
                }
            }
        });
        tvWx.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                superTextView.setCbChecked(!superTextView.getCbisChecked());
            }
        }).setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = "wx";
                    tvZfb.setCbChecked(false);
                } else {
                    tvZfb.setCbChecked(true);
                    payType = "zfb";
                }
            }
        });

        // The Alipay path checks only the amount. The WeChat path first requires the WeChat app to
        // be installed, then checks the amount. Only null and "0" are rejected, and any other
        // string is sent on as it is.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType.equals("zfb")) {
                    if (money != null && !money.equals("0")) {
                        startAlipay(userId, userName, money);
                    } else {
                        ToastUtil.show(activity,  "支付金额不能为空！");
                    }
                } else if (payType.equals("wx")) {
                    // wxApi is created and registered on every press and must be set before
                    // startWxPay, whose response handler uses it.
                    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID",
                            true);
                    // 将该app注册到微信
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    if (!wxApi.isWXAppInstalled()) {
                        Toast.makeText(activity, "请安装微信客户端",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (money != null && !money.equals("0")) {
                            startWxPay(userId, userName, money);
                        } else {
                            ToastUtil.show(activity,  "支付金额不能为空！");
                        }
                    }

                }
            }
        });
    }

    /**
     * Entries of type TYPE_AMOUNT carry an amount string. The trailing TYPE_AMOUNT_INPUT entry has
     * a null amount.
     */
    public ArrayList<Message2> getData() {
        ArrayList<Message2> items = new ArrayList<Message2>();

        // The five fixed amounts appear in the grid in this order. The loop wraps each one as a
        // TYPE_AMOUNT entry, and the input entry is appended last.
        String[] amounts = new String[]{"10", "20", "30", "50", "100"};

        for (int i = 0; i < amounts.length; i++) {
            items.add(new Message2(Message2.TYPE_AMOUNT, amounts[i]));

        }
        items.add(new Message2(Message2.TYPE_AMOUNT_INPUT, null));
        return items;
    }

    /**
     * Posts user_id, user_name and money as form parameters. On a reply, it parses the JSON into a
     * map, takes its "data" string and runs AlipayTask with that string. The IPayListener passed
     * to the task decides what happens after the payment.
     */
    void startAlipay(String userId, String userName, String money) {
        OkHttpUtils.post()
                .url("https://api.example/pay/app/alipay.php")
                .addParams("user_id", userId)
                .addParams("user_name", userName)
                .addParams("money", money)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure only shows a toast and sends no "action_qx" broadcast,
                        // unlike the payment outcomes below.
                        ToastUtil.show(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map map = JsonUtil.toMap(response);
                        // If the reply has no "data" key this is null, and the null is still
                        // passed to the task.
                        String Data = (String) map.get("data");
                        AlipayTask task = new AlipayTask(MyPayActivity.this,
                                new IPayListener() {

                                    @Override
                                    public void onPaySuccess() {
                                        Intent intent = new Intent(activity, AccountBalanceActivity.class);
                                        // With CLEAR_TOP, an AccountBalanceActivity already in the
                                        // back stack is brought forward and the activities above
                                        // it are removed. This screen then finishes as well.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        MyPayActivity.this.finish();
                                    }

                                    @Override
                                    public void onPayFail() {
                                        ToastUtil.show(activity, "支付失败");
                                        Intent ent = new Intent();
                                        // Failure, cancel and connection error each send this same
                                        // action, so a receiver for "action_qx" cannot tell them
                                        // apart.
                                        ent.setAction("action_qx");
                                        sendBroadcast(ent);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        ToastUtil.show(activity, "取消支付");
                                        Intent ent = new Intent();
                                        ent.setAction("action_qx");
                                        sendBroadcast(ent);
                                    }

                                    @Override
                                    public void onPayConnectError() {
                                        ToastUtil.show(activity, "网络错误");
                                        Intent ent = new Intent();
                                        ent.setAction("action_qx");
                                        sendBroadcast(ent);
                                    }
                                });
                        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
                        // instead of waiting in the default serial queue.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                Data);
                        Log.e("ZFB", "DATA=" + Data);

                    }
                });

    }

    /**
     * Posts the same three parameters as startAlipay. The reply's fields are copied into a WeChat
     * PayReq and sent through wxApi, which the Pay handler assigns before calling this method.
     */
    void startWxPay(String userId, String userName, String money) {

        OkHttpUtils.post()
                .url("https://api.example/pay/app/wx.php?")
                .addParams("user_id", userId)
                .addParams("user_name", userName)
                .addParams("money", money)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(activity, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map map = JsonUtil.toMap(response);
                        Log.e("微信返回数据", response.toString());
                        PayReq req = new PayReq();
                        // Each lowercase key of the reply map fills the matching PayReq field one
                        // to one, and a missing key leaves that field null.
                        req.appId = (String) map.get("appid");
                        req.partnerId = (String) map.get("partnerid");
                        req.prepayId = (String) map.get("prepayid");
                        req.packageValue = (String) map.get("package");
                        req.nonceStr = (String) map.get("noncestr");
                        req.timeStamp = (String) map.get("timestamp");
                        req.sign = (String) map.get("sign");
                        wxApi.sendReq(req);

                    }
                });
    }


    /**
     * Called from PayAdapater when the chosen amount changes. It updates the coin label and stores
     * the value that the Pay button checks; a value of "50" shows "可获得50平台币" and sets money to
     * "50".
     */
    @Override
    public void onAmountChanged(String value) {

        tvPtb.setText("可获得" + value + "平台币");
        money = value;
    }
}

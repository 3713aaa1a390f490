/*
 * Searches for gifts by the text passed in the intent extra "text" and lists the results in a
 * vertical RecyclerView. onCreate sets the layout, binds the views, attaches the layout manager
 * and wires close and the title, then posts one search. The response is read as a JSON map whose
 * "code" picks the outcome. A code of "1" parses "success" into a list for LB_ItemAdapter, and "2"
 * shows "success" as a toast. "0", any other code or a failed request leaves the list without an
 * adapter.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.LB_ItemAdapter;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class LB_SearchActivity extends AutoLayoutBaseActivity {

    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.myRecycle)
    RecyclerView myRecycle;
    private LB_SearchActivity activity;
    LB_ItemAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The search text from the intent; it stays null when there is no intent and is passed as is
     * to searchGifts.
     */
    String text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_lb_item);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        myRecycle.setLayoutManager(layoutManager);
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            text = intent.getStringExtra("text");
        }
        searchGifts(text);
    }

    private void initViews() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("\u793c\u5305\u641c\u7d22");
    }

    private void searchGifts(String name) {

        // The search text is sent as the POST form parameter "name".
        OkHttpUtils.post().url("http://api.example/?ct=azlb&ac=search&name="
        ).addParams("name", name).build().execute(new StringCallback() {
            // Network failures are silent, with no toast and no adapter.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Values come back as strings, so "success" holds the list's JSON text when the
                // code is "1" and a message when it is "2".
                Map<String, String> map = JsonUtil.toMap(response);
                String code = map.get("code");

                if (code.equals("0")) {

                } else if (code.equals("1")) {
                    // The anonymous TypeToken subclass captures the full generic type, so
                    // JsonUtil.toList gets List<HomeGame_lb_xs_Info> rather than a raw List.
                    Type type = new TypeToken<List<HomeGame_lb_xs_Info>>() {
                    }.getType();

                    List<HomeGame_lb_xs_Info> list = JsonUtil.toList(map.get("success"), type);
                    // Each code "1" response builds a new adapter that replaces any earlier one.
                    adapter = new LB_ItemAdapter(activity, list);
                    myRecycle.setAdapter(adapter);
                } else if (code.equals("2")) {
                    String res = map.get("success");
                    ToastUtil.show(activity, res);
                }
            }
        });

    }
}

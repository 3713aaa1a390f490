/*
 * Shows game gift data as a vertical RecyclerView list, in a screen with a title bar and a close
 * control. onCreate sets the layout, binds the views through ButterKnife, attaches a linear layout
 * manager, wires the close control and title, and then starts one load through GameLbItemLoader.
 * The list gets an adapter only when that load succeeds, built from the three lists the listener
 * passes. On failure a toast is shown and the list keeps no adapter.
 */
package evtatro.bjkyzh.yxpt.activity;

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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.ToastUtil;
import evtatro.bjkyzh.yxpt.adapter.GameLBAdapter;
import app.network.GameLbItemLoader;
import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.GameLbItemListener;

public class Game_lb_ItemActivity extends AutoLayoutBaseActivity {

    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.myRecycle)
    RecyclerView myRecycle;
    private Game_lb_ItemActivity activity;
    RecyclerView.LayoutManager layoutManager;
    private GameLBAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setContentView must come before ButterKnife.bind, because binding looks up the fields'
        // ids in the view hierarchy this layout creates.
        setContentView(R.layout.act_lb);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        ButterKnife.bind(this);
        // The layout is vertical and not reversed, so items run top to bottom in adapter order.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        myRecycle.setLayoutManager(layoutManager);
        initViews();
        loadGifts();
    }

    private void initViews() {
        // Tapping the close container ends the activity; titlebarClose is bound but gets no
        // listener here.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("\u6e38\u620f\u793c\u5305");
    }

    private void loadGifts() {

        // Until Success arrives, myRecycle has a layout manager but no adapter, so it shows
        // nothing.
        new GameLbItemLoader().load(activity, new GameLbItemListener() {
            @Override
            public void Success(List<HomeGame_Lb_Like_Info> like, List<HomeGame_Lb_Like_Info> other, List<HomeGame_lb_xs_Info> xs) {
                adapter = new GameLBAdapter(activity, like, other, xs);
                myRecycle.setAdapter(adapter);
            }

            @Override
            public void Error(String str) {
                // The error string passed in is not shown; the toast text is fixed.
                ToastUtil.show(activity, "网络连接失败");
            }
        });

    }
}

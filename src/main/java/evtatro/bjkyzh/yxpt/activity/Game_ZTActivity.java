/*
 * Lists game topics in a vertical RecyclerView. onCreate binds the views, requests the first page
 * of topics, and then sets the layout manager, the close handler and the title. When the loader
 * reports success, a new adapter over the returned list is put on the RecyclerView.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.Home_frg_ZT_Adapter1;
import app.network.HomeZtLoader;
import evtatro.bjkyzh.yxpt.entity.Home_ZT_Info;
import evtatro.bjkyzh.yxpt.listener.Home_ZT_Listener;

/**
 * 游戏专题
 */

public class Game_ZTActivity extends AutoLayoutBaseActivity {
    /**
     * Page number passed to the loader. It starts at 1 and nothing here changes it, so only the
     * first page is requested.
     */
    int page = 1;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    public ImageView iv_close;
    @Bind(R.id.titlebar_title)
    public TextView tv_title;
    @Bind(R.id.home_fct_zt_recyclerView)
    public RecyclerView recyclerView;
    //专题
    //数据
    private List<Home_ZT_Info> topics;
    private Home_frg_ZT_Adapter1 adapter;
    private Game_ZTActivity activity;
    RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.act_game_zt);
        // Bound before loadTopics so the load callback can reach recyclerView.
        ButterKnife.bind(activity);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        //1.加载专题数据
        loadTopics(page);
        // The layout manager is set after the load starts. RecyclerView lays out nothing until it
        // has both a layout manager and an adapter, so the two may arrive in either order.
        initViews();
    }

    void initViews() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Game_ZTActivity.this.finish();
            }
        });
        tv_title.setText("游戏专题");
    }
    private void loadTopics(int page) {
        HomeZtLoader ztLoader = new HomeZtLoader();
        ztLoader.load(activity, page, new Home_ZT_Listener() {
            @Override
            public void Success(List<Home_ZT_Info> datas, int currentPage, int totalPage) {
                // Each success builds a new adapter over datas and replaces any earlier one rather
                // than appending to it.
                adapter = new Home_frg_ZT_Adapter1(activity, datas);
                recyclerView.setAdapter(adapter);
                Log.e("专题",datas.size()+"--------2222222222222222222222222222222");
            }
        });
    }
}

/*
 * Lists large games in a paged RecyclerView that grows when the user pulls to load more, and
 * redraws rows when download progress changes. onCreate sets up the list, then loadPage asks
 * BigGameLoader for page 1, and its listener appends the rows to dataList and notifies the
 * adapter. A load-more pull raises page and loads it unless a load is already running; the loading
 * flag and the page counter are the state shared between the pull handler and the listener, and an
 * error rolls page back. The download watcher is registered between onResume and onPause.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.BigGamesAdapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.listener.BigGameListener;
import app.network.BigGameLoader;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 大型游戏
 */

public class BigGames extends AutoLayoutBaseActivity {

    private List<Home_ZX_Info> dataList;
    @Bind(R.id.close)
    AutoLinearLayout close;
    private ImageView titlebarClose;
    private TextView titlebarTitle;
    private RecyclerView recyclerView;
    /**
     * Pages start at 1; a load-more that starts a load increments this before loading.
     */
    int page=1;

    private BigGamesAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private boolean loading;
    private BigGames activity;

    private DownloadManagerDown downloadManager;
    /**
     * Every download update redraws the whole list so each row can show current download state;
     * the null check covers an update arriving before the adapter exists.
     */
    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry downloadEntry) {
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.act_biggames);
        // Binding must precede initView, which sets a click listener on the bound close field.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        downloadManager=DownloadManagerDown.getInstance(activity);
        dataList=new ArrayList<>();
        initView();
        // recyclerView is only looked up in initView, so the layout manager has to be set after
        // that call.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        loadPage(page);
    }

    private void initView() {

        titlebarClose=(ImageView)findViewById(R.id.titlebar_close);
        titlebarTitle=(TextView)findViewById(R.id.titlebar_title);
        recyclerView=(RecyclerView)findViewById(R.id.RecyclerView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("大型游戏");
        // Starting from an empty list and page 1 makes the first loadPage call fetch page 1;
        // loadPage adds into this same list before notifying the adapter.
        dataList.clear();
        page=1;
        adapter=new BigGamesAdapter(activity,dataList);
        recyclerView.setAdapter(adapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer animation is told to finish after a 1000 ms delay, whether or not the
                // requested page has answered by then.
                refreshLayout.finishLoadMore(1000);
                // Once load-more is marked finished no request is made.
                if(refreshLayout.isLoadmoreFinished()){
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }else {
                    // loading stays set until the page's answer or error arrives.
                    if (!loading){
                        loading=true;
                        page++;
                        loadPage(page);
                    }

                }
            }
        });
    }

    /**
     * The page parameter hides the field, which is why the Error callback reaches the field
     * through BigGames.this.
     */
    private void loadPage(int page) {
        new BigGameLoader().load(activity, page, new BigGameListener() {
            @Override
            public void Success(List<Home_ZX_Info> data, int nextPage,int totalPage) {
                // Clearing the flag first lets the next pull start another page.
                loading=false;
                dataList.addAll(data);
                // Equal values mark the last page, for example nextPage 3 with totalPage 3, which
                // shows its rows and the toast.
                if (nextPage==totalPage){
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(activity,"已到最底部");
                }else {
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }

            @Override
            public void Error(String errorMsg) {
                // 这一页没有加载，下次重新请求这一页
                BigGames.this.page--;
                loading=false;
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Watching only while resumed keeps download updates from redrawing the list when it is
        // not shown.
        downloadManager.addWatcher(downloadWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeWatcher(downloadWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watcher was already removed in onPause, so this call repeats that removal when the
        // activity is destroyed.
        downloadManager.removeWatcher(downloadWatcher);
    }
}

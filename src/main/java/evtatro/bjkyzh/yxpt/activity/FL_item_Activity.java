/*
 * Shows a paged game list for one category, with a drop-down filter menu for category, sort order,
 * year and size. The first successful load caches the filter option lists and builds the menu from
 * them. Each later load appends its rows to the shared items list that the adapter displays. A
 * filter choice resets the list to page 1 and reloads with the new ids, while pulling up for more
 * loads the next page with the current ids. A download watcher, registered only while the screen
 * is resumed, redraws every row whenever any download entry changes.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.Fl_item_Adapter;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Size;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_YEAR;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.listener.INewFLListener;
import app.network.FilteredGameLoader;
import evtatro.bjkyzh.yxpt.ui.FilterMenuAdapter;
import evtatro.bjkyzh.yxpt.ui.FilterState;
import evtatro.bjkyzh.yxpt.util.LogUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class FL_item_Activity extends AutoLayoutBaseActivity implements OnFilterDoneListener {
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    private TextView titleView;
    @Bind(R.id.close)
    AutoLinearLayout close;

    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private FL_item_Activity activity;

    @Bind(R.id.RecyclerView)
    RecyclerView recyclerView;

    boolean loading;
    private SmartRefreshLayout refreshLayout;
    private Fl_item_Adapter adapter;
    private String listType = "2";


    private int startPage = 1;
    /**
     * These stay null until the first successful load, and that null check is how loadItems knows
     * to cache the lists and build the menu only once.
     */
    List<FL_INFO_Top> topFilters = null;
    List<FL_INFO_Size> sizeFilters = null;
    List<FL_INFO_YEAR> yearFilters = null;
    List<Home_ZX_Info> items = new ArrayList<>();
    /**
     * Replaced in onCreate by the "id" extra, and later by the id of the category picked in the
     * filter menu.
     */
    private String categoryId = "1";
    private int page = 1;
    private String orderId = "0";
    private String extraId = "0";
    /**
     * "0" is the value onClear restores for size and year, so it stands for no filter chosen.
     */
    private String sizeFilterId = "0";
    private String yearFilterId = "0";
    private int selectedIndex;
    private String categoryName;


    private DownloadManagerDown downloadManager;
    /**
     * Redraws the whole range of loaded rows rather than locating the row for the changed entry,
     * so each download update touches every visible item.
     */
    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(0, items.size());
            }
        }
    };
    /**
     * Comes from the "postion" extra, or -1 when that extra is absent, and is only passed on to
     * the filter menu adapter.
     */
    private int position;
    private int currentIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_fl_item);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        downloadManager = DownloadManagerDown.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra("id");
            categoryName = intent.getStringExtra("name");
            // The key must match the sender's spelling exactly, or the default of -1 is used.
            position = intent.getIntExtra("postion", -1);
            LogUtil.log("----------xxxxx", position + "我是CID的数字");

            // The first request is sent before initViews creates the adapter, and the success
            // callback calls that adapter, so it must already exist when a result arrives.
            loadItems(categoryId, page, orderId, extraId, sizeFilterId, yearFilterId);

        }
        initViews();

    }

    /**
     * The first tab is titled with the category name passed in, and the three cached lists supply
     * the menu's choices.
     */
    private void setupFilterMenu(List<FL_INFO_Top> topFilters, List<FL_INFO_YEAR> yearFilters, List<FL_INFO_Size> sizeFilters) {
        String[] titles = {categoryName, "时间排序", "筛选"};


        dropDownMenu.setMenuAdapter(new FilterMenuAdapter(this, titles, topFilters, yearFilters, sizeFilters, position, this));
    }

    /**
     * The menu stores its selection indices in the FilterState singleton, and this method maps
     * them to ids through the cached lists. For example, a yearIndex of "2" sets yearFilterId to
     * the id of yearFilters.get(2).
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Tab index 2 is the filter tab, which keeps its title; every other tab shows the chosen
        // option's text as its indicator.
        if (position != 2) {
            dropDownMenu.setPositionIndicatorText(FilterState.getInstance().indicatorPosition, FilterState.getInstance().indicatorText);
        }

        dropDownMenu.close();
        Log.e("0...", FilterState.getInstance().yearIndex + "");
        // The year and size indices are stored as strings. A null index leaves the previous id in
        // place.
        if (FilterState.getInstance().yearIndex != null)
            yearFilterId = yearFilters.get(Integer.parseInt(FilterState.getInstance().yearIndex)).getId();
        if (FilterState.getInstance().sizeIndex != null)
            sizeFilterId = sizeFilters.get(Integer.parseInt(FilterState.getInstance().sizeIndex)).getId();

        categoryId = topFilters.get(FilterState.getInstance().categoryIndex).getId();

        // The old rows are cleared before the reload, because loadItems appends, so the filtered
        // results replace the list instead of extending it.
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        Log.e("...resume.", categoryId + page + orderId + extraId + sizeFilterId + yearFilterId);

        loadItems(categoryId, page, orderId, extraId, sizeFilterId, yearFilterId);

    }

    /**
     * Clears only the extra, size and year ids, leaving category and order unchanged, and starts
     * no reload of its own.
     */
    @Override
    public void onClear() {
        extraId = "0";
        sizeFilterId = "0";
        yearFilterId = "0";
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titlebarTitle.setText(categoryName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        items.clear();
        page = 1;
        adapter = new Fl_item_Adapter(activity, items);
        // Change animations are turned off so that the repeated range-change calls from the
        // download watcher redraw rows in place without animating them.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.isRefreshing();
        // Each pull advances page before loading, so the request asks for the next page using
        // whatever filter ids are current. The footer is closed after the 2000 ms delay passed to
        // finishLoadMore.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                page++;
                if (refreshlayout.isLoadmoreFinished()) {
                    adapter.notifyItemRemoved(adapter.getItemCount());
                } else {
                    if (!loading) {
                        loading = true;
                        loadItems(categoryId, page, orderId, extraId, sizeFilterId, yearFilterId);
                        loading = false;
                    }
                }
            }
        });

    }

    /**
     * 联网请求列表数据
     *
     * @param cid   当前分类id
     * @param page  当前页码
     * @param order 排序
     * @param extra 其他筛选条件
     * @param size  大小标签
     * @param year  年份标签
     */

    private void loadItems(String cid, int page, String order, String extra, String size, String year) {
        // Every parameter is passed straight to FilteredGameLoader, and results come back through
        // the INewFLListener callback, which appends the games to items.
        new FilteredGameLoader().load(activity, cid, page, order, extra, size, year, new INewFLListener() {
            @Override
            public void Success(List<Home_ZX_Info> games, List<FL_INFO_Top> topList, List<FL_INFO_YEAR> yearList, List<FL_INFO_Size> sizeList, int count, int size) {
                if (topFilters == null) {
                    topFilters = topList;
                    sizeFilters = sizeList;
                    yearFilters = yearList;
                    setupFilterMenu(topList, yearList, sizeList);
                }
                items.addAll(games);
                // When count equals size, the last page's rows are shown with the "bottom reached"
                // toast.
                if (count == size) {
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(FL_item_Activity.this.activity, "已到最底部");
                } else {
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        });
    }


    /**
     * Registration here is paired with removal in onPause. The full refresh picks up download
     * progress that changed while the watcher was detached.
     */
    @Override
    public void onResume() {
        super.onResume();
        downloadManager.addWatcher(downloadWatcher);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeWatcher(downloadWatcher);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.removeWatcher(downloadWatcher);
        // The filter selection lives in a singleton that outlives this screen, so it is reset here
        // to stop the next opening from inheriting stale indices.
        FilterState.getInstance().reset();
    }

}

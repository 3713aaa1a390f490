/*
 * Shows a paged ranking list: onViewCreated resets the shared row list and page, builds the
 * adapter over that list, wires the RecyclerView and load-more listener in initBase, then requests
 * page 1 through RankingApi. Each load-more that passes the guard bumps page and requests it, and
 * the callback appends the rows to the same list the adapter holds and refreshes it. isLoading
 * blocks a second request until the pending one answers with rows or an error. While resumed, a
 * watcher on the download manager refreshes the visible rows on every download update.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.PaihangbangAdapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.IHomeFragment_PH_Listener;
import app.network.RankingApi;
import evtatro.bjkyzh.yxpt.util.AppUtil;

public class HomeFragment_PH extends BaseFragment {


    private RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Built over itemInfos itself, so appending to that list and notifying is how new rows appear.
     */
    private PaihangbangAdapter adapter;
    /**
     * Set by load-more before a request and cleared by either callback, so at most one load-more
     * request is pending.
     */
    boolean isLoading;

    public static HomeFragment_PH newInstance() {
        return new HomeFragment_PH();
    }

    View view;
    /**
     * Assigned in onViewCreated; onResume, onPause and onDestroy use it without a null check.
     */
    private DownloadManagerDown mDownloadManager;


    private Home_ZX_Info top1 = new Home_ZX_Info();
    private Home_ZX_Info top2 = new Home_ZX_Info();
    private Home_ZX_Info top3 = new Home_ZX_Info();
    /**
     * Never reassigned, so the adapter keeps seeing every page appended here.
     */
    private List<Home_ZX_Info> itemInfos = new ArrayList<>();
    /**
     * Page number sent with the next ranking request. It starts at 1 and grows by one on each
     * load-more that sends a request.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragemnt, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDownloadManager = DownloadManagerDown.getInstance(getActivity());
        // Resets the list and page so a recreated view starts again from page 1 with no rows.
        if (itemInfos != null) {
            itemInfos.clear();
            page = 1;
        }
        adapter = null;
        adapter = new PaihangbangAdapter(getActivity(), itemInfos);
        // initBase must run before addData: it attaches the adapter and shows the loading dialog
        // that the callback dismisses.
        initBase();
        addData(page);
        itemInfos.clear();
    }

    /**
     * 初始化基础组件
     */
    private void initBase() {
        AppUtil.showLoading(getContext(), "正在加载...");
        recyclerView = view.findViewById(R.id.phb_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // No change animation, so the watcher's frequent range refreshes redraw rows without
        // flicker.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the footer animation after 500 ms whether or not the request has answered.
                refreshLayout.finishLoadMore(500);
                Log.e("page====", page + "");
                // Nothing is requested when the layout reports no more data or a request is still
                // pending.
                if (refreshLayout.isLoadmoreFinished() || isLoading) {
                } else {
                    // isLoading stays set until the page's rows or error arrive.
                    isLoading = true;
                    page++;
                    addData(page);
                }
            }
        });
    }

    /**
     * Requests one page of the ranking. requestedPage is captured so the callback acts on the page it
     * asked for, not on whatever page is when the reply arrives.
     */
    private void addData(final int requestedPage) {
        RankingApi rankingApi = new RankingApi();
        rankingApi.loadRanking(getActivity(), new IHomeFragment_PH_Listener() {
            @Override
            public void PHAll(Home_ZX_Info top1, Home_ZX_Info top2, Home_ZX_Info top3, List<Home_ZX_Info> itemInfos) {

            }

            @Override
            public void PH_top1(Home_ZX_Info top1) {
                // Stores the top entries; nothing else in this class reads them.
                HomeFragment_PH.this.top1 = top1;
            }

            @Override
            public void PH_top2(Home_ZX_Info top2) {
                HomeFragment_PH.this.top2 = top2;
            }

            @Override
            public void PH_top3(Home_ZX_Info top3) {
                HomeFragment_PH.this.top3 = top3;
            }

            @Override
            public void Ph_item(List<Home_ZX_Info> itemInfos) {
                isLoading = false;
                // Appends rather than replaces: page 1 with 20 rows, then page 2 with 20, leaves
                // 40 rows.
                HomeFragment_PH.this.itemInfos.addAll(itemInfos);
                Log.e("ym====", requestedPage + "");
                // Both branches refresh the whole list; they differ only in what they log.
                if (requestedPage > 1) {
                    adapter.notifyDataSetChanged();
                    Log.e("排行数据", HomeFragment_PH.this.itemInfos.toString());
                    Log.e("position", requestedPage + "");
                } else {
                    adapter.notifyDataSetChanged();
                    Log.e("position======", requestedPage + "");
                }
                AppUtil.dismissLoading();
            }

            @Override
            public void ph_Error(String msg) {
                isLoading = false;
                // Dismissing here too keeps the initial loading dialog from staying up when a
                // request fails.
                AppUtil.dismissLoading();
            }
        }, requestedPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; the refresh picks up download progress that changed while
        // paused.
        mDownloadManager.addWatcher(watcher);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDownloadManager.removeWatcher(watcher);
    }

    private DataWatcher watcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (adapter != null) {
                // Refreshes positions 0 through the list size: with 20 rows, 21 positions starting
                // at 0.
                adapter.notifyItemRangeChanged(0, itemInfos.size() + 1);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing again here covers a destroy that did not pass through onPause after the last
        // addWatcher.
        mDownloadManager.removeWatcher(watcher);
    }
}

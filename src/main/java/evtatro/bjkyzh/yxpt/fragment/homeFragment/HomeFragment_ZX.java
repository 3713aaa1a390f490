/*
 * Shows a home list of games together with LunBoInfo entries. onCreateView builds the adapter over
 * the two field lists, attaches it in initView, then asks HomeZxLoader for data; the success
 * callback clears and refills those same lists in place and notifies the adapter. While resumed, a
 * watcher on the download manager refreshes the rows on every download update.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.Home_frg_zx_Adapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.Home_ZX_Listener;
import app.network.HomeZxLoader;

public class HomeFragment_ZX extends BaseFragment {
    RecyclerView.LayoutManager manager;
    View view;
    /**
     * Never reassigned, so the adapter built over it sees each refill.
     */
    List<Home_ZX_Info> gameInfos = new ArrayList<>();
    List<LunBoInfo> lb_info = new ArrayList<>();
    private Home_frg_zx_Adapter adapter;
    private RecyclerView myRecycler;
    private DownloadManagerDown mDownloadManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fct_zx, null);
        mDownloadManager = DownloadManagerDown.getInstance(getContext());
        // Created before initView, which attaches it to the RecyclerView.
        adapter = new Home_frg_zx_Adapter(getActivity(), gameInfos, lb_info);
        initView();
        initData();
        return view;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        myRecycler = (RecyclerView) view.findViewById(R.id.rv_list);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myRecycler.setLayoutManager(manager);
        // No change animation, so the watcher's frequent range refreshes redraw rows without
        // flicker.
        myRecycler.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) myRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        myRecycler.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HomeZxLoader homeZxLoader = new HomeZxLoader();
        homeZxLoader.load(getActivity(), new Home_ZX_Listener() {
            @Override
            public void Success(List<Home_ZX_Info> gameInfos, List<LunBoInfo> lunBoInfos) {
                // Clearing first means a repeated success replaces the rows instead of adding
                // duplicates.
                HomeFragment_ZX.this.gameInfos.clear();
                HomeFragment_ZX.this.gameInfos.addAll(gameInfos);
                HomeFragment_ZX.this.lb_info.clear();
                HomeFragment_ZX.this.lb_info.addAll(lunBoInfos);
                adapter.notifyDataSetChanged();
            }

            // LB and Error do nothing; after an error the lists keep their previous contents,
            // empty on first load.
            @Override
            public void LB(List<LunBoInfo> lunBoInfos) {

            }

            @Override
            public void Error(String msg) {

            }
        });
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
                // Covers two more positions than there are games: with 10 games, 12 positions
                // starting at 0.
                adapter.notifyItemRangeChanged(0, gameInfos.size() + 2);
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

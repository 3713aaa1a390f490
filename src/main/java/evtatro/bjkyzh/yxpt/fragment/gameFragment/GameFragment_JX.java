/*
 * Lists home-page game entries in a RecyclerView and keeps the rows in step with download
 * progress. The adapter is built over the two list fields mlb and mtj, which the HomeLoader
 * callback clears and refills in place before notifying the adapter, so those list instances must
 * never be replaced. A DataWatcher registered with the download manager in onResume, and removed
 * in onPause and onDestroy, refreshes the rows on each download update.
 */
package evtatro.bjkyzh.yxpt.fragment.gameFragment;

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
import evtatro.bjkyzh.yxpt.adapter.GameFragement_Adapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.HotGameListener;
import app.network.HomeLoader;

public class GameFragment_JX extends BaseFragment {
    private View view;

    private RecyclerView myRecycleView;
    private DownloadManagerDown mDownloadManager;
    /**
     * Shared with the adapter by reference; refill it, never reassign it.
     */
    List<Home_ZX_Info> mtj = new ArrayList<>();
    List<LunBoInfo> mlb = new ArrayList<>();
    private GameFragement_Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes from the XML are not applied.
        view = inflater.inflate(R.layout.frg_game_jx, null);
        mDownloadManager = DownloadManagerDown.getInstance(getContext());
        adapter = new GameFragement_Adapter(getActivity(),mlb, mtj);
        initView();
        addData();
        return view;
    }

    private void initView() {
        myRecycleView = (RecyclerView) view.findViewById(R.id.RecyclerView_game);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecycleView.setLayoutManager(layoutManager);

        // Zero change duration and no change animations let the frequent notifyItemRangeChanged
        // calls from the watcher redraw rows in place.
        myRecycleView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) myRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        myRecycleView.setAdapter(adapter);



    }

    private void addData() {
        HomeLoader homeLoader = new HomeLoader();
        // Only the Home callback updates the screen; TJ and LB are received and ignored.
        homeLoader.load(GameFragment_JX.this.getActivity(), new HotGameListener() {
            @Override
            public void Home(List<LunBoInfo> lunBoInfos, List<Home_ZX_Info> tjInfoDetailses) {
                mlb.clear();
                mtj.clear();
                mlb.addAll(lunBoInfos);
                mtj.addAll(tjInfoDetailses);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void TJ(List<Home_ZX_Info> tjInfoDetailses) {

            }

            @Override
            public void LB(List<LunBoInfo> lbInfos) {

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        mDownloadManager.addWatcher(watcher);
        // Re-binds the rows on return, so download states that changed while the watcher was
        // removed are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDownloadManager.removeWatcher(watcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDownloadManager.removeWatcher(watcher);
    }

    /**
     * Created with the fragment, before onCreateView builds the adapter, hence the null check
     * inside.
     */
    private DataWatcher watcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (adapter != null) {
                // Refreshes two more positions than mtj holds: with 10 entries it marks positions
                // 0 to 11 as changed.
                adapter.notifyItemRangeChanged(0, mtj.size() + 2);
            }
        }
    };
}

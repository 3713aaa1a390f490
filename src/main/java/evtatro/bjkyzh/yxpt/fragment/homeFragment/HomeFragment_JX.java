/*
 * Shows the recommended home page in a RecyclerView whose adapter holds two lists, mlb and mtj,
 * which HomeLoader callbacks fill. onCreateView builds the adapter, shows a loading dialog, sets
 * up the list and starts the request. The Home callback replaces both lists and closes the dialog,
 * while TJ and LB append to them. A download watcher is added in onResume and removed in onPause
 * and onDestroy; it redraws the rows whenever a download entry changes.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.OneRecycleAdapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.HotGameListener;
import app.network.HomeLoader;
import evtatro.bjkyzh.yxpt.util.AppUtil;

/**
 * 主页推荐界面
 */
public class HomeFragment_JX extends BaseFragment {
    //定义承载fragment的view
    private View rootView = null;
    /**
     * 存放返回的主页数据
     **/
    List<LunBoInfo> mlb = new ArrayList<>();
    /**
     * mlb and mtj are the lists handed to the adapter, so the callbacks change them in place with
     * clear and addAll rather than assigning new lists.
     */
    List<Home_ZX_Info> mtj = new ArrayList<>();
    /**
     * 下载管理器
     **/
    private DownloadManagerDown mDownloadManager;
    /**
     * 主页推荐的recyclerview的适配器
     **/
    private OneRecycleAdapter adapter;
    /**
     * 主页recycler的 manager
     **/
    RecyclerView.LayoutManager manager;

    /**
     * 主页数据地址
     **/
    private String url = "http://games.example/?ct=azindex";
    /**
     * 页面控件
     **/

    private EditText iv_seach;
    RecyclerView recyclerView;

    /**
     * 下载任务变化的监听，有更新时刷新列表
     **/
    private DataWatcher watcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (adapter != null) {
                // The range starts at 0 and covers mtj.size() + 2 positions; with 5 entries in
                // mtj, positions 0 to 6 are redrawn.
                adapter.notifyItemRangeChanged(0, mtj.size() + 2);
            }
        }
    };

    //返回这个 Fragment
    public static HomeFragment_JX newInstance() {
        return new HomeFragment_JX();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fct_jx, container, false);
        //获取下载管理实例
        mDownloadManager = DownloadManagerDown.getInstance(getContext());
        // 初始化适配器
        adapter = new OneRecycleAdapter(getActivity(), mlb, mtj);
        // Of the three callbacks, only Home dismisses this dialog.
        AppUtil.showLoading(getContext(), "正在加载....");
        // initView attaches adapter to the list, so it must run after the adapter is created.
        initView();
        // 请求数据
        addData();
        return rootView;
    }

    /**
     * 初始化页面
     */
    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A zero change duration together with disabled change animations makes the frequent
        // watcher updates redraw rows at once.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Both lists are empty before the adapter is attached; the data comes from addData.
        mtj.clear();
        mlb.clear();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 页面展示的数据请求
     */
    private void addData() {
        //请求数据
        HomeLoader loader = new HomeLoader();
        loader.load(getActivity(), new HotGameListener() {

            @Override
            public void Home(List<LunBoInfo> mlb,
                             List<Home_ZX_Info> mtj) {
                // The parameters hide the fields, hence the HomeFragment_JX.this prefix; both
                // lists are cleared first, so a repeated Home call does not duplicate rows.
                HomeFragment_JX.this.mtj.clear();
                HomeFragment_JX.this.mlb.clear();
                HomeFragment_JX.this.mlb.addAll(mlb);
                HomeFragment_JX.this.mtj.addAll(mtj);
                AppUtil.dismissLoading();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void TJ(List<Home_ZX_Info> mtj) {
                // TJ and LB append and redraw, so a section shows even when Home does not run.
                HomeFragment_JX.this.mtj.addAll(mtj);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void LB(List<LunBoInfo> mlb) {
                HomeFragment_JX.this.mlb.addAll(mlb);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 添加一个下载任务改变观察者,有任务信息改变时，adapter数据刷新
        mDownloadManager.addWatcher(watcher);
        // Redraws on return so the rows show download changes made while the watcher was removed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 解绑定
        mDownloadManager.removeWatcher(watcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑定
        mDownloadManager.removeWatcher(watcher);
    }
}

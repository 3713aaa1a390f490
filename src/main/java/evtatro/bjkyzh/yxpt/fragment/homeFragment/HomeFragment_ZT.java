/*
 * Shows a topic list: on view creation it gives the RecyclerView a vertical layout and asks
 * HomeZtLoader for page 1. The success callback builds a new adapter from the returned list and
 * attaches it, so the list has no adapter until the first reply arrives.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.Home_frg_ZT_Adapter1;
import evtatro.bjkyzh.yxpt.entity.Home_ZT_Info;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.Home_ZT_Listener;
import app.network.HomeZtLoader;

public class HomeFragment_ZT extends BaseFragment {

    /**
     * Nothing in this class changes it, so every request asks for page 1.
     */
    private int page = 1;
    RecyclerView myListView;
    private View view;
    private Home_frg_ZT_Adapter1 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fct_zt, null);
        initView();
        // Requests page 1 once per view creation. The page count and page size passed back to
        // the callback are not used.
        addData(page);
        return view;
    }

    /**
     * Must run before addData, since the callback sets the adapter on myListView.
     */
    void initView() {
        myListView = (RecyclerView) view.findViewById(R.id.home_fct_zt_recyclerView);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myListView.setLayoutManager(manager);
    }

    RecyclerView.LayoutManager manager;

    //获取首页专题数据
    private void addData(final int page) {

        HomeZtLoader ztLoader = new HomeZtLoader();
        ztLoader.load(getActivity(), page, new Home_ZT_Listener() {
            @Override
            public void Success(List<Home_ZT_Info> gameInfos, int pagecount, int pagesize) {
                // Each success replaces the adapter with one over the new list instead of updating
                // the old one.
                adapter = new Home_frg_ZT_Adapter1(getContext(), gameInfos);
                myListView.setAdapter(adapter);
            }
        });
    }
}

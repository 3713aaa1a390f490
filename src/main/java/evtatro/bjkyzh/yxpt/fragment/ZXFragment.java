/*
 * Builds the 资讯 screen from the frg_home layout: a ViewPager with two child pages,
 * HomeFragment_Home and InformationFragment, linked to a FlymeTabStrip. getChildFragmentManager
 * keeps the pages owned by this fragment rather than by the activity.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.danxx.tabstrip.FlymeTabStrip;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.HomeFragmentAdapter;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_Home;

public class ZXFragment extends Fragment {
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // 资讯 hosts the news feed (its votes come back through MainActivity to HomeFragment_Home)
        // and the news list, one page each under a tab strip as on 首页.
        view=inflater.inflate(R.layout.frg_home,null);
        // The order of this list must match the titles passed to the adapter, "首页" then "资讯".
        List<Fragment> pages = new ArrayList<>();
        pages.add(new HomeFragment_Home());
        pages.add(new InformationFragment());
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
        pager.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), pages, "首页", "资讯"));
        ((FlymeTabStrip) view.findViewById(R.id.tabstrip)).setViewPager(pager);
        return view;
    }
}

/*
 * Shows a three-page ViewPager of child fragments under a row of three tab headers with a sliding
 * cursor line. onCreateView inflates the layout and wires the pager and its adapter in initView
 * through findViewById. It then binds the annotated fields and sizes the cursor, so the header
 * views are only usable after the bind call. Tapping a header moves the pager; paging moves the
 * cursor in step with the drag and recolours the selected header's text. screenWidth and res are
 * set during view creation and read later by the listeners.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.HomeFragmentAdapter;
import evtatro.bjkyzh.yxpt.fragment.gameFragment.GameFragment_JX;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_PH;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_ZX;

/**
 * 功能描述:游戏碎片
 */
public class GamesFragmet extends Fragment {
    @Bind(R.id.id_tab01_info)
    TextView idTab01Info;
    @Bind(R.id.id_tab01)
    AutoLinearLayout idTab01;
    @Bind(R.id.id_tab02_info)
    TextView idTab02Info;
    @Bind(R.id.id_tab02)
    AutoLinearLayout idTab02;
    @Bind(R.id.id_tab03_info)
    TextView idTab03Info;
    @Bind(R.id.id_tab03)
    AutoLinearLayout idTab03;
    @Bind(R.id.id_tab_line)
    ImageView idTabLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Root view inflated in onCreateView; initView looks up the pager in it before the annotated
     * fields are bound.
     */
    View view;
    /**
     * Same pager as viewpager, fetched separately because initView runs before ButterKnife.bind.
     */
    private ViewPager mViewPager;
    HomeFragmentAdapter adapter;
    /**
     * Display width in pixels, one third of which is each tab's share of the cursor track.
     */
    private int screenWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_game, null);
        initView();
        // res must be set before any page change, because onPageSelected and resetTextView read
        // it.
        res = getResources();
        ButterKnife.bind(this, view);
        // Must follow the bind call, since it reads idTabLine and the three header layouts.
        initTabLine();
        return view;
    }

    /**
     * 初始化
     */
    void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Pages 0 to 2 added here line up with headers idTab01 to idTab03 and with the indices
        // passed to TabOnClickListener.
        fragments.add(new GameFragment_JX());
        fragments.add(new HomeFragment_ZX());
        fragments.add(new HomeFragment_PH());
        adapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new GamesFragmet.TabOnPageChangeListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 重置文字颜色
     */
    private void resetTextView() {
        // Every header goes back to black first, so only the one that onPageSelected picks ends up
        // highlighted.
        idTab01Info.setTextColor(res.getColor(R.color.black));
        idTab02Info.setTextColor(res.getColor(R.color.black));
        idTab03Info.setTextColor(res.getColor(R.color.black));
    }

    private Resources res;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * 初始化头部游标
     */
    private void initTabLine() {
        // 获取屏幕分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is the current display width, e.g. 1080, which gives a 360-pixel cursor
        // below.
        screenWidth = displayMetrics.widthPixels;
        // 获取滚动线条(id_tab_line)的布局属性
        AutoLinearLayout.LayoutParams tabLineParams = (AutoLinearLayout.LayoutParams) idTabLine
                .getLayoutParams();
        // 为滚动线条(id_tab_line)设置宽度（屏幕宽度的1/3，三个头标各一份）
        tabLineParams.width = screenWidth / 3;
        // 将设置好的属性交给滚动线条(id_tab_line)
        idTabLine.setLayoutParams(tabLineParams);
        // 为头标设置监听器
        idTab01.setOnClickListener(new GamesFragmet.TabOnClickListener(0));
        idTab02.setOnClickListener(new GamesFragmet.TabOnClickListener(1));
        idTab03.setOnClickListener(new GamesFragmet.TabOnClickListener(2));
    }

    /**
     * Moves the pager to a fixed page; setCurrentItem in turn fires the page-change listener,
     * which moves the cursor and recolours the header.
     */
    public class TabOnClickListener implements View.OnClickListener {
        // 将每个头标的编号传入监听器
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }

    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        /**
         * The cursor slides continuously with the drag. For example, on a 1080 px screen, position
         * 1 with offset 0.5 gives a left margin of 1.5 × 360 = 540 px.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // 获取滚动条的布局属性
            LinearLayout.LayoutParams tabLineParams = (LinearLayout.LayoutParams) idTabLine
                    .getLayoutParams();
            // 为滚动条设置偏移宽度
            tabLineParams.leftMargin = (int) ((position + positionOffset) * screenWidth / 3);
            // 将设置好属性交给滚动条
            idTabLine.setLayoutParams(tabLineParams);
        }

        @Override
        public void onPageSelected(int arg0) {
            // 重置文字颜色
            resetTextView();
            // Positions outside 0 to 2 match no case and leave all three headers black.
            switch (arg0) {
                case 0:
                    idTab01Info.setTextColor(
                            res.getColor(R.color.colorAccent));
                    break;
                case 1:
                    idTab02Info.setTextColor(
                            res.getColor(R.color.colorAccent));
                    break;
                case 2:
                    idTab03Info.setTextColor(
                            res.getColor(R.color.colorAccent));
                    break;
            }

        }

    }
}

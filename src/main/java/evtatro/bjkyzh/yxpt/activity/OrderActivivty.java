/*
 * Shows the recharge-record screen as two swipeable tabs, each a fragment that gets the uid from
 * the launching intent under the argument "id". onCreate binds the views, reads the uid, and fills
 * the fragment list in initTabs. It then wraps that list in a FragmentAdapter for the ViewPager,
 * so initTabs must run before the adapter is built. A page-change listener slides an underline
 * image sized to half the screen width and colours the selected tab's label. Destroying the screen
 * resets the shared FilterState singleton.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.FragmentAdapter;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.Games_OrderFragment;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.Ptb_OrderFragment;
import evtatro.bjkyzh.yxpt.ui.FilterState;

public class OrderActivivty extends AutoLayoutBaseActivity {

    private ViewPager viewPager;
    private ImageView tabLine;
    /**
     * Set in initTabLine and read by onPageScrolled to place the underline; it stays zero until
     * initTabLine has run.
     */
    private int screenWidth;//分辨率
    /**
     * List order is the page order: index 0 is the Ptb_OrderFragment and index 1 the
     * Games_OrderFragment, matching the TabClickListener indices.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private FragmentAdapter adapter;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.id_tab01_info)
    TextView idTab01Info;
    @Bind(R.id.id_tab01)
    AutoLinearLayout idTab01;
    @Bind(R.id.id_tab02_info)
    TextView idTab02Info;
    @Bind(R.id.id_tab02)
    AutoLinearLayout idTab02;
    @Bind(R.id.id_tab_line)
    ImageView idTabLine;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    /**
     * Filled from intentUid only after initTabs, so it is null when the intent carries no "uid"
     * extra.
     */
    String uid;
    String intentUid;
    private Resources resources;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orders);
        ButterKnife.bind(this);
        resources = getResources();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        //获取传进来的uid
        Intent intent = getIntent();
        // With no intent or no "uid" extra, intentUid stays null and both fragments receive a null
        // "id" argument.
        if (intent!=null){
            intentUid = intent.getStringExtra("uid");
        }
        // Must come before the adapter is created below, because the adapter is handed the
        // fragments list that this call fills.
        initTabs();
        setUid(intentUid);
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        idViewpager.setAdapter(adapter);
        idViewpager.addOnPageChangeListener(new PageChangeListener());
        // Runs after the adapter is attached; it sizes the underline and records screenWidth for
        // the scroll listener.
        initTabLine();
    }

    void initTabs() {
       close.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();

           }
       });
        titlebarTitle.setText("充值记录");
        Ptb_OrderFragment f01 = new Ptb_OrderFragment();
        Bundle args = new Bundle();
        // Each fragment gets its own Bundle, so the two argument sets are separate even though
        // they hold the same uid.
        args.putString("id", intentUid);
        f01.setArguments(args);
        fragments.add(f01);
        // The tab headers only switch pages; label colours and the underline follow through
        // PageChangeListener.
        idTab01.setOnClickListener(new TabClickListener(0));
        idTab02.setOnClickListener(new TabClickListener(1));
        Games_OrderFragment f02 = new Games_OrderFragment();
        Bundle args1 = new Bundle();
        args1.putString("id", intentUid);
        f02.setArguments(args1);
        fragments.add(f02);
    }

    /**
     * Gives the underline half the display width, one slot per tab; on a 1080 px wide display it
     * becomes 540 px. tabLine is found by the same id as idTabLine and is the view the scroll
     * listener moves.
     */
    private void initTabLine() {

        tabLine = (ImageView) findViewById(R.id.id_tab_line);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;// 获取分辨率宽度
        AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) tabLine.getLayoutParams();
        lp.width = screenWidth / 2;
        tabLine.setLayoutParams(lp);
    }

    /**
     * Sets both labels back to black, so that onPageSelected only has to colour the one selected
     * label.
     */
    private void resetTabColors() {

        idTab01Info.setTextColor(resources.getColor(R.color.black));
        idTab02Info.setTextColor(resources.getColor(R.color.black));
    }

    /**
     * Holds the fixed page index given at construction and jumps the ViewPager to it on click.
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            idViewpager.setCurrentItem(index);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine
                    .getLayoutParams();
            // The margin follows the swipe continuously. For example, at page 0 with offset 0.5 on
            // a 1080 px screen it is (0 + 0.5) * 1080 / 2 = 270 px, halfway to the second tab's
            // 540 px slot.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 2);
            tabLine.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            resetTabColors();
            // Only positions 0 and 1 exist, so any other value would leave both labels black.
            switch (position) {
                case 0:
                    idTab01Info.setTextColor(resources.getColor(R.color.colorAccent));
                    break;
                case 1:
                    idTab02Info.setTextColor(resources.getColor(R.color.colorAccent));
                    break;

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the superclass teardown and puts the FilterState singleton back to its reset
        // state once this screen is gone.
        FilterState.getInstance().reset();
    }



}

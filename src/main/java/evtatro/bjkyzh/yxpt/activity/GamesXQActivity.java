/*
 * Game detail screen. It reads a game id and a flag from the launching intent, fills the header
 * views from a GameDataLoader request, and sets up a download button whose behaviour depends on
 * the flag. For any flag other than Flag_QD it also needs a Home_ZX_Info extra, from which it
 * takes or creates the DownloadEntry that the button handler and downloadWatcher share. The
 * watcher is registered while the screen is resumed and swaps in each newer entry with the same
 * id, so clicks act on the latest status. A ViewPager holds the MainTab01 page, and an indicator
 * line moves half the screen width per page.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.GameDataInfo;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.FragmentAdapter;
import evtatro.bjkyzh.yxpt.fragment.frgmentModel.MainTab01;
import app.network.GameDataLoader;
import evtatro.bjkyzh.yxpt.listener.GameDataListener;
import evtatro.bjkyzh.yxpt.ui.FilterState;
import evtatro.bjkyzh.yxpt.util.AppLauncher;
import evtatro.bjkyzh.yxpt.util.LogUtil;

public class GamesXQActivity extends FragmentActivity {

    /**
     * Holds a copy of gameId, set in onCreate and exposed through getGid.
     */
    private String gid;
    @Bind(R.id.iv_game_xq_close)
    public ImageView iv_game_xq_close;
    @Bind(R.id.iv_game_xq_icon)
    public ImageView iv_game_xq_icon;
    @Bind(R.id.tv_game_name)
    public TextView tv_game_name;
    @Bind(R.id.tv_game_class)
    public TextView tv_game_class;
    @Bind(R.id.tv_game_vision)
    public TextView tv_game_vision;
    @Bind(R.id.tv_game_size)
    public TextView tv_game_size;
    @Bind(R.id.tv_game_jj)
    public TextView tv_game_jj;


    private LinearLayout tab01Layout;
    private LinearLayout tab02Layout;
    private ViewPager viewPager;
    private TextView tab01Text;
    private TextView tab02Text;
    private ImageView tabLine;

    //手机屏幕的宽度
    private int screenWidth;

    private Resources resources;

    //要显示的fragment页面
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private FragmentAdapter pagerAdapter;
    private DownloadManagerDown downloadManager;
    private String gameId;
    private GameDataInfo gameData = new GameDataInfo();
    private String flag;
    /**
     * Replaced by the intent's extra for every flag but Flag_QD; the Flag_ZX click handler reads
     * its name when launching the app.
     */
    private Home_ZX_Info homeInfo = new Home_ZX_Info();
    /**
     * Shared between downloadWatcher and the Flag_ZX click handler; it is never assigned when the
     * flag is Flag_QD.
     */
    private DownloadEntry downloadEntry;
    /**
     * Receives every download update. Entries whose id is null or differs from the held
     * downloadEntry's id are ignored, and all are while no downloadEntry is held (Flag_QD).
     */
    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (entry.id == null || downloadEntry == null || !entry.id.equals(downloadEntry.id))
                return;

            // The held entry is replaced so the click handler always checks the latest status.
            downloadEntry = entry;
            // The status enum's name is shown as text with the progress. The state is set to
            // DOWNLOADING on every update, whatever the status.
            downloadButton.setProgressText(downloadEntry.status + "", downloadEntry.progress);
            downloadButton.setState(AnimDownloadProgressButton.DOWNLOADING);
        }
    };
    private AnimDownloadProgressButton downloadButton;
    private GamesXQActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_game_xq);
        resources = getResources();
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        // onResume, onPause, onDestroy and the click handler all work through this one manager
        // instance.
        downloadManager = DownloadManagerDown.getInstance(activity);

        //接收传过来的gameId,flag
        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra("id");
            flag = intent.getStringExtra("flag");
        }
        // For any flag other than Flag_QD, the intent must carry a Home_ZX_Info under
        // "key_app_entry". Depending on downloadManager.hasEntry for its id, the entry is taken from the
        // manager or generated from homeInfo.
        if (!flag.equals(Flag.Flag_QD)) {
            homeInfo = (Home_ZX_Info) GamesXQActivity.this.getIntent().getSerializableExtra("key_app_entry");

            // Reusing the manager's entry keeps the button in step with a download the manager
            // already tracks. A generated entry starts from homeInfo's own data.
            if (downloadManager.hasEntry(homeInfo.getId()))
                downloadEntry = downloadManager.getEntry(homeInfo.getId());
            else
                downloadEntry = homeInfo.generateDownloadEntry();
        }
        //请求网络数据
        loadGameData(gameId, flag);
        setGid(gameId);
        // downloadButton must be found before setupTabs, which configures it and, for Flag_ZX,
        // reads downloadEntry.
        downloadButton = (AnimDownloadProgressButton) findViewById(R.id.btn_start);

        // setupTabs adds the MainTab01 page to fragments, so it has to run before the
        // FragmentAdapter is built from that list.
        setupTabs(gameId);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new GamesXQActivity.PageChangeListener());

        // initTabLine sets screenWidth, which the indicator math in PageChangeListener depends on.
        initTabLine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher is added here and removed in onPause and onDestroy, so the calls pair with
        // the visible lifecycle.
        downloadManager.addWatcher(downloadWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        downloadManager.removeWatcher(downloadWatcher);
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }


    private void initTabLine() {
        // Sizes the indicator to half the screen width. For example, on a 1080-pixel-wide display
        // the line is 540 pixels wide.
        tabLine = (ImageView) findViewById(R.id.id_tab_line);
        DisplayMetrics metrics = new DisplayMetrics();

        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) tabLine
                .getLayoutParams();
        lp.width = screenWidth / 2;
        tabLine.setLayoutParams(lp);
    }

    /**
     * 设置tab效果
     */
    private void setupTabs(final String id) {
        // Binds the first tab and adds MainTab01, then sets up downloadButton by flag. Flag_ZX
        // gets a click handler driven by the entry's status, Flag_QD gets a disabled grey button,
        // and any other flag leaves the button as laid out.
        tab01Text = (TextView) findViewById(R.id.id_tab01_info);

        tab01Layout = (LinearLayout) findViewById(R.id.id_tab01);
        tab01Layout.setOnClickListener(new GamesXQActivity.TabClickListener(0));

        MainTab01 mainTab01 = new MainTab01();

        Bundle args = new Bundle();
        // The game id reaches MainTab01 through its arguments bundle under the key "id".
        args.putString("id", id);
        mainTab01.setArguments(args);
        fragments.add(mainTab01);
        if (flag.equals(Flag.Flag_ZX)) {
            downloadButton.setButtonRadius(36);
            downloadButton.setTextSize(42);
            // Shows the entry's starting status and progress before any watcher update arrives.
            downloadButton.setProgressText(downloadEntry.status + "", downloadEntry.progress);
            downloadButton.setState(AnimDownloadProgressButton.DOWNLOADING);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action follows the status. 下载, 关闭 or 中断 start; 下载中 or 等待 pause; 暂停
                    // resumes; 完成 launches the app by homeInfo's name.
                    if (downloadEntry.status == DownloadEntry.DownloadStatus.下载 ||
                            downloadEntry.status == DownloadEntry.DownloadStatus.关闭 ||
                            downloadEntry.status == DownloadEntry.DownloadStatus.中断) {
                        downloadManager.startDownload(downloadEntry);

                    } else if (downloadEntry.status == DownloadEntry.DownloadStatus.下载中 || downloadEntry.status == DownloadEntry.DownloadStatus.等待) {
                        downloadManager.pauseDownload(downloadEntry);

                    } else if (downloadEntry.status == DownloadEntry.DownloadStatus.暂停) {
                        downloadManager.resumeDownload(downloadEntry);
                    } else if (downloadEntry.status == DownloadEntry.DownloadStatus.完成) {
                        // The app is launched by homeInfo's name, not by gameId.
                        AppLauncher.launch(activity, homeInfo.getName());
                    }
                }
            });
        } else if (flag.equals(Flag.Flag_QD)) {
            // Under Flag_QD there is no downloadEntry, so the button is disabled and gets no click
            // handler.
            downloadButton.setEnabled(false);
            downloadButton.setBackgroundColor(Color.GRAY);
            downloadButton.setCurrentText("敬请期待");
        }
        iv_game_xq_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //高亮恢复默认显示样式
    private void resetTextColor() {
        // Only tab01Text is reset; onPageSelected calls this before it highlights the selected
        // tab.
        tab01Text.setTextColor(resources.getColor(R.color.black));
    }

    /**
     * tab监听事件
     */
    public class TabClickListener implements View.OnClickListener {
        /**
         * The page index passed to ViewPager.setCurrentItem; tab01Layout is created with 0.
         */
        private int position = 0;

        public TabClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }

    }

    /**
     * PageChangeListener 页签滑动监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * position :当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比 offsetPix:当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float offset, int offsetPix) {
            // The left margin follows the scroll. For example, with position 0 and offset 0.5 on a
            // 1080-pixel screen, (0 + 0.5) * 1080 / 2 gives 270, so the 540-pixel line has moved
            // halfway toward the second half.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine
                    .getLayoutParams();

            // 两个位置
            lp.leftMargin = (int) ((position + offset) * screenWidth / 2);
            tabLine.setLayoutParams(lp);
        }

        /**
         * 这里的position与onPageScrolled的position是对应的
         */
        @Override
        public void onPageSelected(int position) {
            // Each selection first restores tab01Text to black and then colours the selected tab's
            // text with colorAccent. A position other than 0 or 1 only gets the reset.
            resetTextColor();
            // 设置position位置的Tab高亮
            switch (position) {
                case 0:
                    tab01Text.setTextColor(resources.getColor(R.color.colorAccent));
                    break;
                case 1:
                    tab02Text.setTextColor(resources.getColor(R.color.colorAccent));
                    break;
            }
        }

    }

    /*
     * 网络请求数据
     */
    private void loadGameData(String gameId, final String flag) {

        // The request returns through the listener. On success the header fields are filled and
        // the size gets an "M" suffix, so a size of 35 shows as 35M. error does nothing, so on
        // failure the header keeps its layout values.
        new GameDataLoader().load(activity, gameId, new GameDataListener() {
            @Override
            public void success(GameDataInfo info) {
                tv_game_name.setText(info.getName());
                tv_game_class.setText(info.getType());
                tv_game_size.setText(info.getSize() + "M");
                tv_game_vision.setText(info.getVersion());
                tv_game_jj.setText(info.getSummary());
                // Glide loads the icon into iv_game_xq_icon and shows jzsb_s if the load fails.
                Glide.with(activity).load(info.getIcon()).error(R.mipmap.jzsb_s).into(iv_game_xq_icon);

                LogUtil.log("flag", flag + "===============================");
            }

            @Override
            public void error(String message) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeWatcher runs here as well as in onPause. The shared FilterState instance is reset
        // when this screen is destroyed.
        downloadManager.removeWatcher(downloadWatcher);
        FilterState.getInstance().reset();
    }

}

/*
 * Shows a topic's detail and drives the download of its game. onCreate takes the topic id and a
 * Home_ZX_Info from the Intent, picks the manager's existing entry for that game or generates one,
 * and starts the detail load. On Success the views are filled, the entry gets its address, and the
 * button gets a click handler that acts by the entry's status. A DataWatcher, registered while the
 * screen is resumed, swaps in each update for the entry and redraws the button.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.norvevex.downloader.DownloadConfig;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.core.AutoInstall;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.bean.ZT_GameInfo;
import evtatro.bjkyzh.yxpt.bean.ZT_Info;
import evtatro.bjkyzh.yxpt.listener.IHome_ZTXQListener;
import app.network.ZtDetailLoader;
import evtatro.bjkyzh.yxpt.util.LogUtil;

/**
 * 专题详情界面
 */
public class ZT_XQ_Activity extends AutoLayoutBaseActivity {
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.zt_image_top)
    ImageView ztImageTop;
    @Bind(R.id.line_xq)
    TextView lineXq;
    @Bind(R.id.tv_zt_xq)
    TextView tvZtXq;
    @Bind(R.id.expandable_text)
    TextView expandableText;
    @Bind(R.id.expand_collapse)
    ImageButton expandCollapse;
    @Bind(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @Bind(R.id.line_xx)
    TextView lineXx;
    @Bind(R.id.zt_size)
    TextView ztSize;
    @Bind(R.id.zt_xt)
    TextView ztXt;
    @Bind(R.id.zt_yy)
    TextView ztYy;
    @Bind(R.id.zt_bb)
    TextView ztBb;
    @Bind(R.id.zt_lx)
    TextView ztLx;
    @Bind(R.id.line_wf)
    TextView lineWf;
    @Bind(R.id.zt_sj)
    TextView ztSj;
    @Bind(R.id.btn_start)
    AnimDownloadProgressButton btnStart;
    /**
     * Held so the anonymous listeners below can pass this activity as a context.
     */
    private ZT_XQ_Activity activity;
    private ZT_GameInfo gameInfo;
    private DownloadManagerDown downloadManager;
    private Home_ZX_Info homeInfo = new Home_ZX_Info();
    /**
     * Shared by the click handler and the watcher. The watcher replaces it with each matching
     * update, so a click branches on the latest status the screen has received.
     */
    DownloadEntry downloadEntry;
    String topicId;
    private String sourceId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_zt);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        downloadManager = DownloadManagerDown.getInstance(activity);
        Intent intent = getIntent();
        if (null != intent) {
            topicId = intent.getStringExtra("id");
        }
        // Replaces the empty Home_ZX_Info set at the field. The next line reads its id, so the
        // caller must send the key_app_entry extra.
        homeInfo = (Home_ZX_Info) this.getIntent().getSerializableExtra("key_app_entry");
        // Reusing an entry the manager already holds under this id keeps its status and progress,
        // so the button resumes from that state instead of starting over.
        if (downloadManager.hasEntry(homeInfo.getId())) {
            downloadEntry = downloadManager.getEntry(homeInfo.getId());
        } else {
            downloadEntry = homeInfo.generateDownloadEntry();
        }
        // Results come back through the listener. The download button has no click handler until
        // Success runs, so clicks before the detail arrives do nothing.
        loadDetail(topicId);
        setupViews();
    }

    private void setupViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("主题详情");
    }

    private void loadDetail(String topicId) {
        new ZtDetailLoader().load(activity, topicId, new IHome_ZTXQListener() {
            @Override
            public void Success(ZT_Info ztInfo, ZT_GameInfo ztGameInfo) {
                gameInfo = ztGameInfo;
                Glide.with(activity).load("http://server.example" + ztInfo.getBgimg()).error(R.mipmap.jzsb_b).into(ztImageTop);
                tvZtXq.setText(ztInfo.getDescription());
                LogUtil.log("------------",ztInfo.getContent());
                expandTextView.setText(ztInfo.getContent());
                // The size is shown with an M suffix, so a size of 35 reads 35M.
                ztSize.setText(ztGameInfo.getSize()+"M");
                ztXt.setText(ztGameInfo.getSystem());
                ztYy.setText(ztGameInfo.getLanguage());
                ztBb.setText(ztGameInfo.getVersion());
                ztLx.setText(ztGameInfo.getType());
                ztSj.setText(ztGameInfo.getTime());
                btnStart.setButtonRadius(1);
                homeInfo.setIcon(ztInfo.getImage());
                // The topic list hands over the game's id and name only; its address comes with the detail.
                homeInfo.setAurl(ztGameInfo.getAurl());
                // Assigned on every successful load, so an entry reused from the manager also
                // takes the address this detail returns.
                downloadEntry.url = ztGameInfo.getAurl();
                // The label is the status name as text plus the progress value, the same call the
                // watcher makes on each update.
                btnStart.setProgressText(downloadEntry.status + "", downloadEntry.progress);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is set before the branch is chosen. The watcher later moves it
                        // back to NORMAL only for 下载.
                        btnStart.setState(AnimDownloadProgressButton.DOWNLOADING);
                        // The status chooses the action: 下载, 关闭 or 中断 start the download, 下载中 or
                        // 等待 pause it, 暂停 resumes it and 完成 installs it. Any other status changes
                        // only the button state set above.
                        if (downloadEntry.status == DownloadEntry.DownloadStatus.下载
                                || downloadEntry.status == DownloadEntry.DownloadStatus.关闭
                                || downloadEntry.status == DownloadEntry.DownloadStatus.中断) {
                            downloadManager.startDownload(downloadEntry);
                        } else if (downloadEntry.status == DownloadEntry.DownloadStatus.下载中
                                || downloadEntry.status == DownloadEntry.DownloadStatus.等待) {
                            downloadManager.pauseDownload(downloadEntry);
                        } else if (downloadEntry.status == DownloadEntry.DownloadStatus.暂停) {
                            downloadManager.resumeDownload(downloadEntry);
                        } else if (downloadEntry.status == DownloadEntry.DownloadStatus.完成) {
                            // The file is looked up in the configured save directory under the
                            // game's name, so installing works only if the download was saved
                            // under that name.
                            File downloadDir = DownloadConfig.getInstance().getSaveDir();
                            String apkName = homeInfo.getName();
                            if (apkName != null) {
                                File apkFile = new File(downloadDir, apkName);
                                // Installs only when the resolved path stays inside the save
                                // directory. A name that climbs out, such as ../x.apk, is ignored.
                                if (isInsideDir(downloadDir, apkFile)) {
                                    AutoInstall.setApkPath(apkFile.getAbsolutePath());
                                    AutoInstall.install(activity);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator appended to the directory path keeps a sibling from matching: for dir /a/b the
     * prefix is /a/b/, which /a/bc/x does not start with, and neither does /a/b itself. A path
     * that cannot be resolved counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing the watcher in onPause limits updates to the time the
        // screen is in front.
        downloadManager.addWatcher(downloadWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeWatcher(downloadWatcher);
    }

    private DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            // only react to updates of this screen's entry, matched by id
            if (entry.id != null && entry.id.equals(downloadEntry.id)) {
                // The incoming entry replaces the screen's own, so later clicks use the manager's
                // latest status and progress.
                downloadEntry = entry;
                btnStart.setProgressText(downloadEntry.status + "", downloadEntry.progress);
                // Only 下载 returns the button to NORMAL; every other status keeps DOWNLOADING, as the
                // click handler sets it.
                if (downloadEntry.status == DownloadEntry.DownloadStatus.下载) {
                    btnStart.setState(AnimDownloadProgressButton.NORMAL);
                } else {
                    btnStart.setState(AnimDownloadProgressButton.DOWNLOADING);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the removal done in onPause, so the watcher is also removed on this path.
        downloadManager.removeWatcher(downloadWatcher);
    }
}

/*
 * Shows the download list in one RecyclerView and lets the user select entries and delete them.
 * refreshData splits the download manager's entries into the unfinished and completed lists that
 * the adapter displays. The selected flag lives on the entry returned by downloadManager.getEntry,
 * and the select-all, select-none and invert buttons flip those flags while keeping selectedTotal
 * in step. Deleting removes in-progress downloads at once; a background thread then passes the
 * chosen keys and names to deleteEntries and posts message 0, which reloads the lists on the main
 * thread.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.MyDownLoaderAdapter;
import evtatro.bjkyzh.yxpt.adapter.MydownLoaderListviewWC_Adapter;
import evtatro.bjkyzh.yxpt.adapter.MydownLoaderListview_Adapter;
import evtatro.bjkyzh.yxpt.ui.MyListView;
import evtatro.bjkyzh.yxpt.ui.FilterState;

/*
下载管理，下载中和下载完成的条目都由RecyclerView显示
 */
public class MyDownLoaderActivity extends AutoLayoutBaseActivity implements MydownLoaderListviewWC_Adapter.OnWCClickListener, MydownLoaderListview_Adapter.OnClickListener {

    private DownloadManagerDown downloadManager;

    /**顶部选项所在的布局 **/
    AutoLinearLayout headerLayout;
    /**
     * setSelectedNum and setWCSelectedNum show this bar while at least one item is selected, and
     * the left top button hides it.
     */
    AutoRelativeLayout selectionBar;

    @Bind(R.id.close)
    AutoLinearLayout close;

    @Bind(R.id.mydown_choose_top_text)
    TextView mydownChooseTopText;


    @Bind(R.id.mydown_choose_top_btnq)
    Button mydownChooseTopBtnq;

    @Bind(R.id.mydown_choose_top_btnf)
    Button mydownChooseTopBtnf;

    @Bind(R.id.mydown_choose_top_imgbtnr)
    ImageButton mydownChooseTopImgbtnr;

    @Bind(R.id.myrecycleView)
    RecyclerView myrecycleView;

    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;

    /**recycleview的布局管理器**/
    RecyclerView.LayoutManager layoutManager;

    /** 上下文 **/
    MyDownLoaderActivity activity;

    /**存储下载保存的全部数据 **/
    ArrayList<DownloadEntry> allEntries = new ArrayList<>();

    /**已完成的下载 **/
    ArrayList<DownloadEntry> completedEntries = new ArrayList<>();
    /**未完成的下载**/
    ArrayList<DownloadEntry> unfinishedEntries = new ArrayList<>();

    /**总适配器 **/
    MyDownLoaderAdapter adapter = null;

    /**普通列表已选择的数量 **/
    int selectedCount = 0;
    /**WC列表已选择的数量**/
    int selectedWCCount = 0;
    /**选择的总数 **/
    int selectedTotal = 0;

    /** 后台任务是否执行 **/
    private boolean isSyncing = false;

    /**
     * Ids and names of the entries chosen for deletion. deleteSelected fills them, and refreshTask
     * reads them from its own thread, so both sides share these two final lists.
     */
    final List<String> selectedKeys = new ArrayList<String>();
    final List<String> selectedNames = new ArrayList<String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_mydownloader);
        ButterKnife.bind(this);
        this.downloadManager= DownloadManagerDown.getInstance(this);
        setupViews();
    }

    void setupViews(){
    /** 顶部 **/
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("下载管理");
        headerLayout = (AutoLinearLayout)findViewById(R.id.top1);
        selectionBar = (AutoRelativeLayout)findViewById(R.id.top2);
        MyListView listView = (MyListView)findViewById(R.id.mylistView);

        myrecycleView.setLayoutManager(layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // Change animations are turned off so the frequent notifyItemRangeChanged calls redraw
        // rows in place instead of cross-fading them.
        myrecycleView.getItemAnimator().setChangeDuration(0L);
        ((SimpleItemAnimator) myrecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // refreshData runs before the adapter is built so the adapter starts with filled lists.
        // Later calls clear and refill these two lists in place rather than replacing them, so the
        // references handed to the adapter stay the ones this activity updates.
        refreshData();
        adapter = new MyDownLoaderAdapter(this,unfinishedEntries,completedEntries);
        myrecycleView.setAdapter(adapter);
        btnSelectNoneList();
 /** 绑定顶部按钮 **/
        findViewById(R.id.mydown_choose_top_imgbtnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionBar.setVisibility(View.GONE);//隐藏选择栏
                btnSelectNoneList();
            }
        });
        mydownChooseTopBtnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSelectAllList();
            }
        });
        mydownChooseTopBtnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInvertSelectionList();
            }
        });
        mydownChooseTopImgbtnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected(selectedKeys,selectedNames);
            }
        });
    }
/**按钮集合Start**/
/**
 * 记录被选中的下载，处理其中正在下载的条目，然后启动后台线程
 */
    public void deleteSelected(final List<String> selectedKeys, final List<String> selectedNames) {
        // 只处理这一次选中的条目
        selectedKeys.clear();
        selectedNames.clear();
        // isSyncing is set before the thread starts, so refreshTask's first check already sees it
        // and goes straight to its delete step.
        isSyncing = true;
        // The thread is only created here. It starts after the scan below, so selectedKeys is
        // complete before refreshTask can read it.
        Thread thread = new Thread(refreshTask);

        for (int i=0;i<allEntries.size();i++){
            if(downloadManager.getEntry(allEntries.get(i).id).selected){
                selectedKeys.add(allEntries.get(i).id);
                selectedNames.add(allEntries.get(i).name);
                // Entries still downloading are removed through deleteDownload right away, and
                // refreshTask later passes every selected entry, these included, to deleteEntries.
                // Example: with A (下载中, selected), B (完成, selected) and C (unselected), A is
                // deleted here, and both A and B go to deleteEntries.
                if(downloadManager.getEntry(allEntries.get(i).id).status==DownloadEntry.DownloadStatus.下载中)
                    downloadManager.deleteDownload(downloadManager.getEntry(allEntries.get(i).id));
            }
        }
        thread.start();
    }

    /**全选**/
    public void btnSelectAllList() {
        // Sets the flag on every entry in both lists, then sets the counter to allEntries.size().
        // The visibility of selectionBar is not changed here.
        for (int i=0;i<unfinishedEntries.size();i++){
            downloadManager.getEntry(unfinishedEntries.get(i).id).selected=true;
        }
        for (int i=0;i<completedEntries.size();i++){
            downloadManager.getEntry(completedEntries.get(i).id).selected=true;
        }
        selectedTotal = allEntries.size();
        dataChanged();

    }
    /**全部取消**/
    public void btnSelectNoneList() {
        for (int i=0;i<unfinishedEntries.size();i++){
            downloadManager.getEntry(unfinishedEntries.get(i).id).selected=false;
        }
        for (int i=0;i<completedEntries.size();i++){
            downloadManager.getEntry(completedEntries.get(i).id).selected=false;
        }
        selectedTotal=0;
        dataChanged();
    }
    /**反选**/
    public void btnInvertSelectionList() {
        // Each flip moves selectedTotal by one, so the result depends on the counter's previous
        // value. Example: five entries with two selected and selectedTotal at 2; the two selected
        // ones subtract 2 and the other three add 3, leaving 3.
        for (int i=0;i<unfinishedEntries.size();i++){
            if(downloadManager.getEntry(unfinishedEntries.get(i).id).selected){
                downloadManager.getEntry(unfinishedEntries.get(i).id).selected=false;
                selectedTotal--;
            }else {
                downloadManager.getEntry(unfinishedEntries.get(i).id).selected=true;
                selectedTotal++;
            }
        }
        for (int i=0;i<completedEntries.size();i++){
            if(downloadManager.getEntry(completedEntries.get(i).id).selected){
                downloadManager.getEntry(completedEntries.get(i).id).selected=false;
                selectedTotal--;
            }else {
                downloadManager.getEntry(completedEntries.get(i).id).selected=true;
                selectedTotal++;
            }
        }
        dataChanged();
    }
/**按钮集合End**/

    void refreshData(){
        // Every reload resets selectedTotal to 0 but leaves the selected flags on the manager's
        // entries as they are.
        allEntries.clear();
        selectedTotal=0;
        allEntries = downloadManager.getAllEntries();
        completedEntries.clear();
        unfinishedEntries.clear();
        if(allEntries.size()>0){
            for (int i=0;i<allEntries.size();i++){
                // The two tests are independent: status 完成 decides membership in completedEntries,
                // and progress below 100 decides membership in unfinishedEntries.
                if(downloadManager.getEntry(allEntries.get(i).id).status== DownloadEntry.DownloadStatus.完成) completedEntries.add(allEntries.get(i));
                if(downloadManager.getEntry(allEntries.get(i).id).progress<100) unfinishedEntries.add(allEntries.get(i));
            }
        }else
            selectedTotal=0;
        Log.e("downlist",""+unfinishedEntries.size());
    }

    public void dataChanged() {
        // Marks adapter positions 0 to 3 as changed so those rows rebind and show the current
        // flags, then rewrites the counter text from selectedTotal.
        adapter.notifyItemRangeChanged(0,4);
        mydownChooseTopText.setText("已选中"+selectedTotal+"项");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher is registered only while the screen is resumed, and resuming does not reload
        // by itself. The lists refresh at the next notifyUpdate.
        downloadManager.addWatcher(dataWatcher);
    }
    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeWatcher(dataWatcher);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.removeWatcher(dataWatcher);
        FilterState.getInstance().reset();//重置FilterState
    }

    private DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            // The entry argument is ignored, and any update reloads all lists and rebinds. The
            // null check skips updates that arrive before setupViews has created the adapter.
            if (adapter != null) {
                refreshData();
                dataChanged();
            }
        }
    };

    /**
     * Callback from MydownLoaderListview_Adapter.OnClickListener that reports that list's own
     * selected count. The total adds the last WC count, and the bar shows while the total is above
     * 0. Example: 2 here and 1 from setWCSelectedNum give 3 and a visible bar.
     */
    @Override
    public void setSelectedNum(int num) {
        selectedCount = num;
        selectedTotal = selectedWCCount+selectedCount;
        if (selectedTotal > 0) {
            selectionBar.setVisibility(View.VISIBLE);
        }else{
            selectionBar.setVisibility(View.GONE);
        }
        Log.e("o",num+"已选中"+selectedTotal+"项"+selectedWCCount);
        mydownChooseTopText.setText("已选中"+selectedTotal+"项");
    }
    /**
     * Mirror of setSelectedNum for the WC list. Whichever callback runs last, selectedTotal equals
     * the sum of the latest count from each list.
     */
    @Override
    public void setWCSelectedNum(int num) {
        selectedWCCount = num;
        selectedTotal = selectedCount+selectedWCCount;
        if (selectedTotal > 0) {
            selectionBar.setVisibility(View.VISIBLE);
        }else{
            selectionBar.setVisibility(View.GONE);
        }
        Log.e("t",selectedCount+"已选中"+selectedTotal+"项"+num);
        mydownChooseTopText.setText("已选中"+selectedTotal+"项");
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can update views. refreshTask reaches it through activity.handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    refreshData();
                    dataChanged();
                    // Clearing the flag makes refreshTask skip its sleep-and-call step until
                    // deleteSelected sets it again.
                    isSyncing = false;//停止后台定时执行
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each deleteSelected() starts one such thread: it deletes the selected entries once, asks the
     * handler to refresh and ends (left running, the loop would spin once the handler clears
     * isSyncing).
     */
    final Runnable refreshTask = new Runnable() {
        // Sleeps 800 ms before deleting, then calls deleteEntries with false and the shared key
        // and name lists. It then posts what=0 so the reload happens on the main thread.
        @Override
        public void run() {
            while(true) {
                try {
                    if(isSyncing){
                        Thread.sleep(800);
                        downloadManager.deleteEntries(false, selectedKeys, selectedNames);
                        Message message = new Message();
                        message.what = 0;
                        activity.handler.sendMessage(message);
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the sleep is only logged, and the loop tries again while
                    // isSyncing stays set.
                    e.printStackTrace();
                }
            }
        }
    };
}

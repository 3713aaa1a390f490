/*
 * Shows a download screen as a RecyclerView of four fixed rows: a header and a nested ListView for
 * downloads in progress, then a header and a nested ListView for finished ones. The two lists from
 * the constructor are kept by reference and handed to the inner adapters, so edits made through
 * either side show after a refresh. Each list-row holder builds its inner adapter and stores it in
 * a field here, and the bind methods then refresh that field, so a row's holder must exist before
 * the row is bound. Header buttons call the download manager to pause or resume all, or to delete
 * finished entries.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.ui.MyListView;

public class MyDownLoaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType maps positions to types 1 to 4 only, and onCreateViewHolder and
     * onBindViewHolder handle exactly those four.
     */
    private final static int TYPE_DOWNLOADING_TITLE = 1;
    private final static int TYPE_DOWNLOADING_LIST = 2;
    private final static int TYPE_DOWNLOADED_TITLE = 3;
    private final static int TYPE_DOWNLOADED_LIST = 4;
    private final static int TYPE_HOTGAMES_TITLE = 5;
    private final static int TYPE_HOTGAMES_LIST = 6;
    /**
     * Finished downloads. The same list object goes to the inner finished-list adapter, and the
     * delete button clears it in place.
     */
    ArrayList<DownloadEntry> downlistfinal;
    /**
     * Downloads in progress, shared by reference with the inner in-progress adapter. Its size
     * drives the row 0 header text.
     */
    ArrayList<DownloadEntry> downlistnow;
    /**
     * Both inner adapters stay null until their list-row holder is constructed, and binding rows 1
     * and 3 dereferences them.
     */
    MydownLoaderListview_Adapter adapter = null;
    MydownLoaderListviewWC_Adapter adapterwc = null;
    private Activity context;
    private DownloadManagerDown mDownloadManager;

    public MyDownLoaderAdapter(Activity context, ArrayList<DownloadEntry> downlistnow, ArrayList<DownloadEntry> downlistfinal) {
        this.context = context;
        this.downlistfinal = downlistfinal;
        this.downlistnow = downlistnow;
        // This adapter keeps its own DownloadManagerDown, and the two inner adapters each
        // construct another from the same Activity.
        mDownloadManager = new DownloadManagerDown(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Since getItemViewType returns only the four handled types, every position gets a
        // non-null holder.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_DOWNLOADING_TITLE:
                holder = new HolderTypeDownLoadingTitle(LayoutInflater.from(context).inflate(R.layout.mydownloader_downing_title, parent, false));
                break;
            case TYPE_DOWNLOADING_LIST:
                holder = new HolderTypeDownLoadingList(LayoutInflater.from(context).inflate(R.layout.act_mydownloader_listview, parent, false));
                break;
            case TYPE_DOWNLOADED_LIST:
                holder = new HolderTypeDownLoaderList(LayoutInflater.from(context).inflate(R.layout.my_download_wclist, parent, false));
                break;
            case TYPE_DOWNLOADED_TITLE:
                holder = new HolderTypeDownLoaderTitle(LayoutInflater.from(context).inflate(R.layout.mydownloader_downloader_title, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, and each holder class serves exactly one row, so position
        // is passed along but is not needed to pick the bind method.
        if (holder instanceof HolderTypeDownLoadingTitle) {
            onBindTypeDownLoadingTitle((HolderTypeDownLoadingTitle) holder, position);
        } else if (holder instanceof HolderTypeDownLoadingList) {
            onBindTypeDownLoadingList((HolderTypeDownLoadingList) holder, position);
        } else if (holder instanceof HolderTypeDownLoaderTitle) {
            onBindTypeDownLoaderTitle((HolderTypeDownLoaderTitle) holder, position);
        } else if (holder instanceof HolderTypeDownLoaderList) {
            onBindTypeDownLoaderList((HolderTypeDownLoaderList) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 1, 1 to 2, 2 to 3, and any other position to 4. With getItemCount at
        // 4, position 3 is the finished list.
        int type = 0;
        switch (position) {
            case 0:
                type = TYPE_DOWNLOADING_TITLE;
                break;
            case 1:
                type = TYPE_DOWNLOADING_LIST;
                break;
            case 2:
                type = TYPE_DOWNLOADED_TITLE;
                break;
            default:
                type = TYPE_DOWNLOADED_LIST;
                break;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The row count does not depend on the list sizes: with both lists empty, the two headers
        // and two empty list rows still appear.
        return 4;
    }

    /**
     * 正在下载
     */
    private void onBindTypeDownLoadingTitle(final HolderTypeDownLoadingTitle holder, int position) {
        // For example, three downloads in progress give the title "下载中(3)" and a visible toggle,
        // while an empty list shows "下载中(0)" and hides the toggle.
        if (downlistnow.size() > 0) {
            holder.tv1.setText("下载中(" + downlistnow.size() + ")");
            holder.tv2.setVisibility(View.VISIBLE);
        } else {
            holder.tv1.setText("下载中(0)");
            holder.tv2.setVisibility(View.GONE);
        }
        // The toggle's state lives only in its label. A click on "全部开始" relabels it "全部暂停" and
        // resumes all, and any other label is relabelled "全部开始" and pauses all, so the label names
        // the action of the next click. The listener is replaced on every bind.
        holder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tv2.getText().equals("全部开始")) {
                    holder.tv2.setText("全部暂停");
                    mDownloadManager.resumeAll();
                } else {
                    holder.tv2.setText("全部开始");
                    mDownloadManager.pauseAll();
                }
            }
        });
    }

    /**
     * 正在下载的list
     */
    private void onBindTypeDownLoadingList(HolderTypeDownLoadingList holder, int position) {
        // Only refreshes the inner adapter, which already holds downlistnow, so it recounts
        // selections and redraws from that list's current contents.
        adapter.refresh(downlistnow);
    }

    /**
     * 已下载
     */
    private void onBindTypeDownLoaderTitle(HolderTypeDownLoaderTitle holder, int position) {
        // Ids and names are captured when the header binds, so the delete click acts on the
        // entries present at that bind, not on ones added later without a rebind.
        final List<String> ids = new ArrayList<>();
        final List<String> name = new ArrayList<>();
        for (int i = 0; i < downlistfinal.size(); i++) {
            ids.add(downlistfinal.get(i).id);
            name.add(downlistfinal.get(i).name);
        }
        holder.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDownloadManager.deleteEntries(true, ids, name);
                // Clearing the shared list in place empties the inner adapter's data too. refresh
                // then counts zero selected and reports 0 to the Activity.
                downlistfinal.clear();
                adapterwc.refresh(downlistfinal);
            }
        });
    }

    /**
     * 已下载list
     */
    private void onBindTypeDownLoaderList(HolderTypeDownLoaderList holder, int position) {
        // Same pattern as row 1: the inner adapter was built with downlistfinal in its holder, so
        // binding only refreshes it.
        adapterwc.refresh(downlistfinal);
    }

    private void onBindTypeHotGameTitle(HolderTypeHotGamesTitle holder, int position) {

    }

    private void onBindTypeHotGameList(HolderTypeHotGameList holder, int position) {

    }

    /**
     * Sizes a ListView to show every item at once. Each item view is built fresh with no recycled
     * view, measured with zero (unspecified) specs, and the heights are summed, e.g. three 120px
     * items give a height of 360.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // Without an adapter, the ListView's layout is left unchanged.
            return;
        }
        int totalHeight = 0;
        // 逐项测量
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height becomes the summed item heights. The cast on the next line requires
        // MarginLayoutParams, so any other params type throws ClassCastException.
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // Setting the params back is what makes the new height and margins take effect.
        listView.setLayoutParams(params);
    }

    /**
     * 正在下载(标题)
     */
    public class HolderTypeDownLoadingTitle extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;

        public HolderTypeDownLoadingTitle(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.text1);
            tv2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    /**
     * 正在下载(list)
     */
    public class HolderTypeDownLoadingList extends RecyclerView.ViewHolder {
        public MyListView mylistView;

        /**
         * The Activity must implement MydownLoaderListview_Adapter.OnClickListener, because the
         * inner adapter's constructor casts it to that type.
         */
        public HolderTypeDownLoadingList(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            mylistView = (MyListView) itemView.findViewById(R.id.mylistView);
            // Sets the outer adapter's field. onBindTypeDownLoadingList calls this field, so it
            // depends on RecyclerView creating this holder before it binds row 1. If the holder is
            // created again, the field points to the newest inner adapter.
            adapter = new MydownLoaderListview_Adapter(context, downlistnow, mylistView);
            mylistView.setAdapter(adapter);
        }
    }

    /**
     * 已下载(标题)
     */
    public class HolderTypeDownLoaderTitle extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;

        public HolderTypeDownLoaderTitle(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.text1);
            tv2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    /**
     * 已下载(list)
     */
    public class HolderTypeDownLoaderList extends RecyclerView.ViewHolder {
        public MyListView mylistViewwc;

        /**
         * The Activity must also implement MydownLoaderListviewWC_Adapter.OnWCClickListener,
         * because that inner adapter's constructor casts it.
         */
        public HolderTypeDownLoaderList(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            mylistViewwc = (MyListView) itemView.findViewById(R.id.mylistViewwc);
            // Like the in-progress holder, this sets the outer adapterwc field, which row 3's bind
            // and the delete click use. A recreated holder replaces the field with a new inner
            // adapter.
            adapterwc = new MydownLoaderListviewWC_Adapter(context, downlistfinal, mylistViewwc);
            mylistViewwc.setAdapter(adapterwc);
        }
    }

    /**
     * 热门游戏(标题)
     */
    public class HolderTypeHotGamesTitle extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;

        public HolderTypeHotGamesTitle(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.text1);
            tv2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    /**
     * 热门游戏(list)
     */
    public class HolderTypeHotGameList extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public AnimDownloadProgressButton btn_start;
        public RelativeLayout item_layout;
        public TextView tv_lx;

        public HolderTypeHotGameList(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_img_type2 = (ImageView) itemView.findViewById(R.id.tv_img);
            tv_fileName = (TextView) itemView.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) itemView.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) itemView.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) itemView.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            tv_lx = (TextView) itemView.findViewById(R.id.yxlx);
        }
    }

}

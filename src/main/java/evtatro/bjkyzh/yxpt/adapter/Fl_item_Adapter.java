/*
 * Binds a list of Home_ZX_Info games to rows from R.layout.item, following the same flow as
 * BigGamesAdapter but with a larger button radius. Each bind finds or builds a DownloadEntry for
 * the game's id through an adapter-wide DownloadManagerDown and sets the progress button from it.
 * It also wires a click listener that starts, pauses, resumes or launches according to the entry's
 * status. A tap elsewhere on the row starts GamesXQActivity with the game id, Flag.Flag_ZX and the
 * bean.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.util.AppLauncher;

public class Fl_item_Adapter extends RecyclerView.Adapter<Fl_item_Adapter.ViewHolder> {
    private static int TYPE_ITEM = 0xff;
    private Context context;
    /**
     * Indexed directly by adapter position; must not be null, since getItemCount calls size() on
     * it without a check.
     */
    private List<Home_ZX_Info> myData;
    /**
     * Shared by all rows for entry lookup and for start, pause and resume calls.
     */
    private DownloadManagerDown mDownloadManager;

    public Fl_item_Adapter(Context context, List<Home_ZX_Info> myData) {
        this.context = context;
        this.myData = myData;
        mDownloadManager = new DownloadManagerDown(context);
    }

    ViewHolder holder = null;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_fileName.setText(myData.get(position).getName());
        final DownloadEntry entry;
        // Uses the manager's stored entry when this game id is known, so progress survives
        // re-binding; otherwise the bean generates a new entry.
        if (mDownloadManager.hasEntry(myData.get(position).getId()))
            entry = mDownloadManager.getEntry(myData.get(position).getId());
        else
            entry = myData.get(position).generateDownloadEntry();
        Glide.with(context).load(myData.get(position).getIcon()).into(holder.item_img_type2);
        holder.tv_lx.setText(myData.get(position).getType());
        holder.tv_txt.setText(myData.get(position).getSize() + "M    66评论");
        holder.tv_txt2.setText(myData.get(position).getSummary());
        // Radius 38 here against 32 in BigGamesAdapter; text size 42 in both.
        holder.btn_start.setButtonRadius(38);
        holder.btn_start.setTextSize(42);
        // Progress text is set before the state here; the label is the status's string form and
        // the fill is entry.progress.
        holder.btn_start.setProgressText(entry.status + "", entry.progress);
        // NORMAL only for status 下载, DOWNLOADING for all others.
        if (entry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);

        //根据当前下载状态决定开始、暂停、继续或打开
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked at click time on the entry captured at bind time; statuses
                // outside these branches leave the click without effect.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    // A finished download is opened by the game's name rather than its id.
                    AppLauncher.launch(context, myData.get(position).getName());
                }
            }
        });

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GamesXQActivity.class);
                intent.putExtra("id", myData.get(position).getId());
                intent.putExtra("flag", Flag.Flag_ZX);
                // putExtra with the bean needs Home_ZX_Info to be Serializable or Parcelable.
                intent.putExtra("key_app_entry", myData.get(position));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return myData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public TextView tv_lx;
        public AnimDownloadProgressButton btn_start;
        public RelativeLayout item_layout;

        public ViewHolder(final View view) {
            super(view);
            // AutoUtils scales the row before the views are found by id.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            item_img_type2 = (ImageView) view.findViewById(R.id.tv_img);
            tv_fileName = (TextView) view.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) view.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) view.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) view.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            tv_lx = (TextView) view.findViewById(R.id.yxlx);
        }

    }
}

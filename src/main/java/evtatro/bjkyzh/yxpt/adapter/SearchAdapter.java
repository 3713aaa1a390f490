/*
 * Shows search results as one downloadable game row per entry of infos, with no header, so the
 * position and the list index are the same. A row's download state comes from DownloadManagerDown:
 * the stored entry for the item's id when present, otherwise a newly generated one. The row's
 * button starts, pauses, resumes or launches according to that state. Tapping the row opens
 * GamesXQActivity with the item's id, Flag_ZX and the item.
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

import java.io.Serializable;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.util.AppLauncher;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's later changes to the list are seen on the next bind and
     * by the click listeners.
     */
    private List<Home_ZX_Info> infos;
    private DownloadManagerDown mDownloadManager;

    public SearchAdapter(Context context, List<Home_ZX_Info> infos) {
        this.context = context;
        this.infos = infos;
        mDownloadManager = new DownloadManagerDown(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the list rows in PaihangbangAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_fileName.setText(infos.get(position).getName());
        final DownloadEntry downloadEntry;
        // A known id reuses the manager's entry so a download already under way or finished keeps
        // its state. An unknown id gets a new entry built from the item.
        if (mDownloadManager.hasEntry(infos.get(position).getId())) {
            downloadEntry = mDownloadManager.getEntry(infos.get(position).getId());
        } else {
            downloadEntry = infos.get(position).generateDownloadEntry();
        }
        // If the icon fails to load, jzsb_s is shown instead.
        Glide.with(context).load(infos.get(position).getIcon()).error(R.mipmap.jzsb_s).into(holder.item_img_type2);
        holder.tv_lx.setText(infos.get(position).getType());
        holder.tv_txt.setText(infos.get(position).getSize() + "M    66评论");
        holder.tv_txt2.setText(infos.get(position).getSummary());
        holder.btn_start.setButtonRadius(38);
        holder.btn_start.setTextSize(42);
        // NORMAL is used only for DownloadStatus.下载. Every other status uses DOWNLOADING.
        if (downloadEntry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else {
            holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        }
        // The button text is the status's string form, filled to the entry's progress.
        holder.btn_start.setProgressText(downloadEntry.status + "", downloadEntry.progress);

        // Captured so each tap reads the status of this entry object at tap time, not at bind
        // time.
        final DownloadEntry entry = downloadEntry;
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatch matches the ranking rows: start, pause, resume or launch by status,
                // and any other status does nothing.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    AppLauncher.launch(context, infos.get(position).getName());
                }
            }
        });
        //跳转详情
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GamesXQActivity.class);
                intent.putExtra("id", infos.get(position).getId());
                intent.putExtra("flag", Flag.Flag_ZX);
                // The cast makes the compiler pick the Serializable overload of putExtra.
                intent.putExtra("key_app_entry", (Serializable) infos.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return infos == null ? 0 : infos.size();
    }


    /**
     * Declared static, so it holds no reference to the adapter. It looks up the same ids as
     * PaihangbangAdapter.HolderType2, apart from the rating bar.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public AnimDownloadProgressButton btn_start;
        public RelativeLayout item_layout;
        public TextView tv_lx;

        public ViewHolder(View view) {
            super(view);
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

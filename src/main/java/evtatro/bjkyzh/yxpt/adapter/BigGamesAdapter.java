/*
 * Shows a list of Home_ZX_Info games as rows from R.layout.item, each with icon, name, type, size,
 * summary and a progress button tied to a download entry. A DownloadManagerDown built in the
 * constructor is shared by all rows. onBindViewHolder asks it for an existing entry by game id, or
 * builds one from the bean. The button's click listener then starts, pauses, resumes or launches
 * according to that entry's status. Tapping the rest of the row opens GamesXQActivity with the
 * game's id, Flag.Flag_ZX and the bean as extras.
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

public class BigGamesAdapter extends RecyclerView.Adapter<BigGamesAdapter.ViewHolder> {
    public static final int TYPE_TYPE0 = 0xff08;
    /**
     * Backing list, indexed directly by adapter position; a null list makes getItemCount report
     * zero rows.
     */
    private List<Home_ZX_Info> infos;
    private Context context;
    /**
     * One manager per adapter, created from the same context; every row looks up and drives its
     * download through it.
     */
    private DownloadManagerDown mDownloadManager;

    public BigGamesAdapter(Context context, List<Home_ZX_Info> infos) {
        this.context = context;
        this.infos = infos;
        mDownloadManager = new DownloadManagerDown(context);
    }


    @Override
    public BigGamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new BigGamesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BigGamesAdapter.ViewHolder holder, final int position) {
        holder.tv_fileName.setText(infos.get(position).getName());
        final DownloadEntry entry;
        // Reuses the manager's entry for this game id when one exists, so the button reflects a
        // download already started or finished; otherwise a fresh entry comes from the bean's
        // generateDownloadEntry.
        if (mDownloadManager.hasEntry(infos.get(position).getId()))
            entry = mDownloadManager.getEntry(infos.get(position).getId());
        else
            entry = infos.get(position).generateDownloadEntry();
        Glide.with(context).load(infos.get(position).getIcon()).into(holder.item_img_type2);
        holder.tv_lx.setText(infos.get(position).getType());
        // Size gets an M suffix and a fixed trailing text, so a size of 120 shows as "120M
        // 66评论".
        holder.tv_txt.setText(infos.get(position).getSize() + "M    66评论");
        holder.tv_txt2.setText(infos.get(position).getSummary());
        holder.btn_start.setButtonRadius(32);
        holder.btn_start.setTextSize(42);
        // NORMAL is used only for status 下载. Every other status uses DOWNLOADING.
        if (entry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        // The label is the status enum's string form and the fill is entry.progress; this runs for
        // every status, including 下载.
        holder.btn_start.setProgressText(entry.status + "", entry.progress);
        //根据当前下载状态决定开始、暂停、继续或打开
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the click happens, from the entry captured at bind time;
                // a status not listed in any branch does nothing.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {

                    mDownloadManager.resumeDownload(entry);

                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    // A finished download is opened by the game's name, not its id.
                    AppLauncher.launch(context, infos.get(position).getName());
                }
            }
        });

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GamesXQActivity.class);
                intent.putExtra("id", infos.get(position).getId());
                intent.putExtra("flag", Flag.Flag_ZX);
                // Passing the whole bean through putExtra requires Home_ZX_Info to be Serializable
                // or Parcelable.
                intent.putExtra("key_app_entry", infos.get(position));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public TextView tv_lx;
        public AnimDownloadProgressButton btn_start;
        public RelativeLayout item_layout;

        public ViewHolder(final View view) {
            super(view);

            // Scales the inflated row with AutoUtils before the child views are looked up.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            item_img_type2 = (ImageView) view.findViewById(R.id.tv_img);
            tv_fileName = (TextView) view.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) view.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) view.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) view.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            // The type label sits under id yxlx, and the icon under tv_img.
            tv_lx = (TextView) view.findViewById(R.id.yxlx);
        }
    }
}

/*
 * Backs a ranking list. Position 0 is a header that shows the first three entries of itemInfos,
 * and each later position p shows itemInfos[p - 1] as a row with a download button, so the first
 * three entries also appear as the first three rows. A row takes its download state from
 * DownloadManagerDown: the stored entry for the item's id when there is one, otherwise a freshly
 * generated entry. Its button starts, pauses, resumes or launches according to that state. Tapping
 * an item opens GamesXQActivity with the item's id, Flag_ZX and the item itself, and on a
 * GridLayoutManager every position spans 6.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.util.AppLauncher;
import evtatro.bjkyzh.yxpt.util.LogUtil;

public class PaihangbangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Built from the context in both constructors; bindType2 asks it for existing entries, and the
     * button listener drives downloads through it.
     */
    private DownloadManagerDown mDownloadManager;

    /**
     * getItemViewType returns one of these two values and onCreateViewHolder switches on it, so
     * they only need to differ from each other.
     */
    public static final int TYPE_TYPE0= 65288;
    public static final int TYPE_TYPE2 = 65283;

    Home_ZX_Info top1;
    Home_ZX_Info top2;
    Home_ZX_Info top3;
    /**
     * This is the caller's list, assigned by reference, so later changes to it are seen on the
     * next bind. The click listeners also read it when tapped, not when bound.
     */
    List<Home_ZX_Info> itemInfos;

    public PaihangbangAdapter(Context context, Home_ZX_Info top1, Home_ZX_Info top2, Home_ZX_Info top3, List<Home_ZX_Info> itemInfos) {
        this.context = context;
        this.itemInfos = itemInfos;
        mDownloadManager = new DownloadManagerDown(context);
    }


    public PaihangbangAdapter(Context context, List<Home_ZX_Info> itemInfos) {
        this.context = context;
        this.itemInfos = itemInfos;
        mDownloadManager = new DownloadManagerDown(context);
    }

    /**
     * Stores the view and asks RecyclerView to rebind position 0, which is the ranking header.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemChanged(0);
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    private View mHeaderView;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TYPE0:
                holder = new HolderType0(LayoutInflater.from(parent.getContext()).inflate(R.layout.paihangbang, parent, false));
                break;
            case TYPE_TYPE2:
                holder = new HolderType2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
                break;
            default:
                Log.d("error", "viewholder is null");
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and position is passed unshifted because bindType2
        // applies the header offset itself.
        if (holder instanceof HolderType0) {
            bindType0((HolderType0) holder, position);
        } else if (holder instanceof HolderType2) {
            bindType2((HolderType2) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so 5 entries give 6 positions. An empty list still gives
        // 1, binding a header with no data, while a null list gives 0.
        return (itemInfos == null ? 0 : itemInfos.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is a row.
        return position == 0 ?
                TYPE_TYPE0
                :
                TYPE_TYPE2
                ;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; any other layout manager is left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Both view types return 6, so the header and the rows get the same span size;
                    // the 3 branch is reached only for a type getItemViewType does not return.
                    int spancount = 3;
                    switch (getItemViewType(position)) {
                        case TYPE_TYPE0:
                        case TYPE_TYPE2:
                            spancount = 6;
                            break;
                        default:
                            spancount = 3;
                            break;
                    }
                    return spancount;
                }
            });
        }

    }

    /**
     * Indexes 0 to 2 are read together, so the header is bound once there are three entries.
     * With fewer the header views keep whatever they last showed.
     */
    private void bindType0(HolderType0 holder, final int position) {
        if (itemInfos.size() > 2) {
            holder.tv_fileName1.setText(itemInfos.get(0).getName());
            holder.tv_fileName2.setText(itemInfos.get(1).getName());
            holder.tv_fileName3.setText(itemInfos.get(2).getName());
            Glide.with(context).load(itemInfos.get(0).getIcon()).into(holder.item_img_1);
            Glide.with(context).load(itemInfos.get(1).getIcon()).into(holder.item_img_2);
            Glide.with(context).load(itemInfos.get(2).getIcon()).into(holder.item_img_3);
            // Sizes get an M suffix, so a size of 12 reads as 12M.
            holder.phb_top_size1.setText(itemInfos.get(0).getSize() + "M");
            holder.phb_top_size2.setText(itemInfos.get(1).getSize() + "M");
            holder.phb_top_size3.setText(itemInfos.get(2).getSize() + "M");
            // Each header listener looks up itemInfos at tap time, so it opens whatever entry sits
            // at its index when tapped, using the same extras as a row tap.
            holder.rltop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GamesXQActivity.class);
                    intent.putExtra("id", itemInfos.get(1).getId());
                    intent.putExtra("flag", Flag.Flag_ZX);
                    intent.putExtra("key_app_entry", itemInfos.get(1));
                    context.startActivity(intent);
                }
            });
            holder.rltop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GamesXQActivity.class);
                    intent.putExtra("id", itemInfos.get(0).getId());
                    intent.putExtra("flag", Flag.Flag_ZX);
                    intent.putExtra("key_app_entry", itemInfos.get(0));
                    context.startActivity(intent);
                }
            });
            holder.rltop3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GamesXQActivity.class);
                    intent.putExtra("id", itemInfos.get(2).getId());
                    intent.putExtra("flag", Flag.Flag_ZX);
                    intent.putExtra("key_app_entry", itemInfos.get(2));
                    context.startActivity(intent);
                }
            });


        }
    }

    private void bindType2(HolderType2 holder, int position) {
        final DownloadEntry downloadEntry;
        // Rows are shifted by one for the header: position 1 binds index 0, and position 6 binds
        // index 5.
        final int pos = position - 1;
        LogUtil.log("----adapter", itemInfos.size() + "");
        holder.tv_fileName.setText(itemInfos.get(pos).getName());
        // A known id reuses the manager's entry so the button reflects a download already under
        // way or finished. An unknown id gets a new entry built from the item.
        if (mDownloadManager.hasEntry(itemInfos.get(pos).getId())) {
            downloadEntry = mDownloadManager.getEntry(itemInfos.get(pos).getId());
        } else {
            downloadEntry = itemInfos.get(pos).generateDownloadEntry();
        }
        Glide.with(context).load(itemInfos.get(pos).getIcon()).into(holder.item_img_type2);
        holder.tv_lx.setText(itemInfos.get(pos).getType());
        // The size gets an M suffix followed by fixed text.
        holder.tv_txt.setText(itemInfos.get(pos).getSize() + "M    66评论");
        holder.tv_txt2.setText(itemInfos.get(pos).getSummary());
        holder.btn_start.setButtonRadius(38);
        // getPoint must parse as a float. A non-numeric string throws NumberFormatException and
        // null throws NullPointerException, and either one aborts the bind.
        holder.ratingBar.setRating(Float.parseFloat(itemInfos.get(pos).getPoint()));
        holder.btn_start.setTextSize(42);
        // The status's string form becomes the button text, and progress sets how far the button
        // is filled.
        holder.btn_start.setProgressText(downloadEntry.status + "", downloadEntry.progress);
        // NORMAL is used only for DownloadStatus.下载. Every other status uses DOWNLOADING.
        if (downloadEntry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else {
            holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        }


        // The listener keeps this bind's entry object and reads its status on each tap, so it acts
        // on the status at tap time, not the one the button was drawn with.
        final DownloadEntry entry = downloadEntry;
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下载, 关闭 and 中断 start the download, 下载中 and 等待 pause it, 暂停 resumes it, and 完成
                // launches the app by the item's name. Any other status makes the tap do nothing.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    AppLauncher.launch(context, itemInfos.get(pos).getName());
                }
            }
        });
        //跳转详情
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same three extras the header taps send: the id, Flag_ZX and the
                // item itself.
                Intent intent = new Intent(context, GamesXQActivity.class);
                intent.putExtra("id", itemInfos.get(pos).getId());
                intent.putExtra("key_app_entry", itemInfos.get(pos));
                intent.putExtra("flag", Flag.Flag_ZX);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Holds the row views that bindType2 fills. SearchAdapter inflates the same R.layout.item and
     * looks up the same ids, apart from the rating bar.
     */
    public class HolderType2 extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public AnimDownloadProgressButton btn_start;
        public TextView tv_lx;
        public RelativeLayout item_layout;
        RatingBar ratingBar;

        public HolderType2(View view) {
            super(view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            item_img_type2 = (ImageView) view.findViewById(R.id.tv_img);
            tv_fileName = (TextView) view.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) view.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) view.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) view.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            tv_lx = (TextView) view.findViewById(R.id.yxlx);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

        }
    }


    /**
     * 排行榜
     */
    public class HolderType0 extends RecyclerView.ViewHolder {
        public ImageView item_img_1;
        public ImageView item_img_2;
        public ImageView item_img_3;
        public TextView tv_fileName1;
        public TextView tv_fileName2;
        public TextView tv_fileName3;
        public AutoRelativeLayout rltop1;
        public AutoRelativeLayout rltop2;
        public AutoRelativeLayout rltop3;
        public TextView phb_top_size1;
        public TextView phb_top_size2;
        public TextView phb_top_size3;
        public TextView tv_txt;
        public RelativeLayout item_layout;
        public AnimDownloadProgressButton btn_start1;
        public AnimDownloadProgressButton btn_start2;
        public AnimDownloadProgressButton btn_start3;

        /**
         * Looks up the images, names, sizes and the three tappable containers that bindType0
         * fills.
         */
        public HolderType0(View view) {
            super(view);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            item_img_1 = (ImageView) view.findViewById(R.id.phb_top_img1);
            item_img_2 = (ImageView) view.findViewById(R.id.phb_top_img2);
            item_img_3 = (ImageView) view.findViewById(R.id.phb_top_img3);
            tv_fileName1 = (TextView) view.findViewById(R.id.phb_top_txtname1);
            tv_fileName2 = (TextView) view.findViewById(R.id.phb_top_txtname2);
            tv_fileName3 = (TextView) view.findViewById(R.id.phb_top_txtname3);
            phb_top_size1 = (TextView) view.findViewById(R.id.phb_top_size1);
            phb_top_size2 = (TextView) view.findViewById(R.id.phb_top_size2);
            phb_top_size3 = (TextView) view.findViewById(R.id.phb_top_size3);
            rltop1 = (AutoRelativeLayout) view.findViewById(R.id.rl_top1);
            rltop2 = (AutoRelativeLayout) view.findViewById(R.id.rl_top2);
            rltop3 = (AutoRelativeLayout) view.findViewById(R.id.rl_top3);
        }
    }

}

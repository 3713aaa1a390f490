/*
 * Shows a home-page list with three kinds of rows. Position 0 is a header whose tap opens
 * NewGamesActivity, position 1 is an image slider fed by lb_infos, and every later position is a
 * game row from games with a download button. onCreateViewHolder picks the holder class from
 * getItemViewType, and onBindViewHolder dispatches on that holder class to the matching bind
 * method. Download state comes from one DownloadManagerDown created in the constructor. Button
 * taps start, pause, resume or launch depending on the entry's status at tap time.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.ui.SlideShowView;
import evtatro.bjkyzh.yxpt.util.AppLauncher;
import evtatro.bjkyzh.yxpt.util.LogUtil;

public class Home_frg_zx_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Home_ZX_Info> games;
    private DownloadManagerDown mDownloadManager;
    /**
     * These are view type ids; getItemViewType, onCreateViewHolder and the span lookup must all
     * use the same constants.
     */
    public static final int TYPE_TYPE1 = 0xff01;
    public static final int TYPE_TYPE2 = 0xff02;
    public static final int TYPE_TYPE3 = 0xff03;
    List<String> list = new ArrayList<>();
    /**
     * Holds the slider URLs, built from lb_infos on the first bind that finds data; once it is
     * non-null, later slider binds do nothing.
     */
    String[] urls = null;

    List<LunBoInfo> lb_infos;

    /**
     * games and lb_infos are kept by reference; games must be non-null because getItemCount reads
     * its size directly.
     */
    public Home_frg_zx_Adapter(Context context, List<Home_ZX_Info> games, List<LunBoInfo> lb_infos) {
        this.context = context;
        this.games = games;
        this.lb_infos = lb_infos;
        mDownloadManager = new DownloadManagerDown(context);
    }

    private List<Integer> mDatas = new ArrayList<>(Arrays.asList(
            R.mipmap.ff, R.mipmap.ff, R.mipmap.ff));

    private HorizontalScrollViewAdapterHome_ZX mAdapter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the three constants, so one of the switch arms always runs.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TYPE1:
                viewHolder = new HolderType1(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_frg_zx_yg, parent, false));
                break;
            case TYPE_TYPE2:
                viewHolder = new HolderSlider(LayoutInflater.from(parent.getContext()).inflate(R.layout.games_slider, parent, false));
                break;
            case TYPE_TYPE3:
                viewHolder = new HolderType3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class rather than by position, which works because each view
        // type has its own holder class.
        if (holder instanceof HolderType1) {
            bindType1((HolderType1) holder, position);
        } else if (holder instanceof HolderSlider) {
            bindTypeSlider((HolderSlider) holder, position);
        } else if (holder instanceof HolderType3) {
            bindType3((HolderType3) holder, position);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // This mapping fixes the offset used in bindType3, where position p shows games[p - 2].
        return position == 0 ? TYPE_TYPE1 : position == 1 ? TYPE_TYPE2 : TYPE_TYPE3;
    }


    @Override
    public int getItemCount() {
        // Two fixed rows come before the games. With 3 games the count is 5, and positions 2 to 4
        // show games 0 to 2. An empty games list still shows the header and the slider.
        return games.size() + 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only when the RecyclerView uses a GridLayoutManager; other layout
        // managers get no lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every view type returns 6 spans, so each kind of row takes the same width in
                    // the grid.
                    int spancount = 0;
                    switch (getItemViewType(position)) {
                        case TYPE_TYPE1:
                            spancount = 6;
                            break;
                        case TYPE_TYPE2:
                            spancount = 6;
                            break;
                        case TYPE_TYPE3:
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


    private void bindType1(HolderType1 holder, int position) {
        // The header has no data, so binding it only sets the tap that opens NewGamesActivity.
        holder.zx_xyyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewGamesActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 轮播图，只在第一次有数据时初始化
     */
    private void bindTypeSlider(HolderSlider holder, int position) {
        // When lb_infos is empty nothing is set and urls stays null, so a later bind made after
        // data arrives still builds the slider.
        if (lb_infos.size() > 0) {
            if (urls == null) {
                holder.slideShowView.stopPlay();
                // The array is sized to lb_infos as it is now; banners added later are not picked
                // up, because urls then stays set.
                urls = new String[lb_infos.size()];
                Log.e("lun_adapter", lb_infos.size() + "");
                for (int i = 0; i < lb_infos.size(); i++) {
                    // Each URL is the fixed image host prefix plus the banner's image path, kept
                    // in lb_infos order so that setData gets matching pairs.
                    urls[i] = "http://images.example" + lb_infos.get(i).getImage();
                }
                holder.slideShowView.setData(urls, lb_infos);
                holder.slideShowView.startPlay();
            }

        }

    }


    private void bindType3(final HolderType3 holder, final int pos) {
        LogUtil.log(pos + "===========");
        // positions is the games index used by every listener below; because it is final, each
        // click keeps the index from this bind.
        final int positions = pos - 2;
        holder.tv_fileName.setText(games.get(positions).getName());
        final DownloadEntry entry;

        // Reuses the manager's stored entry for this game id, so the button reflects its status
        // and progress; games without one get a freshly generated entry.
        if (mDownloadManager.hasEntry(games.get(positions).getId())) {
            entry = mDownloadManager.getEntry(games.get(positions).getId());
        } else {
            entry = games.get(positions).generateDownloadEntry();

        }

        Glide.with(context).load(games.get(positions).getIcon())
                .into(holder.item_img_type2);//图片
        holder.tv_lx.setText(games.get(positions).getType());//类型
        // The size gets an M suffix and the comment count is the constant 66, so size 25 shows as
        // "25M    66评论".
        holder.tv_txt.setText(games.get(positions).getSize() + "M" + "    " + 66 + "评论");
        holder.tv_txt2.setText(games.get(positions).getSummary());//游戏介绍


        holder.btn_start.setButtonRadius(38);

        // The point string is parsed as a float for the stars; a non-numeric point throws
        // NumberFormatException during bind.
        holder.ratingBar.setRating(Float.parseFloat(games.get(positions).getPoint()));

        holder.btn_start.setTextSize(42);
        // The button text is the status enum's name, and entry.progress is the progress value.
        holder.btn_start.setProgressText(entry.status + "", entry.progress);
        // Only status 下载 gives NORMAL; every other status gives DOWNLOADING.
        if (entry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else {
            holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        }


        // entry is the object captured here, and its status is read when clicked, not when bound.
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Statuses 下载, 关闭 and 中断 all start the download through the shared manager.
                if (entry.status == DownloadEntry.DownloadStatus.下载
                        || entry.status == DownloadEntry.DownloadStatus.关闭
                        || entry.status == DownloadEntry.DownloadStatus.中断) {//下载
                    mDownloadManager.startDownload(entry);

                } else if (entry.status == DownloadEntry.DownloadStatus.下载中
                        || entry.status == DownloadEntry.DownloadStatus.等待) {//暂停下载

                    // 下载中 and 等待 pause the download, while 暂停 resumes it in the next branch.
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {

                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {//打开app

                    // Status 完成 launches the app by the game's name; any status not listed makes
                    // the tap do nothing.
                    AppLauncher.launch(context, games.get(positions).getName());
                }
            }
        });
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GamesXQActivity.class);
                // The detail screen gets the game id, the Flag_ZX flag and the whole Home_ZX_Info
                // under key_app_entry.
                intent.putExtra("id", games.get(positions).getId());
                intent.putExtra("flag", Flag.Flag_ZX);
                intent.putExtra("key_app_entry", games.get(positions));
                context.startActivity(intent);
            }
        });
    }


    public class HolderType1 extends RecyclerView.ViewHolder {
        public RelativeLayout zx_xyyg;
        public ImageView zx_xyyg_logo;

        public HolderType1(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            zx_xyyg = (RelativeLayout) itemView.findViewById(R.id.zx_xyyg);
            zx_xyyg_logo = (ImageView) itemView.findViewById(R.id.zx_xyyg_logo);
        }
    }

    /**
     * Wraps the SlideShowView that bindTypeSlider fills once, on the first bind with banner data.
     */
    public class HolderSlider extends RecyclerView.ViewHolder {
        public SlideShowView slideShowView;

        public HolderSlider(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            slideShowView = (SlideShowView) itemView.findViewById(R.id.slideShowView);

        }
    }


    /**
     * Field names differ from layout ids here: item_img_type2 is found under tv_img and tv_lx
     * under yxlx.
     */
    public class HolderType3 extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName, tv_lx;
        public TextView tv_txt;
        public TextView tv_txt2;
        public AnimDownloadProgressButton btn_start;
        public RelativeLayout item_layout;
        RatingBar ratingBar;

        public HolderType3(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_img_type2 = (ImageView) itemView.findViewById(R.id.tv_img);
            tv_fileName = (TextView) itemView.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) itemView.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) itemView.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) itemView.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            tv_lx = (TextView) itemView.findViewById(R.id.yxlx);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }


}

/*
 * Builds a game home list whose first three positions are fixed sections and whose remaining
 * positions are games. getItemViewType maps position 0 to a banner slider, 1 to a pair of shortcut
 * panels, 2 to a guide section and each later position to a game row. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches on the holder's class to one bind method
 * per section. Game rows index ry shifted by three, show a rating bar, and share one
 * DownloadManagerDown for entry lookup and download control. When the adapter is attached to a
 * GridLayoutManager, it installs a span lookup for item widths.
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
import evtatro.bjkyzh.yxpt.activity.Game_lb_ItemActivity;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.ui.SlideShowView;
import evtatro.bjkyzh.yxpt.util.AppLauncher;

public class GameFragement_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Banner data; bindTypeSlider appends each item's image path to a fixed host to form the
     * slider URLs.
     */
    private List<LunBoInfo> lunbo;
    /**
     * Game list, where game index equals adapter position minus 3; must not be null, since
     * getItemCount calls size() on it.
     */
    List<Home_ZX_Info> ry;
    /**
     * Distinct ids that getItemViewType returns and onCreateViewHolder switches on to choose a
     * layout.
     */
    public static final int TYPE_SLIDER = 0xff01;
    public static final int TYPE_BUTTON = 0xff02;
    public static final int TYPE_GONGLUE = 0xff03;
    public static final int TYPE_ITEM = 0xff04;
    private DownloadManagerDown mDownloadManager;

    public GameFragement_Adapter(Context context, List<LunBoInfo> lunbo, List<Home_ZX_Info> ry) {
        this.lunbo = lunbo;
        this.ry = ry;
        this.context = context;
        mDownloadManager = new DownloadManagerDown(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown viewType; getItemViewType returns just the four handled
        // ids.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_SLIDER:
                viewHolder = new HolderSlider(LayoutInflater.from(context).inflate(R.layout.games_slider, parent, false));
                break;
            case TYPE_BUTTON:
                viewHolder = new HolderButton(LayoutInflater.from(context).inflate(R.layout.frg_game_button, parent, false));
                break;
            case TYPE_GONGLUE:
                viewHolder = new HolderGL(LayoutInflater.from(context).inflate(R.layout.frg_game_gonglue, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new HolderType2(LayoutInflater.from(context).inflate(R.layout.item, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class, so each holder reaches the bind method for the
        // layout it was inflated with.
        if (holder instanceof HolderSlider) {
            bindTypeSlider(((HolderSlider) holder), position);
        } else if (holder instanceof HolderButton) {
            bindTypeBtn((HolderButton) holder, position);
        } else if (holder instanceof HolderGL) {
            bindTypeGl((HolderGL) holder, position);
        } else if (holder instanceof HolderType2) {
            bindTypeItem((HolderType2) holder, position);
        }
    }


    /**
     * For example, 10 games give 13 positions, with positions 3 through 12 as games; an empty ry
     * still yields the three header positions.
     */
    @Override
    public int getItemCount() {
        //前三项为轮播图、按钮和攻略
        return ry.size() + 3;
    }

    /**
     * 跨越全屏
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets a span lookup; other layout managers are left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // All four view types set 4, and getItemViewType yields no other value, so
                    // every position spans 4 columns; the starting value 3 would apply only to an
                    // unlisted type.
                    int spanCount = 3;
                    switch (getItemViewType(position)) {
                        case TYPE_SLIDER:
                            spanCount = 4;
                            break;
                        case TYPE_BUTTON:
                            spanCount = 4;
                            break;
                        case TYPE_GONGLUE:
                            spanCount = 4;
                            break;
                        case TYPE_ITEM:
                            spanCount = 4;
                            break;
                        default:
                            break;
                    }
                    return spanCount;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives TYPE_SLIDER, 1 gives TYPE_BUTTON, 2 gives TYPE_GONGLUE, and 3 or more
        // gives TYPE_ITEM.
        return position == 0 ? TYPE_SLIDER : position == 1 ? TYPE_BUTTON : position == 2 ? TYPE_GONGLUE : TYPE_ITEM;
    }

    //轮播图绑定
    String[] imageUrls = null;

    /**
     * The slider is filled once. The first bind that finds lunbo non-empty builds imageUrls and
     * starts playback; after that imageUrls is non-null, so later binds leave the slider as it is.
     * If lunbo is still empty on a bind, nothing is set and the next bind tries again.
     */
    private void bindTypeSlider(HolderSlider holder, int position) {
        if (lunbo.size() > 0 && imageUrls == null) {
            // Stops any running playback before setData replaces the images, then restarts it
            // afterwards.
            holder.slideShowView.stopPlay();
            imageUrls = new String[lunbo.size()];
            Log.e("lun_adapter", "" + lunbo.size() + "");
            for (int i = 0; i < lunbo.size(); i++) {
                // The image path is appended to the host prefix with no separator added.
                imageUrls[i] = "http://games.example" + lunbo.get(i).getImage();
            }
            holder.slideShowView.setData(imageUrls, lunbo);
            holder.slideShowView.startPlay();
        }

    }


    //游戏条目绑定
    private void bindTypeItem(final HolderType2 holder, final int position) {
        // Skips the three header positions, so position 3 maps to ry index 0.
        final int pos = position - 3;
        holder.tv_fileName.setText(ry.get(pos).getName());
        final DownloadEntry entry;
        // Uses the manager's existing entry for this id when there is one, otherwise a new entry
        // generated from the bean.
        if (mDownloadManager.hasEntry(ry.get(pos).getId()))
            entry = mDownloadManager.getEntry(ry.get(pos).getId());
        else
            entry = ry.get(pos).generateDownloadEntry();
        // Falls back to the launcher icon when the image fails to load.
        Glide.with(context).load(ry.get(pos).getIcon()).error(R.mipmap.ic_launcher).into(holder.item_img_type2);
        holder.tv_lx.setText(ry.get(pos).getType());
        holder.tv_txt.setText(ry.get(pos).getSize() + "M    66评论");
        holder.tv_txt2.setText(ry.get(pos).getSummary());
        holder.btn_start.setButtonRadius(38);
        holder.btn_start.setTextSize(42);
        // getPoint must hold a parseable number, so "4.5" gives a 4.5 rating; Float.parseFloat
        // throws NumberFormatException on other text and NullPointerException on null.
        float rating = Float.parseFloat(ry.get(pos).getPoint());
        holder.ratingBar.setRating(rating);
        holder.btn_start.setProgressText(entry.status + "", entry.progress);
        // NORMAL only for status 下载; any other status uses DOWNLOADING.
        if (entry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        //根据当前下载状态决定开始、暂停、继续或打开
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the button to DOWNLOADING before acting, whatever the current status is.
                holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
                // The status is read at click time from the entry captured at bind time; a status
                // not named in any branch only changes the button state.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    // A finished download is opened by the game's name, not its id.
                    AppLauncher.launch(context, ry.get(pos).getName());
                }
            }
        });
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GamesXQActivity.class);
                intent.putExtra("id", ry.get(pos).getId());
                intent.putExtra("flag", Flag.Flag_ZX);
                // Passing the bean through putExtra requires Home_ZX_Info to be Serializable or
                // Parcelable.
                intent.putExtra("key_app_entry", ry.get(pos));
                context.startActivity(intent);
            }
        });
    }

    private void bindTypeGl(HolderGL holde, int position) {
    }

    /**
     * rl_yg opens NewGamesActivity and rl_lb opens Game_lb_ItemActivity, both without extras.
     */
    private void bindTypeBtn(HolderButton holder, int position) {


        holder.yg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewGamesActivity.class);
                context.startActivity(intent);
            }
        });
        holder.lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Game_lb_ItemActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the banner view found by id slideShowView, which bindTypeSlider fills and plays.
     */
    public class HolderSlider extends RecyclerView.ViewHolder {

        public SlideShowView slideShowView;

        public HolderSlider(View itemView) {
            super(itemView);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
            slideShowView = (SlideShowView) itemView.findViewById(R.id.slideShowView);
        }
    }

    /**
     * Looks up an image, title and text view for each of two panels, plus their clickable
     * containers rl_yg and rl_lb; binding uses only the containers.
     */
    public class HolderButton extends RecyclerView.ViewHolder {
        public ImageView frg_game_button_yg;
        public TextView frg_game_button_yg_title;
        public TextView frg_game_button_yg_nr;
        public ImageView frg_game_button_yg1;
        public TextView frg_game_button_yg_title1;
        public TextView frg_game_button_yg_nr1;
        public AutoRelativeLayout yg;
        public AutoRelativeLayout lb;

        public HolderButton(View itemView) {
            super(itemView);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
            frg_game_button_yg = (ImageView) itemView.findViewById(R.id.frg_game_button_yg);
            frg_game_button_yg_title = (TextView) itemView.findViewById(R.id.frg_game_button_yg_title);
            frg_game_button_yg_nr = (TextView) itemView.findViewById(R.id.frg_game_button_yg_nr);
            frg_game_button_yg1 = (ImageView) itemView.findViewById(R.id.frg_game_button_yg1);
            frg_game_button_yg_title1 = (TextView) itemView.findViewById(R.id.frg_game_button_yg_title1);
            frg_game_button_yg_nr1 = (TextView) itemView.findViewById(R.id.frg_game_button_yg_nr1);
            yg = (AutoRelativeLayout) itemView.findViewById(R.id.rl_yg);
            lb = (AutoRelativeLayout) itemView.findViewById(R.id.rl_lb);
        }
    }

    public class HolderGL extends RecyclerView.ViewHolder {
        public ImageView gl_icon;
        public TextView gl_title;

        public HolderGL(View itemView) {
            super(itemView);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
            gl_icon = (ImageView) itemView.findViewById(R.id.gl_icon);
            gl_title = (TextView) itemView.findViewById(R.id.gl_title);
        }
    }

    /**
     * Has the same row fields as the list adapters' holders plus a RatingBar, so R.layout.item
     * must contain id ratingBar for bindTypeItem to set a rating.
     */
    public class HolderType2 extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public TextView tv_lx;
        public AnimDownloadProgressButton btn_start;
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
}

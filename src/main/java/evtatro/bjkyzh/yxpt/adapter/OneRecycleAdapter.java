/*
 * Feeds a home-screen RecyclerView with three kinds of rows: a banner slider at position 0, a grid
 * of four shortcut buttons at position 1, then one game row per Home_ZX_Info. getItemViewType maps
 * a position to a type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * picks a bind method by holder class. Game rows share one DownloadManagerDown built in the
 * constructor. Each row uses the manager's entry for the game id if it has one, and otherwise
 * makes a new entry from the info. Its button starts, pauses or resumes the download, or launches
 * the game, depending on the entry's status. With a GridLayoutManager, onAttachedToRecyclerView
 * sets how many columns each row type spans.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.BigGames;
import evtatro.bjkyzh.yxpt.activity.Game_ZTActivity;
import evtatro.bjkyzh.yxpt.activity.Game_lb_ItemActivity;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.activity.NewGamesActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.ui.SlideShowView;
import evtatro.bjkyzh.yxpt.util.AppLauncher;

public class OneRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    List<LunBoInfo>lunbo;
    List<Home_ZX_Info> infos;
    private SimpleAdapter sim_adapter;
    Home_jx_button_Adapter button_adapter;
    private List<Map<String, Object>> data_list;
    private ImageView seach;
    private DownloadManagerDown mDownloadManager;
    /**
     * lunbo and infos must not be null, because getItemCount and bindTypeSlider call size() on
     * them without a check.
     */
    public OneRecycleAdapter(Context context, List<LunBoInfo> lunbo, List<Home_ZX_Info> infos) {
        this.context = context;
        this.lunbo = lunbo;
        this.infos = infos;
        mDownloadManager = new DownloadManagerDown(context);
    }

    /**
     * The values only need to be distinct from each other; getItemViewType returns exactly these
     * three.
     */
    public static final int TYPE_SLIDER = 0xFF01;
    public static final int TYPE_TYPE2 = 0xFF03;
    public static final int TYPE_BUTTON = 0xFF09;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // An unknown viewType is only logged and the method returns null.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_SLIDER:
                viewHolder = new HolderSlider(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.onerecycle_item_slider, viewGroup, false));
                break;
            case TYPE_BUTTON:
                viewHolder = new HolderButton(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_frg_jx_butto, viewGroup, false));
                break;
            case TYPE_TYPE2:
                viewHolder = new HolderType2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false));
                break;
            default:
                Log.d("error", "viewholder is null");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Dispatches on the holder's class, which matches the type that onCreateViewHolder chose
        // for this position.
        if (holder instanceof HolderSlider) {
            bindTypeSlider((HolderSlider) holder, i);
        } else if (holder instanceof HolderType2) {
            bindType2((HolderType2) holder, i);
        } else if (holder instanceof HolderButton) {
            bindTypeButton((HolderButton) holder, i);
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows come before the game rows. For example, 5 infos give 7 rows, and the
        // games sit at positions 2 to 6.
        return infos.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position== 0) {
            viewType = TYPE_SLIDER;// Banner
        } else if (position== 1) {
            viewType = TYPE_BUTTON;// 按钮
        } else {
            viewType = TYPE_TYPE2;
        }
        return viewType;
    }

    public class HolderButton extends RecyclerView.ViewHolder {//home——frg-jx _gridview
        public GridView home_frg_jx_gridVIew;

        public HolderButton(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            home_frg_jx_gridVIew = (GridView) itemView.findViewById(R.id.home_frg_jx_gridVIew);
        }
    }

    public static class HolderType2 extends RecyclerView.ViewHolder {
        public ImageView item_img_type2;
        public TextView tv_fileName;
        public TextView tv_txt;
        public TextView tv_txt2;
        public TextView tv_lx;
        public RelativeLayout item_layout;
        public AnimDownloadProgressButton btn_start;
        RatingBar ratingBar;
        public HolderType2(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_img_type2 = (ImageView) itemView.findViewById(R.id.tv_img);
            tv_fileName = (TextView) itemView.findViewById(R.id.tv_fileName);
            tv_txt = (TextView) itemView.findViewById(R.id.tv_txt);
            tv_txt2 = (TextView) itemView.findViewById(R.id.tv_txt2);
            btn_start = (AnimDownloadProgressButton) itemView.findViewById(R.id.btn_start);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            tv_lx=itemView.findViewById(R.id.yxlx);
            ratingBar=itemView.findViewById(R.id.ratingBar);
        }
    }

    public class HolderSlider extends RecyclerView.ViewHolder {
        public SlideShowView slideShowView;

        public HolderSlider(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            slideShowView = (SlideShowView) itemView.findViewById(R.id.slideShowView);
        }
    }
    /**
     * Holds the banner image URLs once they are built. Because it is non-null after the first
     * build, later binds skip the slider setup.
     */
    String[] urls = null;
    private void bindTypeSlider(HolderSlider holder, int i) {
        Log.e("ddd",""+lunbo.size());
        // An empty banner list leaves the slider untouched and leaves urls null, so a later bind
        // can still build it.
        if (lunbo.size() > 0) {
            if (null == urls) {
                // Playback is stopped before the data is replaced and restarted afterwards.
                holder.slideShowView.stopPlay();
                urls = new String[lunbo.size()];
                Log.e("lun_adapter", "" + lunbo.size());
                for (int a = 0; a < lunbo.size(); a++) {
                    // Each image path is appended to a fixed host prefix, and the index matches
                    // its lunbo entry.
                    urls[a] = "http://app-server.example" + lunbo.get(a).getImage();
                }
                holder.slideShowView.setData(urls, lunbo);
                holder.slideShowView.startPlay();
            }
        }
    }
    private void bindType2(HolderType2 holder, final int i) {
        Log.e("infos",""+infos.size());
        // Converts the adapter position to an infos index by skipping the two fixed rows. For
        // example, position 2 maps to infos[0].
        final int pos = i -2;
        holder.tv_fileName.setText(infos.get(pos).getName());

        final DownloadEntry entry;
        // Reusing the manager's entry lets the button show an ongoing or finished download for
        // this game id. A new entry starts from the info's own data.
        if (mDownloadManager.hasEntry(infos.get(pos).getId())) {
            entry = mDownloadManager.getEntry(infos.get(pos).getId());
        } else {
            entry = infos.get(pos).generateDownloadEntry();
        }
        // The SOURCE strategy caches the original downloaded image on disk.
        Glide.with(context).load(infos.get(pos).getIcon()).error(R.mipmap.jzsb_s).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.item_img_type2);
        holder.tv_lx.setText(infos.get(pos).getType());
        holder.tv_txt.setText(infos.get(pos).getSize()+"M    66评论");
        holder.tv_txt2.setText(infos.get(pos).getSummary());
        holder.btn_start.setButtonRadius(38);
        // getPoint must return text that Float.parseFloat accepts. Otherwise this bind throws.
        holder.ratingBar.setRating(Float.parseFloat(infos.get(pos).getPoint()));
        holder.btn_start.setTextSize(42);
        // The button text is the status's name, and the bar is filled to the entry's progress.
        holder.btn_start.setProgressText("" + entry.status, entry.progress);
        // Only the 下载 status shows NORMAL; every other status, including 完成, shows DOWNLOADING.
        if (entry.status == DownloadEntry.DownloadStatus.下载) {
            holder.btn_start.setState(AnimDownloadProgressButton.NORMAL);
        } else {
            holder.btn_start.setState(AnimDownloadProgressButton.DOWNLOADING);
        }

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads entry.status when the tap happens, so each tap acts on the status at that
                // moment.
                if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                    mDownloadManager.startDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                    mDownloadManager.pauseDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                    mDownloadManager.resumeDownload(entry);
                } else if (entry.status == DownloadEntry.DownloadStatus.完成) {
                    // A finished entry launches the game by the info's name through AppLauncher.
                    AppLauncher.launch(context, infos.get(pos).getName());
                }
            }
        });
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, GamesXQActivity.class);
                intent.putExtra("id",infos.get(pos).getId());
                intent.putExtra("flag",Flag.Flag_ZX);
                // Passes the whole info object as an extra, so Home_ZX_Info must be a type that
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("key_app_entry",infos.get(pos));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {//  RecyclerView与GridLayoutManger两者结合使用,gridview布局中item所占列数
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
        final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize;
                    switch (getItemViewType(position)) {
                        case TYPE_SLIDER:
                            // The banner takes the grid's full span count. Game rows and the
                            // button grid each take 6 columns.
                            spanSize = gridManager.getSpanCount();
                            break;
                        case TYPE_TYPE2:
                        case TYPE_BUTTON:
                            spanSize = 6;
                            break;
                        default:
                            spanSize = 3;
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * Appends one map per icon, pairing each icon with the name at the same index. data_list must
     * be non-null first, and it grows on every call unless it is reset, as bindTypeButton does
     * beforehand.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("button_icon", icon[i]);
            map.put("button_icon_text", name[i]);
            data_list.add(map);
        }
        return data_list;
    }

    /**
     * name and icon are paired by index. Each button's label, its icon and its click target in
     * bindTypeButton share one position, so all three must keep the same order.
     */
    String[] name={"新游预告","礼包账号","游戏专题","大型游戏"};
    int[]  icon = { R.mipmap.home_jx_xy,R.mipmap.yxlb, R.mipmap.home_jx_zt,R.mipmap.dxyx,};
    private void bindTypeButton(HolderButton holder, final int i) {
        //使用SimpleAdapter创建每个GridView 的实现方法   没有使用
        data_list = new ArrayList<Map<String, Object>>();
        String []from = new String[] { "home_gridview_itemicon","home_gridview_itemtxt",};
        getData();
        int []to = new int[] {R.id.home_gridview_itemicon,R.id.home_gridview_itemtxt,};
        // The GridView's cells come from Home_jx_button_Adapter, built from the same icon and name
        // arrays.
        button_adapter=new Home_jx_button_Adapter(context,icon,name);
        holder.home_frg_jx_gridVIew.setAdapter(button_adapter);
        holder.home_frg_jx_gridVIew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions 0 to 3 each open one activity; any other position does nothing.
                switch (position) {
                    case 0:
                        Intent intent=new Intent(context, NewGamesActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Intent aa=new Intent(context, Game_lb_ItemActivity.class);
                        context.startActivity(aa);
                        break;
                    case 2:
                        Intent bb=new Intent(context, Game_ZTActivity.class);
                        context.startActivity(bb);
                        break;
                    case 3:
                        Intent cc=new Intent(context, BigGames.class);
                        context.startActivity(cc);
                        break;
                }
            }
        });
    }
}

/*
 * Binds a list of Home_ZT_Info topic items to card rows in a RecyclerView. Each row loads an image
 * from a fixed host prefix plus the item's image path, and shows the item's keywords, title and
 * view count. Tapping a card opens ZT_XQ_Activity. The list given to the constructor is kept by
 * reference and read on every bind and every click.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.ZT_XQ_Activity;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.Home_ZT_Info;

public class Home_frg_ZT_Adapter1 extends RecyclerView.Adapter<Home_frg_ZT_Adapter1.ViewHolder> {

    private Context context;
    private List<Home_ZT_Info> list;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView home_frg_zt_item_title;
        public TextView home_frg_zt_item_newsTitle;
        public TextView home_frg_zt_item_time;
        public TextView home_frg_zt_item_show;
        public ImageView home_frg_zt_item_icon;
        public CardView home_fct_zt_item;


        public ViewHolder(View view) {
            super(view);
            // Applies the autolayout sizing once, when the holder is created, so recycled rows are
            // not sized again on each bind.
            AutoUtils.autoSize(view);
            home_frg_zt_item_title = (TextView) view.findViewById(R.id.home_frg_zt_item_title);
            home_frg_zt_item_newsTitle = (TextView) view.findViewById(R.id.home_frg_zt_item_newsTitle);
            home_frg_zt_item_time = (TextView) view.findViewById(R.id.home_frg_zt_item_time);
            home_frg_zt_item_show = (TextView) view.findViewById(R.id.home_frg_zt_item_show);
            home_frg_zt_item_icon = (ImageView) view.findViewById(R.id.home_frg_zt_item_icon);
            home_fct_zt_item = (CardView) view.findViewById(R.id.home_fct_zt_item);

        }
    }

    //构造函数
    public Home_frg_ZT_Adapter1(Context mContext, List<Home_ZT_Info> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_frg_zt_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The URL is the fixed image host prefix joined to the item's image path; if the load
        // fails, Glide shows jzsb_b instead.
        Glide.with(context).load("http://images.example" + list.get(position).getImage())
                .error(R.mipmap.jzsb_b)
                .into(holder.home_frg_zt_item_icon);

        holder.home_frg_zt_item_title.setText(list.get(position).getKeywords());
        holder.home_frg_zt_item_newsTitle.setText(list.get(position).getTitle());
        // Appending an empty string turns the view count into text, so a numeric value is shown as
        // digits rather than being taken as a string resource id.
        holder.home_frg_zt_item_show.setText(list.get(position).getLook()+"");

        // The listener is replaced on every bind and keeps the position from that bind, so a tap
        // reads list.get(position) from that index at click time.
        holder.home_fct_zt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZT_XQ_Activity.class);

                // The linked game's gid and gname go into a Home_ZX_Info under key_app_entry,
                // while the topic's own id goes under id.
                Home_ZX_Info hzx_info = new Home_ZX_Info();
                hzx_info.setId(list.get(position).getGid());
                hzx_info.setName(list.get(position).getGname());
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("key_app_entry", hzx_info);
                context.startActivity(intent);


            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of throwing.
        return list == null ? 0 : list.size();
    }
}

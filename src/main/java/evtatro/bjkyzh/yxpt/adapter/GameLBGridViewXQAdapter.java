/*
 * Feeds a GridView with one cell per HomeGame_lb_xs_Info, using the same cell layout as the other
 * grid adapters to show icon, gname and cardname. Cells are recycled through a ViewHolder kept in
 * the view's tag, and no click handling is attached.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;

public class GameLBGridViewXQAdapter extends BaseAdapter {

    private Context context;
    private List<HomeGame_lb_xs_Info> like_infos;


    public GameLBGridViewXQAdapter(Context context, List<HomeGame_lb_xs_Info> like_infos) {
        this.context = context;
        this.like_infos = like_infos;


    }

    @Override
    public int getCount() {
        // Needs a non-null list: size() is called directly, without the null fallback used in the
        // sibling adapters.
        return like_infos.size();
    }

    @Override
    public Object getItem(int position) {
        return like_infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only new cells are inflated and passed through AutoUtils.autoSize. Recycled ones reuse
        // the tagged holder and are just rebound.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.game_lb_gridview_item, null);
            holder.game_xq_item_logo = (ImageView) view.findViewById(R.id.game_lb_item_logo);
            holder.game_xq_item_name = (TextView) view.findViewById(R.id.game_lb_item_name);
            holder.game_xq_item_size = (TextView) view.findViewById(R.id.game_lb_item_size);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(like_infos.get(position).getIcon()).into(holder.game_xq_item_logo);
        holder.game_xq_item_name.setText(like_infos.get(position).getGname());
        holder.game_xq_item_size.setText(like_infos.get(position).getCardname());
        return view;
    }

    /**
     * Holds the three child views of one cell. There is no container field because nothing here is
     * made clickable.
     */
    class ViewHolder {
        private ImageView game_xq_item_logo;
        private TextView game_xq_item_name;
        private TextView game_xq_item_size;

    }


}

/*
 * Feeds the second GridView of the listing screen with one cell per HomeGame_Lb_Like_Info, showing
 * its icon via Glide, its gname and its cardname. It works like GameLBGridViewLikeAdapter:
 * recycled cells keep a ViewHolder in their tag, and tapping a cell opens GameLBDataActivity with
 * the entry's id.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GameLBDataActivity;
import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;

public class GameLBGridViewXSAdapter extends BaseAdapter {

    private Context context;
    private List<HomeGame_Lb_Like_Info> xs_infos;
  

    public GameLBGridViewXSAdapter(Context context, List<HomeGame_Lb_Like_Info> xs_infos) {
        this.context = context;
        this.xs_infos = xs_infos;
      

    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so no other method reads it then.
        return xs_infos!=null?xs_infos.size():0;
    }

    @Override
    public Object getItem(int position) {
        return xs_infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Child views are found once per inflated cell, and later binds use the holder from the
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.game_lb_gridview_item, null);
            holder.game_xq_item_logo = (ImageView) view.findViewById(R.id.game_lb_item_logo);
            holder.game_xq_item_name = (TextView) view.findViewById(R.id.game_lb_item_name);
            holder.game_xq_item_size = (TextView) view.findViewById(R.id.game_lb_item_size);
            holder.gridview_item= (AutoLinearLayout) view.findViewById(R.id.gridview_item);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(xs_infos.get(position).getIcon()).into(holder.game_xq_item_logo);
        holder.game_xq_item_name.setText(xs_infos.get(position).getGname());
        holder.game_xq_item_size.setText(xs_infos.get(position).getCardname());
        // Reassigned on every bind with the current position captured, so a recycled cell opens
        // the entry it currently shows rather than the one it was created for.
        holder.gridview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GameLBDataActivity.class);
                intent.putExtra("id", xs_infos.get(position).getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Cached views of one cell, including the container that receives the click listener.
     */
    class ViewHolder {
        private ImageView game_xq_item_logo;
        private TextView game_xq_item_name;
        private TextView game_xq_item_size;
        private  AutoLinearLayout gridview_item;
    }
}

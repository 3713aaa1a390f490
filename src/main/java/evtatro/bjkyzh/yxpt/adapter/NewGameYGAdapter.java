/*
 * Shows a list of NewGameInfo records in a RecyclerView, one xinyou_item row per record. Each row
 * loads the icon with Glide and fills four text fields from the record's name, open, time and
 * type. Tapping a row opens GamesXQActivity for that record's id with Flag.Flag_QD as the flag.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.NewGameInfo;

/**
 * 新游预告
 */
public class NewGameYGAdapter extends RecyclerView.Adapter<NewGameYGAdapter.ViewHolder>{
    /**
     * Used to inflate rows, to give Glide its lifecycle owner and to start the detail activity.
     */
    private Context context;
    /**
     * Held by reference, so callers that change this list must notify the adapter before the rows
     * reflect it.
     */
    private List<NewGameInfo> infos;

    /**
     * infos may be null; getItemCount then reports zero rows, so onBindViewHolder is never asked
     * to read it.
     */
    public NewGameYGAdapter(Context context, List<NewGameInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.xinyou_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When the icon fails to load, the jzsb_s image is shown in its place.
        Glide.with(context).load(infos.get(position).getIcon()).error(R.mipmap.jzsb_s).into(holder.tv_yg_logo);
        holder.tv_yg_name.setText(infos.get(position).getName());
        holder.tv_yg_cs_name.setText(infos.get(position).getOpen());
        holder.tv_yg_sx_time.setText(infos.get(position).getTime());
        holder.yxlx.setText(infos.get(position).getType());
        // Each bind replaces the row's listener, so a recycled view only opens the record it was
        // last bound to.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, GamesXQActivity.class);
                intent.putExtra("id",infos.get(position).getId());
                intent.putExtra("flag", Flag.Flag_QD);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return null==infos?0:infos.size();
    }


/**
 * Looks up the row's views once per inflated layout so binds only set data on them.
 */
public static class ViewHolder extends RecyclerView.ViewHolder{
    private TextView tv_yg_name,tv_yg_cs_name,tv_yg_sx_time,yxlx;
    private ImageView tv_yg_logo;
    private AutoRelativeLayout item_layout;
    public ViewHolder(View itemView) {
        super(itemView);
  // Scales the inflated layout's sizes before the child views are looked up.
  AutoUtils.autoSize(itemView);
        tv_yg_name=itemView.findViewById(R.id.tv_yg_name);
        tv_yg_cs_name=itemView.findViewById(R.id.tv_yg_cs_name);
        tv_yg_sx_time=itemView.findViewById(R.id.tv_yg_sx_time);
        yxlx=itemView.findViewById(R.id.yxlx);
        tv_yg_logo=itemView.findViewById(R.id.tv_yg_logo);
        item_layout=itemView.findViewById(R.id.item_layout);

    }
}

}

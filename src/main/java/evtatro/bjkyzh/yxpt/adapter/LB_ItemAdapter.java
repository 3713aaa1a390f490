/*
 * Lists HomeGame_lb_xs_Info items as RecyclerView rows showing an icon, a name, a content text and
 * a percentage computed as num over cate. The percentage appears both as text and on a progress
 * bar. Tapping a row opens GameLBDataActivity with the item's id.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GameLBDataActivity;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;

public class LB_ItemAdapter extends RecyclerView.Adapter<LB_ItemAdapter.MyViewHolder> {

    private Context context;
    private List<HomeGame_lb_xs_Info> lb_xs_infos;

    public LB_ItemAdapter(Context context, List<HomeGame_lb_xs_Info> lb_xs_infos) {
        this.context = context;
        this.lb_xs_infos = lb_xs_infos;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView game_lb_icon;
        public TextView game_lb_name;
        public ProgressBar game_lb_progress;
        public TextView tv_sy;
        public TextView tv_content;
        public Button btn_togo;
        public AutoRelativeLayout lb_item;

        public MyViewHolder(View view) {
            super(view);
            // Autolayout sizing runs once per holder, when the holder is created.
            AutoUtils.autoSize(view);
            game_lb_icon = (ImageView) view.findViewById(R.id.game_lb_icon);
            game_lb_name = (TextView) view.findViewById(R.id.game_lb_name);
            game_lb_progress = (ProgressBar) view.findViewById(R.id.game_lb_progress);
            tv_sy = (TextView) view.findViewById(R.id.tv_sy);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            btn_togo = (Button) view.findViewById(R.id.btn_togo);
            lb_item = (AutoRelativeLayout) view.findViewById(R.id.lb_item);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_lb_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // The icon URL from getIcon is used as given, with no host prefix and no error image.
        Glide.with(context).load(lb_xs_infos.get(position).getIcon())
                .into(holder.game_lb_icon);

        holder.game_lb_name.setText(lb_xs_infos.get(position).getGname());
        // cate and num are strings parsed as ints, and cate is then widened to double; a
        // non-numeric value throws NumberFormatException during bind.
        double total = Integer.parseInt(lb_xs_infos.get(position).getCate());
        // Dividing the int by a double keeps the fraction: num 30, cate 120 → 0.25. A cate of 0
        // gives 0.
        double fractionLeft = total == 0 ? 0 : Integer.parseInt(lb_xs_infos.get(position).getNum()) / total;
        // Truncates, not rounds: 0.999 → 99.
        int percentLeft = (int) (fractionLeft * 100);
        // The same truncated percent feeds both the text and the bar, so num 30 and cate 120 show
        // 25% and progress 25.
        holder.tv_sy.setText(percentLeft+ "%");
        holder.tv_content.setText(lb_xs_infos.get(position).getContent());
        holder.game_lb_progress.setProgress(percentLeft);



        // The listener keeps the position from this bind and reads the item's id at tap time.
        holder.lb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GameLBDataActivity.class);
                intent.putExtra("id",lb_xs_infos.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return lb_xs_infos == null ? 0 : lb_xs_infos.size();
    }
}

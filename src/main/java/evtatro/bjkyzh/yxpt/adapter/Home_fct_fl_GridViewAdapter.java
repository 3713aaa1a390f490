/*
 * Turns a list of FL_INFO_Top categories into grid cells, each showing the category picture and
 * name. getView inflates a cell only when the grid offers no recycled view. It keeps the two child
 * views in a ViewHolder tag, so later binds skip the lookups. The list is held by reference, so
 * the count follows the caller's list.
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

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;

/**
 * Grid of the further categories on the category page: image and name of each. Clicks are handled
 * by the grid's owner.
 */
public class Home_fct_fl_GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<FL_INFO_Top> list;

    public Home_fct_fl_GridViewAdapter(Context context, List<FL_INFO_Top> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a cell only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.home_fct_fl_gridview_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.fl_grid_item_img);
            holder.name = (TextView) view.findViewById(R.id.fl_grid_item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Category images are paths on the same host as the seven fixed slots use.
        Glide.with(context).load("http://img.example" + list.get(position).getImage())
                .placeholder(R.mipmap.jzsb_s).into(holder.image);
        // The name is set on every bind, so a recycled cell never keeps the text of the item it
        // showed before.
        holder.name.setText(list.get(position).getName());
        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
    }
}

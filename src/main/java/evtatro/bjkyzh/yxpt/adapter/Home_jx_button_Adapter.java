/*
 * Builds the featured page's button cells from two parallel arrays, holding an icon resource and a
 * name for each index. The names array sets the count, and getView reads icons at the same index.
 * So icons must be at least as long as names, or binding the last cells throws
 * ArrayIndexOutOfBoundsException.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evtatro.bjkyzh.yxpt.R;

/**
 * The button grid of the featured page: icons and names are paired by index.
 */
public class Home_jx_button_Adapter extends BaseAdapter {
    private Context context;
    private int[] icons;
    private String[] names;

    public Home_jx_button_Adapter(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the name, not the icon, so a click handler reading the item gets the label text.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.home_jx_button_item, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.home_gridview_itemicon);
            holder.name = (TextView) view.findViewById(R.id.home_gridview_itemtxt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both views are reset on every bind, because a recycled cell still shows the previous
        // position's icon and name.
        holder.icon.setImageResource(icons[position]);
        holder.name.setText(names[position]);
        return view;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}

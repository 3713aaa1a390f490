/*
 * Fills a list of search results. Each row shows one SearchInfo's name in a SuperTextView with a
 * fixed search icon, and tapping the row opens GamesXQActivity for that entry. getView inflates a
 * row or reuses a recycled one, keeping its widgets in a ViewHolder stored as the view's tag. It
 * then binds the name, the icon and a fresh click listener on every call.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GamesXQActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.SearchInfo;

public class SearchListViewAdapter extends BaseAdapter {
    private Context context;
    private List<SearchInfo> searchInfos;
    /**
     * Overwritten on each getView call and only meaningful inside that call, since every row has
     * its own holder in its tag.
     */
    private ViewHolder holder;

    public SearchListViewAdapter(Context context, List<SearchInfo> searchInfos) {
        this.context = context;
        this.searchInfos = searchInfos;
    }

    @Override
    public int getCount() {
        return searchInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return searchInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchInfo searchInfo = searchInfos.get(position);
        // Only a new row is inflated and looked up; a recycled row gets its holder back from the
        // tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_item_listview, null);
            holder = new ViewHolder((SuperTextView) convertView.findViewById(R.id.super_text), (AutoRelativeLayout) convertView.findViewById(R.id.search_layout));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setCenterString(searchInfo.getName());
        // The icon is always the same resource, and ic_launcher is shown if it fails to load.
        Glide.with(context).load(R.mipmap.icon_search).error(R.mipmap.ic_launcher).into(holder.textView.getLeftIconIV());

        // The listener is replaced on each bind, so a recycled row opens the entry for the
        // position it is currently bound to.
        holder.textView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView leftTextView) {
                Intent intent = new Intent(context, GamesXQActivity.class);
                Home_ZX_Info intentInfo = new Home_ZX_Info();
                // The list is read again at click time, so the item now at that index is used.
                intentInfo.setId(searchInfos.get(position).getId());
                intentInfo.setName(searchInfos.get(position).getName());
                intent.putExtra("flag", Flag.Flag_ZX);
                intent.putExtra("id", intentInfo.getId());
                // Passing Home_ZX_Info through putExtra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("key_app_entry", intentInfo);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        SuperTextView textView;
        AutoRelativeLayout search_layout;

        public ViewHolder(SuperTextView textView, AutoRelativeLayout search_layout) {
            this.textView = textView;
            this.search_layout = search_layout;
        }
    }
}

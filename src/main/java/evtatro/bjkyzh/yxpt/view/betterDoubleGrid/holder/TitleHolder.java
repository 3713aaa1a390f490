/*
 * Inflates the filter-title row layout once per holder and keeps its TextView, so each bind from
 * the adapter only swaps the text; attachToRoot is false because RecyclerView adds holder views to
 * itself.
 */
package evtatro.bjkyzh.yxpt.view.betterDoubleGrid.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import evtatro.bjkyzh.yxpt.R;

/**
 * Header row of one filter group ("大小", "更新时间", "游戏特征").
 */
public class TitleHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;

    public TitleHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_filter_title, parent, false));
        tvTitle = (TextView) itemView.findViewById(R.id.tv_filter_title);
    }

    public void bind(String title) {
        tvTitle.setText(title);
    }
}

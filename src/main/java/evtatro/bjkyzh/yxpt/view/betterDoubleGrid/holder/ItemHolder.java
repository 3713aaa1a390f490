/*
 * Inflates one grid cell, colors its text by selection state, and stores the values
 * BetterDoubleGridView needs as view tags. The click listener is attached to the itemlay
 * container, so the view the handler receives is that container, not one of the text views; the
 * handler finds the tagged text views through it.
 */
package evtatro.bjkyzh.yxpt.view.betterDoubleGrid.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evtatro.bjkyzh.yxpt.R;

/**
 * One option of a filter group. The text view carries the option's text as its tag and the id view
 * its index in the group, which is what BetterDoubleGridView reads on a click; a selected option
 * shows in red.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    private TextView tvItem;
    private TextView tvItemId;

    public ItemHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_filter_grid, parent, false));
        tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        tvItemId = (TextView) itemView.findViewById(R.id.tv_itemid);
        // Red when the text view is selected and dark gray otherwise; the first state set that
        // matches wins, so the empty set acts as the fallback.
        tvItem.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.RED, Color.DKGRAY}));
        // One listener is shared by every holder, so the click handler tells options apart only by
        // the tags set in bind.
        itemView.findViewById(R.id.itemlay).setOnClickListener(listener);
    }

    /**
     * indexTag is the option's position as text, "0" for the first; it is stored only as a tag,
     * and tvItemId's text is not set here.
     */
    public void bind(String text, String indexTag) {
        tvItem.setText(text);
        tvItem.setTag(text);
        tvItemId.setTag(indexTag);
    }
}

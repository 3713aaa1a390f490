/*
 * Flattens three string lists into one RecyclerView list with a header before each group: a header
 * at 0, the first group, a header at f+1, the second group, a header at f+s+2, then the third
 * group, where f and s are the first two sizes. Headers show fixed Chinese titles. Items show
 * their string, get the item's index within its own group as id text, and share one click
 * listener. While binding, the first item of each group is clicked when it is not selected, so the
 * listener picks it as the default.
 */
package evtatro.bjkyzh.yxpt.view.betterDoubleGrid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.view.betterDoubleGrid.holder.ItemHolder;
import evtatro.bjkyzh.yxpt.view.betterDoubleGrid.holder.TitleHolder;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<String> firstGroup;
    private List<String> secondGroup;
    private List<String> thirdGroup;
    private View.OnClickListener clickListener;

    public GridAdapter(Context context, List<String> firstGroup, List<String> secondGroup, List<String> thirdGroup, View.OnClickListener listener) {
        this.context = context;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 first-group and 2 second-group items: headers are at positions 0, 4 and
        // 7.
        if (position == 0 || position == firstGroup.size() + 1 || position == firstGroup.size() + secondGroup.size() + 2) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types above are ever returned, so the null holder is never produced for
        // this adapter's own positions.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new TitleHolder(context, parent);

                break;
            case TYPE_ITEM:
                holder = new ItemHolder(context, parent, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                TitleHolder titleHolder = (TitleHolder) holder;

                if (position == 0) {
                    titleHolder.bind("大小");
                } else if (position == firstGroup.size() + 1) {
                    titleHolder.bind("更新时间");
                } else if (position == firstGroup.size() + secondGroup.size() + 2) {
                    titleHolder.bind("游戏特征");
                }

                break;
            case TYPE_ITEM:
                ItemHolder itemHolder = (ItemHolder) holder;
                // Header positions are handled in the other case, so this branch only sees
                // positions 1 to f, and position 2 binds the item at index 1 with id "1".
                if (position < firstGroup.size() + 1) {
                    itemHolder.bind(firstGroup.get(position - 1), (position - 1)+"");
                } else if (position < firstGroup.size() + secondGroup.size() + 2 && position > firstGroup.size() + 1) {
                    // With f = 3, position 5 is the second group's index 0 and binds the id "0".
                    itemHolder.bind(secondGroup.get(position - (firstGroup.size() + 2)), (position - (firstGroup.size() + 2))+"");
                } else if (position < firstGroup.size() + secondGroup.size() + thirdGroup.size() + 3 && position > firstGroup.size() + secondGroup.size() + 2) {
                    // With f = 3 and s = 2, position 8 gives 8 - 3 - 2 - 3 = 0, the first item of
                    // the third group.
                    itemHolder.bind(thirdGroup.get(position - firstGroup.size() - secondGroup.size() - 3), (position - firstGroup.size() - secondGroup.size() - 3)+"");
                }
                // 每组第一项默认选中
                if (position == 1 || position == firstGroup.size() + 2 ||position == firstGroup.size() + secondGroup.size() + 3) {
                    // callOnClick runs the listener synchronously during binding; an item already
                    // selected is not clicked again, which would deselect it.
                    if (!itemHolder.itemView.findViewById(R.id.tv_item).isSelected()) {
                        itemHolder.itemView.findViewById(R.id.itemlay).callOnClick();
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The three extra rows are the headers, which appear even for empty groups, so three empty
        // lists still give a count of 3.
        return firstGroup.size() + secondGroup.size() + thirdGroup.size() + 3;
    }
}

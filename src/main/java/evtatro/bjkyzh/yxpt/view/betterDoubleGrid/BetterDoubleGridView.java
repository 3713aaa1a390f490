/*
 * A white filter panel that lists three groups of string options in a grid, lets at most one
 * option per group be selected and, on confirm, writes the chosen ids into FilterState. Callers
 * set all three groups and then call setup, which builds a 12-span grid and a GridAdapter that
 * uses this view as the click listener for every item. Selection is held as references to the
 * clicked row's title and id TextViews. clickDone reads the id views' tags, using "0" where a
 * group has nothing selected, and doClear resets FilterState to "0" and rebinds the list.
 */
package evtatro.bjkyzh.yxpt.view.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.ui.FilterState;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by the generated ViewBinder during init, so it is available once a constructor returns.
     */
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    private GridAdapter adapter;
    private List<String> firstGroup;
    private List<String> secondGroup;
    private List<String> thirdGroup;
    /**
     * The title view currently selected in each group, null when that group has no selection.
     */
    private TextView selectedFirst, selectedSecond, selectedThird;
    /**
     * The id views paired with the selected titles; their String tags are what clickDone writes to
     * FilterState.
     */
    private TextView selectedFirstId, selectedSecondId, selectedThirdId;
    private OnFilterDoneListener filterListener ;


    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated into this view itself, and binding has to follow inflation because it
     * looks views up by id.
     */
    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this, this);
    }

    public BetterDoubleGridView setFirstGroup(List<String> firstGroup) {
        this.firstGroup = firstGroup;
        return this;
    }

    public BetterDoubleGridView setSecondGroup(List<String> secondGroup) {
        this.secondGroup = secondGroup;
        return this;
    }

    public BetterDoubleGridView setThirdGroup(List<String> thirdGroup) {
        this.thirdGroup = thirdGroup;
        return this;
    }

    /**
     * All three groups must be set and non-null first, since the span lookup and the adapter read
     * their sizes.
     */
    public BetterDoubleGridView setup() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Mirrors GridAdapter's layout: with 3 first-group items, positions 0 and 4 are
            // headers spanning all 12 columns, positions 1 to 3 take 4 spans each (three per row),
            // and every later non-header item takes 3 (four per row).
            @Override public int getSpanSize(int position) {
                if (position == 0 || position == firstGroup.size() + 1 || position == firstGroup.size() + secondGroup.size() + 2) {
                    return 12;
                }

                if (position < firstGroup.size() + 1 && position > 0) {
                    return 4;
                }
                return 3;
            }
        });

        recyclerView.setLayoutManager(manager);

        adapter = new GridAdapter(getContext(), firstGroup, secondGroup, thirdGroup,this);
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Receives clicks on item rows, including the synthetic clicks GridAdapter fires while binding
     * each group's first item.
     */
    @Override public void onClick(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_item);
        TextView tvTitleId = (TextView) view.findViewById(R.id.tv_itemid);
        // The title's tag holds the option string, and the group is found by membership, so a
        // string that appears in more than one group is treated as a member of the first list that
        // contains it.
        String title = (String) tvTitle.getTag();
        // Clicking the title that is already selected clears that group's selection instead of
        // selecting it again.
        if (tvTitle == selectedFirst) {
            selectedFirst = null;
            selectedFirstId = null;
            tvTitle.setSelected(false);
        } else if (tvTitle == selectedSecond) {
            selectedSecond = null;
            selectedSecondId = null;
            tvTitle.setSelected(false);
        } else if (tvTitle == selectedThird) {
            selectedThird = null;
            selectedThirdId = null;
            tvTitle.setSelected(false);
        } else if (firstGroup.contains(title)) {
            if (selectedFirst != null) {
                selectedFirst.setSelected(false);
            }
            selectedFirstId = tvTitleId;
            selectedFirst = tvTitle;
            selectedFirst.setSelected(true);
        } else if (secondGroup.contains(title)) {
            if (selectedSecond != null) {
                selectedSecond.setSelected(false);
            }
            selectedSecondId = tvTitleId;
            selectedSecond = tvTitle;
            selectedSecond.setSelected(true);
        } else {
            if (selectedThird != null) {
                selectedThird.setSelected(false);
            }
            selectedThirdId = tvTitleId;
            selectedThird = tvTitle;
            selectedThird.setSelected(true);
        }
    }


    public BetterDoubleGridView setFilterDoneListener(OnFilterDoneListener filterListener) {
        this.filterListener =filterListener;
        return this;
    }
    @OnClick(R.id.bt_confirm)
    public   void   clickDone(){
        // Each id view's tag is cast to String, and a group with no selection is written as "0".
        FilterState.getInstance().sizeFilter = selectedFirstId==null?"0":(String) selectedFirstId.getTag();
        FilterState.getInstance().updateTimeFilter = selectedSecondId==null?"0":(String) selectedSecondId.getTag();
        FilterState.getInstance().featureFilter = selectedThirdId==null?"0":(String) selectedThirdId.getTag();
        if (filterListener!=null){
            // The listener receives the fixed arguments 2, "" and "" after FilterState has been
            // updated.
            filterListener.onFilterDone(2,"","");
        }
    }
    @OnClick(R.id.bt_clear)
    public   void   doClear(){
        // Resets the shared FilterState without changing the selected view references held in this
        // view.
        FilterState.getInstance().sizeFilter ="0";
        FilterState.getInstance().updateTimeFilter = "0";
        FilterState.getInstance().featureFilter = "0";
        // Rebinding runs the adapter's default click on the first item of each group when that
        // item is not selected.
        adapter.notifyDataSetChanged();
        if (filterListener!=null){
            filterListener.onClear();
        }
    }
}

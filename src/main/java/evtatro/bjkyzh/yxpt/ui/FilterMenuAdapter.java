/*
 * Builds the three drop-down views for a MenuAdapter host from the lists it is given: a
 * single-choice list of category names, a single-choice list of year names, and a
 * BetterDoubleGridView of sizes and years. Every choice is written into the FilterState singleton
 * before the OnFilterDoneListener is told, so the screen reads the indexes from there rather than
 * from the callback arguments. The constructor seeds categoryIndex, and the category list uses it
 * to check its starting row.
 */
package evtatro.bjkyzh.yxpt.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.bean.FL_INFO_Size;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_YEAR;
import evtatro.bjkyzh.yxpt.view.betterDoubleGrid.BetterDoubleGridView;

/**
 * The category screen's drop-down menu: tab 0 the categories, tab 1 the update times, tab 2 the
 * "筛选" panel (sizes and update times). A choice goes into FilterState, then to the listener.
 */
public class FilterMenuAdapter implements MenuAdapter {
    private Context context;
    /**
     * titles alone sets the tab count; getView treats every position from 2 upward as the panel.
     */
    private String[] titles;
    private List<FL_INFO_Top> topList;
    private List<FL_INFO_YEAR> yearList;
    private List<FL_INFO_Size> sizeList;
    private OnFilterDoneListener listener;

    /**
     * position is the index of the screen's own category in topList.
     */
    public FilterMenuAdapter(Context context, String[] titles, List<FL_INFO_Top> topList, List<FL_INFO_YEAR> yearList,
                             List<FL_INFO_Size> sizeList, int position, OnFilterDoneListener listener) {
        this.context = context;
        this.titles = titles;
        this.topList = topList;
        this.yearList = yearList;
        this.sizeList = sizeList;
        this.listener = listener;
        // This seeds the shared categoryIndex before any view exists, so the category list opens
        // with this row checked.
        FilterState.getInstance().categoryIndex = position;
    }

    @Override
    public int getMenuCount() {
        // The count must agree with getView, which has a case for 0, a case for 1, and a default
        // for everything else.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Each call builds a new view and reads the lists at that moment, so later changes to
        // topList, yearList or sizeList appear only in views built afterward.
        switch (position) {
            case 0:
                List<String> categories = new ArrayList<>();
                for (FL_INFO_Top top : topList) {
                    categories.add(top.getName());
                }
                ListView categoryView = createList(categories);
                // Restores the last category chosen, or the constructor's position if nothing has
                // been chosen since.
                categoryView.setItemChecked(FilterState.getInstance().categoryIndex, true);
                categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // The rows were built from topList in order, so the row index is also the
                        // index into topList.
                        FilterState.getInstance().categoryIndex = i;
                        // The chosen name becomes tab 0's indicator text and is reported as both
                        // title and value.
                        done(0, topList.get(i).getName());
                    }
                });
                return categoryView;
            case 1:
                ListView yearView = createList(yearNames());
                // Unlike the category list, no row is checked when this list opens.
                yearView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // Stored as text to match sizeIndex and the panel's string fields; for
                        // example, the third row gives "2".
                        FilterState.getInstance().yearIndex = i + "";
                        done(1, yearList.get(i).getName());
                    }
                });
                return yearView;
            default:
                List<String> sizes = new ArrayList<>();
                for (FL_INFO_Size size : sizeList) {
                    sizes.add(size.getName());
                }
                // The panel keeps its choices as sizeFilter and updateTimeFilter; the screen reads
                // them as sizeIndex and yearIndex.
                return new BetterDoubleGridView(context)
                        .setFirstGroup(sizes)
                        .setSecondGroup(yearNames())
                        .setThirdGroup(new ArrayList<String>())
                        .setFilterDoneListener(new OnFilterDoneListener() {
                            @Override
                            public void onFilterDone(int position, String positionTitle, String urlValue) {
                                // sizeFilter and updateTimeFilter default to "0", so a group left
                                // untouched in the panel reads as index 0 here, not null.
                                FilterState.getInstance().sizeIndex = FilterState.getInstance().sizeFilter;
                                FilterState.getInstance().yearIndex = FilterState.getInstance().updateTimeFilter;
                                // Position, title and value pass through from the panel unchanged;
                                // unlike done, this path does not update the indicator fields.
                                listener.onFilterDone(position, positionTitle, urlValue);
                            }

                            @Override
                            public void onClear() {
                                // Only the screen-side indexes are nulled in this method; it does
                                // not change sizeFilter or updateTimeFilter.
                                FilterState.getInstance().sizeIndex = null;
                                FilterState.getInstance().yearIndex = null;
                                listener.onClear();
                            }
                        })
                        .setup();
        }
    }

    /**
     * Names are listed in yearList order, so a row index is an index into yearList; both tab 1 and
     * the panel's second group use this list.
     */
    private List<String> yearNames() {
        List<String> years = new ArrayList<>();
        for (FL_INFO_YEAR year : yearList) {
            years.add(year.getName());
        }
        return years;
    }

    private ListView createList(List<String> items) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // Single-choice mode with the platform's radio row layout is what makes setItemChecked
        // show a mark.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        return listView;
    }

    /**
     * Shared tail of the two list tabs: it records which tab shows which text before the listener
     * runs, so the host can read the indicator from FilterState during the callback.
     */
    private void done(int position, String text) {
        FilterState.getInstance().indicatorPosition = position;
        FilterState.getInstance().indicatorText = text;
        // For the list tabs, positionTitle and urlValue are the same name string.
        listener.onFilterDone(position, text, text);
    }
}

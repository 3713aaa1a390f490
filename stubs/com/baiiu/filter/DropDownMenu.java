// Stand-in for DropDownMenu of the DropDownMenu module (com.baiiu.filter, not served): a row of
// tabs above the content written inside it in the layout. A tap on a tab opens that tab's filter
// view over the content, with the rest dimmed; a tap on the same tab or on the dimmed part closes
// it again.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFFE53935;

    private final LinearLayout tabs;
    private final FrameLayout container;
    private final View mask;
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<View> filterViews = new ArrayList<>();
    private int openPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        tabs.setBackgroundColor(Color.WHITE);
        container = new FrameLayout(context);
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** Moves the layout's own children into the content area below the tabs. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) content.add(getChildAt(i));
        removeAllViews();
        for (View v : content) container.addView(v);
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        for (View v : filterViews) container.removeView(v);
        tabs.removeAllViews();
        tabViews.clear();
        filterViews.clear();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setTextColor(TAB_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) close();
                    else open(position);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);

            View filter = adapter.getView(i, container);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            if (filter.getParent() != null) ((ViewGroup) filter.getParent()).removeView(filter);
            filter.setVisibility(GONE);
            container.addView(filter, lp);
            filterViews.add(filter);
        }
    }

    private void open(int position) {
        close();
        openPosition = position;
        // The mask and the filter view appear at once here; the library's menu animates both in.
        mask.setVisibility(VISIBLE);
        filterViews.get(position).setVisibility(VISIBLE);
        tabViews.get(position).setTextColor(TAB_OPEN_COLOR);
    }

    /** Sets the title shown on the tab at this position. */
    public void setPositionIndicatorText(int position, String text) {
        tabViews.get(position).setText(text);
    }

    public void close() {
        if (openPosition < 0) return;
        filterViews.get(openPosition).setVisibility(GONE);
        tabViews.get(openPosition).setTextColor(TAB_COLOR);
        mask.setVisibility(GONE);
        openPosition = -1;
    }
}

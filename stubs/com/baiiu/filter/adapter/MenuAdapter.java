// Stand-in for adapter.MenuAdapter of the DropDownMenu module (com.baiiu.filter, not served): what
// DropDownMenu asks of the app for its tabs and their filter views.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space left free below the open filter view, in pixels. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}

// Stand-in for interfaces.OnFilterDoneListener of the app's modified copy of the DropDownMenu
// module (com.baiiu.filter, not served): a filter was chosen, or the filters were cleared.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);

    void onClear();
}

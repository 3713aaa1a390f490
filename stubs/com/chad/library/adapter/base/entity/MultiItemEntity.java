// Stand-in for entity.MultiItemEntity of BaseRecyclerViewAdapterHelper 2.9 (com.chad.library, not
// served): an item that names the row type it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

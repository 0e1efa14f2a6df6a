package com.chad.library.adapter.base.entity;

/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an item with a view type. */
public interface MultiItemEntity {
    int getItemType();
}

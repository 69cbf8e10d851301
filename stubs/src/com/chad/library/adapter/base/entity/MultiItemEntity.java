// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** A list element that tells its row type to a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}

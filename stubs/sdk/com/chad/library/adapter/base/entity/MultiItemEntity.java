// Stand-in for BaseRecyclerViewAdapterHelper (which can't be had here), written from the app's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

// Stand-in for SmartRefreshLayout (which can't be had here), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    void setEnableRefresh(boolean enabled);
}

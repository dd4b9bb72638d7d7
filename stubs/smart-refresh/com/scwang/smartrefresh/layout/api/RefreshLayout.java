/*
 * Stand-in for SmartRefreshLayout's api.RefreshLayout (the library is not served here):
 * the layout as the refresh and load-more listener sees it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishLoadMore(int delayed);
}

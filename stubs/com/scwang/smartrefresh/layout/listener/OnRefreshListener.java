/*
 * Stand-in for the refresh library com.scwang.smartrefresh 1.x (not served): called on a downward pull at the top.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}

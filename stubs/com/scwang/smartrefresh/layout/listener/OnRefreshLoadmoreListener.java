/*
 * Stand-in for the refresh library com.scwang.smartrefresh 1.x (not served): adds the upward pull at the bottom.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * In the library this interface also extends OnLoadmoreListener, where onLoadmore is declared.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshlayout);
}

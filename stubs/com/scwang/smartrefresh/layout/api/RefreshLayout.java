/*
 * Stand-in for the refresh library com.scwang.smartrefresh 1.x (not served): the layout type its listeners receive.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's RefreshLayout declares many more methods; only these two exist here.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}

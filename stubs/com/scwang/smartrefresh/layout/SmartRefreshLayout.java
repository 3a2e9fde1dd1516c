/*
 * Stand-in for the refresh library com.scwang.smartrefresh 1.x, which no registry serves.
 * A layout around one scrolling child: a downward pull while the child is at its top calls onRefresh,
 * an upward pull while it is at its bottom calls onLoadmore when load-more is enabled;
 * finishRefresh and finishLoadmore end that state. No header or footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom (when load-more may run), else 0. */
    private int pull(float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Here any pull past the touch slop counts as a pull. The library's layout refreshes only
        // after its header has been dragged past the header's trigger height, and it draws and
        // animates that header, which this stub never does.
        if (dy > slop && refreshListener != null && !getChildAt(0).canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -slop && enableLoadmore && loadmoreListener != null && !getChildAt(0).canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - downY);
            if (pull > 0 && !refreshing) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (pull < 0 && !loading) {
                loading = true;
                loadmoreListener.onLoadmore(this);
            }
        }
        return true;
    }
}

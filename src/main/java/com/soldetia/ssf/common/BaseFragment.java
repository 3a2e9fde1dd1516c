/*
 * Base for pager fragments: onCreateView inflates getLayoutResId without attaching it to the
 * container, then runs initView, initListener and initData in that order. setUserVisibleHint
 * passes only the hidden case on to onInvisible.
 */
package com.soldetia.ssf.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There is no matching visible callback. Inside a FragmentPagerAdapter this can also fire
        // before the view exists.
        if (!isVisibleToUser) {
            onInvisible();
        }
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData();

    public abstract void onInvisible();
}

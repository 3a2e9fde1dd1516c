/*
 * Pager adapter that serves fragments straight from a caller-supplied list, so list order is page
 * order.
 */
package com.soldetia.ssf.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldetia.ssf.common.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> list;

    public FragmentAdapter(List<BaseFragment> list, FragmentManager fm) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment for this position is attached yet, and it returns the
        // list's own instance.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

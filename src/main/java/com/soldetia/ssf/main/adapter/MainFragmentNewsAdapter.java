/*
 * Adapts new-product beans to ProductRowAdapter by mapping each one onto a six-entry row.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;

import com.soldetia.ssf.main.bean.GetGetPortalBean;

import java.util.List;

public class MainFragmentNewsAdapter extends ProductRowAdapter<GetGetPortalBean.DataBean.NewPrdsBean> {

    public MainFragmentNewsAdapter(List<GetGetPortalBean.DataBean.NewPrdsBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String[] row(GetGetPortalBean.DataBean.NewPrdsBean item) {
        // The base class reads these by index, adding % to entry 2 and joining entries 3 and 4, so
        // the order cannot change.
        return new String[]{item.getPrdName(), item.getBankName(), item.getIncomeRate(),
                item.getInvestDuration(), item.getDurationUnit(), item.getFloor()};
    }
}

/*
 * Adapts hot-product beans to ProductRowAdapter by mapping each one onto a six-entry row.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;

import com.soldetia.ssf.main.bean.GetGetPortalBean;

import java.util.List;

public class MainFragmentHotAdapter extends ProductRowAdapter<GetGetPortalBean.DataBean.HotPrdsBean> {

    public MainFragmentHotAdapter(List<GetGetPortalBean.DataBean.HotPrdsBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String[] row(GetGetPortalBean.DataBean.HotPrdsBean item) {
        // Positions matter: the base class shows index 2 with a % suffix and joins indexes 3 and
        // 4, so swapping entries mislabels the row.
        return new String[]{item.getPrdName(), item.getBankName(), item.getIncomeRate(),
                item.getInvestDuration(), item.getDurationUnit(), item.getFloor()};
    }
}

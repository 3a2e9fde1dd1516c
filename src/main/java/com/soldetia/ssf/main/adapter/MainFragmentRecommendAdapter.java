/*
 * Adapts recommended-product beans to ProductRowAdapter by mapping each one onto a six-entry row.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;

import com.soldetia.ssf.main.bean.GetGetPortalBean;

import java.util.List;

public class MainFragmentRecommendAdapter extends ProductRowAdapter<GetGetPortalBean.DataBean.RecommendPrdsBean> {

    public MainFragmentRecommendAdapter(List<GetGetPortalBean.DataBean.RecommendPrdsBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String[] row(GetGetPortalBean.DataBean.RecommendPrdsBean item) {
        // The base class reads these by index, adding % to entry 2 and joining entries 3 and 4, so
        // reordering would mislabel the columns.
        return new String[]{item.getPrdName(), item.getBankName(), item.getIncomeRate(),
                item.getInvestDuration(), item.getDurationUnit(), item.getFloor()};
    }
}

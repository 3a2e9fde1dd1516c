/*
 * Adapts product-list beans to ProductRowAdapter by mapping each one onto a six-entry row.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;

import com.soldetia.ssf.main.bean.GetProdListBean;

import java.util.List;

public class ProjectsFragmentAdapter extends ProductRowAdapter<GetProdListBean.DataBean> {

    public ProjectsFragmentAdapter(List<GetProdListBean.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String[] row(GetProdListBean.DataBean item) {
        // The base class reads these by index, adding % to entry 2 and joining entries 3 and 4.
        return new String[]{item.getPrdName(), item.getBankName(), item.getIncomeRate(),
                item.getInvestDuration(), item.getDurationUnit(), item.getFloor()};
    }
}

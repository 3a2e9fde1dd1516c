/*
 * Each row shows one SearchBean group: its name as a title and a newly built checkbox for every
 * option in the group's list. Toggling a box writes straight back into that option's check flag,
 * so callers read the user's choices from the same SearchBean list afterwards.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetia.ssf.R;
import com.soldetia.ssf.main.bean.SearchBean;

import java.util.List;

/**
 * 筛选分组: 每组一个标题和可多选的选项
 */
public class OtherAdapter extends BaseAdapter {

    private List<SearchBean> list;
    private Context context;

    public OtherAdapter(List<SearchBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other, parent, false);
        }
        SearchBean group = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getName());
        LinearLayout ll_options = (LinearLayout) convertView.findViewById(R.id.ll_options);
        // A recycled row still holds the previous group's boxes, so they are cleared before this
        // group's boxes are added.
        ll_options.removeAllViews();
        // group.getList() must not be null. An empty list just leaves the title with no options.
        for (final SearchBean.ListBean option : group.getList()) {
            CheckBox cb = new CheckBox(context);
            cb.setText(option.getName());
            // This is set before the listener is attached, so restoring the state does not write
            // back into the bean.
            cb.setChecked(option.isCheck());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    option.setCheck(isChecked);
                }
            });
            ll_options.addView(cb);
        }
        return convertView;
    }
}

/*
 * Shared list adapter for product rows. Subclasses only turn an item into a String array through
 * row, and getView inflates item_product once per recycled view and fills five TextViews from that
 * array. The list is held by reference, so callers change it and then call notifyDataSetChanged.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetia.ssf.R;

import java.util.List;

/**
 * 产品条目: 名称、银行、收益率、期限、起购金额
 */
public abstract class ProductRowAdapter<T> extends BaseAdapter {

    private List<T> list;
    private Context context;

    public ProductRowAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 依次返回名称、银行、收益率、期限、期限单位、起购金额
     */
    protected abstract String[] row(T item);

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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        }
        // row must return at least six entries, or the index reads below throw
        // ArrayIndexOutOfBoundsException. Example: rate 4.5 shows as 4.5%, and duration 30 with
        // unit d shows as 30d.
        String[] row = row(list.get(position));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(row[0]);
        ((TextView) convertView.findViewById(R.id.tv_bank)).setText(row[1]);
        ((TextView) convertView.findViewById(R.id.tv_rate)).setText(row[2] + "%");
        ((TextView) convertView.findViewById(R.id.tv_duration)).setText(row[3] + row[4]);
        ((TextView) convertView.findViewById(R.id.tv_floor)).setText(row[5]);
        return convertView;
    }
}

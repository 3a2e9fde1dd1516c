/*
 * Renders banks as checkboxes, one per GetBankListBean.DataBean, showing each bean's name and
 * check flag. A tap reports the bank id and the box's new state to an onBankSeletelistener. The
 * adapter itself never changes the beans, so the listener owns the selection state.
 */
package com.soldetia.ssf.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.soldetia.ssf.R;
import com.soldetia.ssf.main.bean.GetBankListBean;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private List<GetBankListBean.DataBean> list;
    private Context context;
    /**
     * Must be set before any box is tapped, because the click handler uses it without a null
     * check.
     */
    private onBankSeletelistener listener;

    public BankAdapter(List<GetBankListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(onBankSeletelistener listener) {
        this.listener = listener;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        }
        final GetBankListBean.DataBean bean = list.get(position);
        final CheckBox cb_bank = (CheckBox) convertView.findViewById(R.id.cb_bank);
        cb_bank.setText(bean.getBankName());
        // Restored from the bean on every bind, so a recycled row never shows the previous bank's
        // state.
        cb_bank.setChecked(bean.isCheck());
        cb_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state.
                // Unless the listener calls setCheck on the bean, the next bind reverts the box.
                listener.refreshTextView(bean.getBankId(), cb_bank.isChecked());
            }
        });
        return convertView;
    }

    public interface onBankSeletelistener {
        void refreshTextView(int id, boolean set);
    }
}

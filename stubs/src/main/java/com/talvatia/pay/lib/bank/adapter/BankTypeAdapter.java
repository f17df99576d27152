package com.talvatia.pay.lib.bank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) list of bound cards: one checkable row per card.
 */
public class BankTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<BankModel> models = new ArrayList<>();
    private int checked = -1;

    public BankTypeAdapter(Context context) {
        this.context = context;
    }

    public void addModels(List<BankModel> list) {
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCheck(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public BankModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        BankModel model = models.get(position);
        String no = model.cardNo == null ? "" : model.cardNo;
        row.setText(model.bankName + (no.length() > 4 ? " (" + no.substring(no.length() - 4) + ")" : no));
        row.setChecked(position == checked);
        return row;
    }
}

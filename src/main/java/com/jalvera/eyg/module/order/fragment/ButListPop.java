/*
 * Shows a popup list of string options. args[0] is the list and an optional args[1] is the
 * preselected value. initArgs stores them, and onViewInflated builds the adapter, using a fresh
 * empty list when none was given. onInitListeners and onInitData use that adapter, so they rely on
 * onViewInflated running first. Picking an item moves the highlight, reports it through the
 * listener and closes the popup, while the clear button closes the popup and then reports code
 * 12123.
 */
package com.jalvera.eyg.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {
    public ButListPop(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        items = (List<String>) args[0];
        // Only exactly two arguments set a selection. Any other count falls back to an empty
        // string, which keeps the adapter's equals call from receiving null.
        if (args.length == 2) {
            selected = (String) args[1];
        } else {
            selected = "";
        }
    }

    private RecyclerView recyclerView;
    private TextView clearButton;

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        recyclerView = (RecyclerView) findViewById(R.id.hc_re);
        clearButton = (TextView) findViewById(R.id.hc_clear);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_hcenter_but;
    }

    private ButListAdapter adapter;
    private List<String> items;
    private String selected = "";

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // The adapter and the click handler both read this same list object, so the positions the
        // handler receives match the entries it looks up.
        if (ListUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }
        adapter = new ButListAdapter(items);
        adapter.setSelected(selected);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ButListPop.this is needed because the listener's own adapter parameter hides the
                // field. The change only becomes visible after the refresh on the next line.
                ButListPop.this.adapter.setSelected(items.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                // event code for a picked item, followed by its text and position
                getListener().onViewChange(12122, items.get(position), position);
                closePopup();
            }
        });
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Unlike an item pick, the clear path closes the popup before it notifies the
                // listener.
                closePopup();
                getListener().onViewChange(12123);
            }
        });
    }
}

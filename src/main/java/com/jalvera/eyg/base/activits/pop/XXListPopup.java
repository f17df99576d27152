/*
 * Shows a popup holding a vertical list of strings, and choosing a row reports it to the popup's
 * listener and closes the popup. onInitListeners creates the shared list, its adapter and the
 * RecyclerView binding. It must therefore run before onInitData or addItems, because both use
 * those fields.
 */
package com.jalvera.eyg.base.activits.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXListPopup extends BaseXPopup {

    private XXListAdapter adapter;

    private RecyclerView recyclerView;

    private List<String> items;

    public XXListPopup(Activity context) {
        super(context, 1);
    }

    /**
     * Appends to the same list the adapter already holds, so repeated calls accumulate entries,
     * duplicates included; a null array is ignored.
     */
    public void addItems(String... strings) {
        if (strings == null) {
            return;
        }
        items.addAll(Arrays.asList(strings));
        adapter.setNewData(items);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends code 12121 with the chosen string and its position; for example, tapping
                // the third row sends that row's text and 2.
                getListener().onViewChange(12121, items.get(position), position);
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        items=new ArrayList<>();
        adapter=new XXListAdapter(items);
        recyclerView= (RecyclerView) findViewById(R.id.pop_xx_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_xx_list;
    }
}

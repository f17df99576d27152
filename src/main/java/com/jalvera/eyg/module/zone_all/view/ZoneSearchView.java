/*
 * Search bar with a text box, a search button and a horizontal row of selectable titles. It
 * reports the user's choices to the listener instead of acting on them. Tapping a title makes it
 * the only checked item, redraws the row and sends event 100 with that item. Pressing the button
 * sends event 101 with the trimmed text. Both paths hide the soft keyboard first, and setData
 * fills the row or hides the view.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZTitleItemBean;
import com.jalvera.eyg.module.zone_all.adapter.ZoneSearchAdapter;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneSearchView extends BaseXViewGroup {
    private EditText searchInput;
    private TextView searchButton;
    private RecyclerView recyclerView;

    private ZoneSearchAdapter adapter;

    /**
     * Titles shown in the row. setData swaps in the caller's list, and the click handler edits
     * isCheck on it directly.
     */
    private List<ZTitleItemBean> items;

    public ZoneSearchView(Context context) {
        super(context);
    }

    public ZoneSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);

        // Created here because onInitViews attaches this adapter to the RecyclerView.
        items = new ArrayList<>();
        adapter = new ZoneSearchAdapter(items);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        recyclerView = (RecyclerView) findViewById(R.id.view_zos_re);
        searchInput = (EditText) findViewById(R.id.view_zos_edt);
        searchButton = (TextView) findViewById(R.id.view_zos_ok);
       
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideKeyboard(searchInput);//关闭软键盘

                // Clears isCheck on every item before setting the tapped one, so only one title is
                // checked afterwards. notifyDataSetChanged then redraws all rows.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isCheck = false;
                }
                items.get(position).isCheck = true;

                ZoneSearchView.this.adapter.notifyDataSetChanged();

                ZTitleItemBean titleItemBean = items.get(position);
                getListener().onViewChange(100, titleItemBean);
            }
        });
        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                KeyboardUtils.hideKeyboard(searchInput);//关闭软键盘

                // Leading and trailing spaces are trimmed, so "  shoes " is reported as "shoes".
                String key = searchInput.getText().toString().trim();
                String zoneKey = "";
                if (TextUtils.isEmpty(key)) zoneKey = "";
                else zoneKey = key;
                getListener().onViewChange(101, zoneKey);

            }
        });
    }

    public void setData(List<ZTitleItemBean> items) {
        // A list that ListUtils reports as empty only hides the view and keeps the previous items.
        // Otherwise the new list is shown and becomes the one the click handler indexes.
        if (ListUtils.isEmpty(items)) {
            setVisibility(View.GONE);
        } else {

            this.items = items;
            setVisibility(View.VISIBLE);
            adapter.setNewData(this.items);
        }
    }
}

/*
 * Shows a product's labels as small rounded tabs, one per recognized code, inside a wrapping
 * FlexboxLayout that comes from view_del_tabs. onInitViews must run before setTabs, because
 * setTabs uses the container found there.
 */
package com.jalvera.eyg.module.goods;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivatia.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class GoodsDelTabsView extends BaseXViewGroup {
    public GoodsDelTabsView(Context context) {
        super(context);
    }

    public GoodsDelTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDelTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_del_tabs;
    }

    /**
     * Inflates one tab from re_del_tabs and styles it by code. Only "3", "6", "10", "120" and
     * "121" produce a view; any other code returns null. Inflating with a null parent means the
     * tab gets its layout params from the FlexboxLayout when it is added.
     */
    private View createTabView(String tabs) {
        View view = FrameLayout.inflate(getContext(), R.layout.re_del_tabs, null);
        RoundTextView vTabs = view.findViewById(R.id.tabs_text);
        switch (tabs) {
            case "3":
                vTabs.setText("");
                vTabs.setTextColor(Color.parseColor(""));
                vTabs.setBackgroundColor(Color.parseColor(""));
                return view;
            case "6":
                vTabs.setText("");
                vTabs.setTextColor(Color.parseColor(""));
                vTabs.setBackgroundColor(Color.parseColor(""));
                return view;
            case "10":
                vTabs.setText("");
                vTabs.setTextColor(Color.parseColor(""));
                vTabs.setBackgroundColor(Color.parseColor(""));
                return view;
            case "120":
                vTabs.setText("");
                vTabs.setTextColor(Color.parseColor(""));
                vTabs.setBackgroundColor(Color.parseColor(""));
                return view;
            case "121":
                vTabs.setText("");
                vTabs.setTextColor(Color.parseColor(""));
                vTabs.setBackgroundColor(Color.parseColor(""));
                return view;
        }
        return null;
    }

    /**
     * Container for the tabs; it stays null until onInitViews runs.
     */
    private FlexboxLayout tabsLayout;

    /**
     * 初始化界面组件
     */
    @Override
    public void onInitViews() {
        super.onInitViews();
        tabsLayout = findViewById(R.id.view_tabs_lyout);
    }

    public void setTabs(List<String> list) {
        // Old tabs are removed first, so an empty list leaves the container empty instead of still
        // showing the previous tabs.
        tabsLayout.removeAllViews();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each code goes to createTabView once to test for null and again to build the view
            // that is added. Unknown codes are skipped, so {"3", "7", "6"} gives two tabs.
            if (createTabView(list.get(i)) != null) {
                tabsLayout.addView(createTabView(list.get(i)));
            }
        }
    }
}

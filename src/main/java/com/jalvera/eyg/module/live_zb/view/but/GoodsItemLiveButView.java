/*
 * Fills the promotion row of a live-room goods item. setData empties the container, then adds one
 * inflated line with a "17" tag and the gift description, but only when the item qualifies.
 */
package com.jalvera.eyg.module.live_zb.view.but;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.tools.item.GoodsTabsView;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * The promotion line of a live room's goods row, as GoodsButView draws it for shop goods: the gift-basket offer
 * (label "17") with its description.
 */
public class GoodsItemLiveButView extends BaseXViewGroup {
    private LinearLayout lyout;

    public GoodsItemLiveButView(Context context) {
        super(context);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_but;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        lyout = findViewById(R.id.re_goods_but_lyout);
    }

    public void setData(VideoPShopBean item) {
        // Clearing first keeps repeated setData calls on the same view from stacking lines, and it
        // leaves the row empty when the item does not qualify.
        lyout.removeAllViews();
        // contains is a substring test, so a label such as "117" or "3,17" also qualifies; a null
        // label or an empty giftDesc shows nothing.
        if (item.label == null || !item.label.contains("17") || TextUtils.isEmpty(item.giftDesc)) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        GoodsTabsView tab = view.findViewById(R.id.goods_but_tab);
        TextView msg = view.findViewById(R.id.goods_but_msg);
        tab.setTabs("17");
        msg.setText(item.giftDesc);
        lyout.addView(view);
    }
}

/*
 * Popup that shows a promotion's tags, title and description from a single GoodsInfoMsg. The
 * message goes in through the constructor and comes back in initArgs. onInitListeners looks up the
 * views and wires the close button, and onInitData fills those views, so onInitData needs the
 * listener step to have run first.
 */
package com.jalvera.eyg.module.zone_all.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.GoodsInfoMsg;
import com.jalvera.eyg.tools.item.GoodsTabsView;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

// 商品促销说明：标签与说明文字
public class GoodsButPop extends BaseXPopup {
    private GoodsInfoMsg msg;
    private GoodsTabsView tabsView;
    private TextView titleText;
    private TextView detailText;
    private ImageView closeButton;

    public GoodsButPop(Context context, GoodsInfoMsg msg) {
        super(context, 1, msg);
    }

    @Override
    public void initArgs(Object... args) {
        // The base class still receives the arguments before msg is taken from the first one.
        super.initArgs(args);
        this.msg = (GoodsInfoMsg) args[0];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_goods_but;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tabsView = findViewById(R.id.pop_goods_but_tab);
        titleText = findViewById(R.id.pop_goods_but_title);
        detailText = findViewById(R.id.pop_goods_but_detail);
        closeButton = findViewById(R.id.pop_goods_but_close);
        // The click is handled through onSafeClick, which only closes the popup.
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Tags come from msg.getLable(), passed with 0 as the second argument.
        tabsView.showTabs(msg.getLable(), 0);
        // A null title leaves the layout's own text in place; the detail text is set every time.
        if (msg.title != null) {
            titleText.setText(msg.title);
        }
        detailText.setText(msg.detail);
    }
}

/*
 * Custom view that renders a wrapping row of coloured tag chips for a goods item inside a flexbox.
 * Each tag is a string code: known codes map to fixed text and colours, any other non-empty string
 * is shown as its own text on a gradient, and an empty string yields a hidden chip. The
 * goods-based setters collect the label list plus codes derived from the bid and trace flags and
 * two extra text fields, then showTabs rebuilds the container from that list. tabsLayout is looked
 * up in onInitViews, so every setter needs that to have run first.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivatia.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;
import com.jalvera.eyg.tools.xx_tool.DrawableUtils;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {
    /**
     * Container for the chips; it is null until onInitViews assigns it.
     */
    private FlexboxLayout tabsLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        tabsLayout = findViewById(R.id.view_tabs_lyout);
    }

    /**
     * Inflates with no parent, so the chip takes default layout params from the flexbox when it is
     * added. A textSize of 0 keeps the layout's own size. The type must not be null, since a
     * switch on a String dereferences it.
     */
    private View createTabView(String type, int textSize) {
        View tabsView = FrameLayout.inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView textView = tabsView.findViewById(R.id.tabs_text);
        if (0 != textSize) textView.setTextSize(textSize);

        // Known codes get a solid background colour, except 1001 and 1002, which get a two-colour
        // gradient built by DrawableUtils.
        switch (type) {
            case "10":
                textView.setText("特价");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "21":
                textView.setText("新人特价");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "2":
                textView.setText("优惠");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "3":
                textView.setText("效期");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#9E0059"));
                break;
            case "6"://独家
                textView.setText("独家");
                textView.setTextColor(Color.parseColor("#72A0FF"));
                textView.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            case "5":
                textView.setText("阶梯");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "17":
                textView.setText("换购");
                textView.setTextColor(Color.parseColor("#2BBBA1"));
                textView.setBackgroundColor(Color.parseColor("#332BBBA1"));
                break;

            case "4":
                textView.setText("买赠");
                textView.setTextColor(Color.parseColor("#9382FA"));
                textView.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            case "16":
                textView.setText("爆品");
                textView.setTextColor(Color.parseColor("#FF574B"));
                textView.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            case "11":
                textView.setText("秒杀");
                textView.setTextColor(Color.parseColor("#FF5259"));
                textView.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "14":
                textView.setText("拼团");
                textView.setTextColor(Color.parseColor("#FECA07"));
                textView.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "1001"://基药标识
                textView.setText("基药");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(DrawableUtils.createGradient("#1EF1EA", "#00CDD4"));
                break;
            case "1002"://追溯码
                textView.setText("追溯码");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(DrawableUtils.createGradient("#4CE976", "#36B861"));
                break;

            case "37"://单品满减
                textView.setText("单品满减");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#0080CB"));
                break;
            case "120"://渠道
                textView.setText("渠道");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#42B983"));
                break;
            case "121"://品牌
                textView.setText("品牌");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#42B983"));
                break;

            // Unmatched codes, including the cflb and yblx texts, are shown verbatim. An empty
            // string hides only the text view, so an empty frame is still added to the row.
            default:
                if (type.length() > 0) {
                    textView.setText(type);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setBackground(DrawableUtils.createGradient("#52BBF6", "#259AF3"));
                } else {
                    textView.setVisibility(GONE);
                }
                break;
        }

        return tabsView;
    }

    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts the cart model to Goods through BeanConverter and reuses the Goods path with the
     * default text size.
     */
    public void setTabs(CartGoods cartGoods) {
        setTabs(BeanConverter.convert(cartGoods, Goods.class));
    }

    public void setTabs(Goods cartGoods) {
        if (cartGoods == null) {
            return;
        }
        addGoodsTabs(cartGoods, 0);
    }

    /**
     * The order is fixed: labels, then the bid code 1001, the trace code 1002, cflb and yblx. An
     * empty label list is replaced by a new list so the extra codes can still be added. Example:
     * no labels, is_bid 1 and cflb set give two chips.
     */
    public void addGoodsTabs(Goods goods, int textSize) {
        if (goods == null) return;
        List<String> tabsList = ListUtils.toList(goods.getLabel());
        if (ListUtils.isEmpty(tabsList)) {
            tabsList = new ArrayList<>();
        }
        //基药标识
        if (goods.getIs_bid() == 1) {
            tabsList.add("1001");
        }
        //追溯码
        if (goods.getIs_trace() == 1) {
            tabsList.add("1002");
        }
        if (!TextUtils.isEmpty(goods.getCflb()))
            tabsList.add(goods.getCflb());
        if (!TextUtils.isEmpty(goods.getYblx()))
            tabsList.add(goods.getYblx());
        showTabs(tabsList, textSize);
    }

    /**
     * Clears first, so repeated calls replace the chips instead of appending to them. An empty
     * list leaves the row empty.
     */
    public void showTabs(List<String> strTabsList, int textSize) {
        tabsLayout.removeAllViews();
        if (ListUtils.isEmpty(strTabsList)) return;
        for (int i = 0; i < strTabsList.size(); i++) {
            String str = strTabsList.get(i);
            tabsLayout.addView(createTabView(str, textSize));
        }
    }

    /**
     * Replaces all chips with exactly one chip for the given code at the default size.
     */
    public void setTabs(final String type) {
        tabsLayout.removeAllViews();
        tabsLayout.addView(createTabView(type, 0));
    }


}

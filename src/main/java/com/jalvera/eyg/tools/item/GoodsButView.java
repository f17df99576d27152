/*
 * Builds the promotion rows under a goods item. setData clears the container, then adds one row
 * for each of the labels "37", "4" and "17" found in the goods label string, using the shared row
 * layout for each. The "37" row takes its text from the single-reduce info, and the "4" and "17"
 * rows take theirs from the gift description. Tapping a row passes that row's GoodsInfoMsg to
 * showDetail, which opens a GoodsButPop or shows a toast.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.goods.GoodsInfoMsg;
import com.jalvera.eyg.module.zone_all.pop.GoodsButPop;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.util.ToastUtils;

public class GoodsButView extends BaseXViewGroup {
    public GoodsButView(Context context) {
        super(context);
    }

    public GoodsButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_but;
    }

    private LinearLayout lyout;

    @Override
    public void onInitViews() {
        super.onInitViews();
        lyout = findViewById(R.id.re_goods_but_lyout);
    }

    private View createTag37View(Goods item) {
        // Matching is a substring test on the label string, so a label such as "12,37" yields this
        // row. When there is no match, the method returns null and the row is left out.
        if (!item.getLabel().contains("37")) return null;
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null  );
        LinearLayout   but_lyout    = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView  but_tab      = view.findViewById(R.id.goods_but_tab);
        TextView       but_msg      = view.findViewById(R.id.goods_but_msg);
        // Any exception while filling the row is caught and turned into null, so setData skips
        // this tag rather than failing the whole item.
        try {
            final  GoodsInfoMsg msg     = new GoodsInfoMsg();
            String detail = item.getSingle_reduce_info();
            msg.detail = detail;
            msg.lable = "37";
            but_msg.setText(detail);
            but_tab.setTabs("37");
            // The final msg captured here makes the click handler show exactly the label and text
            // this row was built with.
            but_lyout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    showDetail(msg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    //显示说明
    private void showDetail(GoodsInfoMsg msg) {
        // An empty or null detail shows a "暂无说明" toast and opens no popup.
        if (TextUtils.isEmpty(msg.detail)) {
            ToastUtils.showToast(getContext(), "暂无说明");
            return;
        }
        new GoodsButPop(getContext(), msg).showPopupWindow();
    }

    private View createTag17View(Goods item) {
        if (!item.getLabel().contains("17")) return null;
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null  );
        LinearLayout   but_lyout    = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView  but_tab      = view.findViewById(R.id.goods_but_tab);
        TextView       but_msg      = view.findViewById(R.id.goods_but_msg);
        try {
            final  GoodsInfoMsg msg     = new GoodsInfoMsg();
            // This row has the same layout as the 37 row, but it is filled from the gift
            // description and tagged "17".
            String detail = item.getGiftDesc();
            msg.detail = detail;
            msg.lable = "17";
            but_msg.setText(detail);
            but_tab.setTabs("17");
            but_lyout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    showDetail(msg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    private View createTag4View(Goods item) {
        if (!item.getLabel().contains("4")) return null;
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null  );
        LinearLayout   but_lyout    = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView  but_tab      = view.findViewById(R.id.goods_but_tab);
        TextView       but_msg      = view.findViewById(R.id.goods_but_msg);
        try {
            final  GoodsInfoMsg msg     = new GoodsInfoMsg();
            // This row reads the same gift description as the 17 row, so an item carrying both
            // labels shows that text twice.
            String detail = item.getGiftDesc();
            msg.detail = detail;
            msg.lable = "4";
            but_msg.setText(detail);
            but_tab.setTabs("4");
            but_lyout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    showDetail(msg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(Goods item) {
        // Clearing first lets a recycled view be bound again without keeping rows from the goods
        // bound earlier.
        lyout.removeAllViews();
        // Rows are added in the fixed order 37, 4, 17, whatever their order in the label string.
        // The view added is the one built by the second call, not the one tested.
        if (createTag37View(item) != null) lyout.addView(createTag37View(item));
        if (createTag4View(item) != null) lyout.addView(createTag4View(item));
        if (createTag17View(item) != null) lyout.addView(createTag17View(item));
    }
}

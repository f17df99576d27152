/*
 * Lays out one goods card and binds a Goods object into it. onInitViews finds the text fields and
 * the child views for image state, promotion rows, price, tags and the cart button. bind then
 * writes the text fields directly and passes the same Goods to each child view. Taps on the button
 * area and on the cart view are reported to the base-class listener as the codes 101 and 102.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsItemView extends BaseXViewGroup {
    public GoodsItemView(Context context) {
        super(context);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_pt_view;
    }

    private GoodsStateImgView imgView;
    private GoodsButView butView;
    private GoodsPriceView priceView;
    private GoodsTabsView tabView;
    private GoodsAddView addView;
    private LinearLayout btnLayout;
    private TextView nameText;
    private TextView manufacturerText;
    private TextView specText;
    private TextView expiryText;
    private TextView couponText;

    @Override
    public void onInitViews() {
        super.onInitViews();
        imgView = findViewById(R.id.regmn_img_view);
        butView = findViewById(R.id.regmn_but_view);
        priceView = findViewById(R.id.regmn_price_view);
        tabView = findViewById(R.id.regmn_tab_view);
        addView = findViewById(R.id.regmn_add);
        btnLayout = findViewById(R.id.regmn_lyout);
        nameText = findViewById(R.id.regmn_name);
        manufacturerText = findViewById(R.id.regmn_cj);
        specText = findViewById(R.id.regmn_gg);
        expiryText = findViewById(R.id.regmn_xq);
        couponText = findViewById(R.id.regmn_cprice);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        // Taps on the button area report code 101 to the listener returned by getListener().
        btnLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(101);
            }
        });
        // The cart view reports 102 the same way, so the receiver can tell the two taps apart only
        // by the code.
        addView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(102);
            }
        });
    }

    /**
     * goods must not be null, because every step reads from it; holder may be null and is only
     * tested.
     */
    public void bind(Goods goods, BaseViewHolder holder) {
        if (holder != null) {
            // BRVAH v3: the adapter registers R.id.regmn_lyout, R.id.regmn_add with addChildClickViewIds
        }
        //名称
        nameText.setText(goods.getName());
        //厂家
        manufacturerText.setText(TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName());
        //规格
        specText.setText("规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
        //效期
        expiryText.setText("效期: " + (!TextUtils.isEmpty(goods.getExpirationDate()) ? goods.getExpirationDate() : "暂无"));
        // The colour is chosen from the raw expiration string, not from the displayed text. Dates
        // that DateTimeUtils.isWithinSixMonths accepts get C1, and all others get C3.
        expiryText.setTextColor(DateTimeUtils.isWithinSixMonths(goods.getExpirationDate()) ? MyApp.getInstance().getColor(R.color.C1) : MyApp.getInstance().getColor(R.color.C3));
        //标签
        tabView.setTabs(goods);
        //图片
        imgView.setData(goods);
        // The price view and the promotion rows each read the same Goods, and butView rebuilds its
        // rows on every bind.
        priceView.bind(goods);
        butView.setData(goods);
        //优惠信息
        if(goods.isPriceEnable()&&!TextUtils.isEmpty(goods.getCouponMsg())){
            // The coupon line is shown only when pricing is enabled and a coupon message exists;
            // its text passes through PriceFormatter first.
            couponText.setText(PriceFormatter.format(goods.getCouponMsg()));
            couponText.setVisibility(View.VISIBLE);
        }else{
            // Hiding the line in the other case keeps a recycled card from showing the coupon of
            // the goods bound before.
            couponText.setVisibility(View.GONE);
        }
    }
}

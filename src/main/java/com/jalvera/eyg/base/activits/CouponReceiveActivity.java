/*
 * Screen that offers a purchasable coupon pack and starts payment for it. `initContent` sets the
 * titles and requests the pack list. The response records whether the query has finished and which
 * pack is offered, and picks the buy button's image from that. A tap on buy checks those two
 * fields in order and either retries the query, reports a problem, or places an order. A
 * successful order is handed to PayHelper.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponPack;
import com.jalvera.eyg.module.increment.IncrementOrderActivity;
import com.jalvera.eyg.tools.PayHelper;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class CouponReceiveActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.iv_btn_buy)
    ImageView ivBtnBuy;

    //是否已查询活动
    private boolean loaded = false;
    //当前可领取活动
    private CouponPack coupon;

    /**
     * 领取
     */
    private void receiveCoupon(final CouponPack coupon) {
        // Places an order for the pack by id. On success the returned content is passed twice to
        // `PayHelper.startPay`, together with the pack's selling price. Any other code, or a
        // network failure, only shows a toast.
        ApiRequests.buyCouponsPlaceOrder(coupon.getId()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(CouponReceiveActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    //结算
                    PayHelper.startPay(CouponReceiveActivity.this, 3, data.getContent(), data.getContent(), coupon.getSellingPrice(), Arrays.asList(1, 2));
                } else {
                    ToastUtils.showToast(CouponReceiveActivity.this, data.getMessage());
                }
            }
        });
    }

    private void loadData() {
        //请求数据
        requestCouponInfo();
    }

    private void initTitle() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");
    }

    /**
     * 请求优惠券信息
     */
    private void requestCouponInfo() {
        ApiRequests.getCouponPurchaseList().submit(new JsonCallback<ResponseData<List<CouponPack>>>() {
            @Override
            public void onSuccess(ResponseData<List<CouponPack>> data) {
                // `loaded` is set by any response that reaches `onSuccess`, even one with an error
                // code or an empty list. In that case `coupon` stays null and a later tap reports
                // that there is no activity. Only `onFailure` leaves `loaded` false, so the next
                // tap retries.
                loaded = true;

                if (data.getCode().equals("000000") && data.getContent() != null && data.getContent().size() > 0) {
                    //当前可领取优惠券
                    coupon = data.getContent().get(0);
                    if (coupon.getReceive() == 1) {
                        //已领取
                        ivBtnBuy.setImageResource(R.drawable.icon_coupon_receive_5);
                    } else {
                        //未领取
                        ivBtnBuy.setImageResource(R.drawable.icon_coupon_receive_4);
                    }
                }
            }

            @Override
            public void onFailure(ERR err) {
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponReceiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceBundle) {
        setContentView(R.layout.activity_coupon_receive);
        ButterKnife.bind(this);

        //标题
        initTitle();
        //请求数据
        loadData();
    }

    @OnClick({R.id.iv_btn_back,
            R.id.tv_title_right,
            R.id.iv_btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The right-hand title opens IncrementOrderActivity.
                IncrementOrderActivity.start(this);
                break;
            case R.id.iv_btn_buy:
                //领取
                if (!loaded) {
                    ToastUtils.showToast(this, "活动查询中，请稍后再试");
                    requestCouponInfo();
                    break;
                }
                if (coupon == null) {
                    ToastUtils.showToast(this, "暂无相关活动");
                    break;
                }
                if (coupon.getReceive() == 1) {
                    ToastUtils.showToast(this, "");
                    break;
                }
                //请求领取
                receiveCoupon(coupon);
                break;
        }
    }
}

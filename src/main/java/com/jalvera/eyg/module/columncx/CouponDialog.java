/*
 * Shows a popup listing coupon items supplied by the caller and, on confirm, sends all their ids
 * to the server in one request. Items arrive through initArgs, onInitListeners finds the views,
 * sizes the amount text to the screen width and installs the list delegate, onInitFinished hands
 * the stored items to the list, and onInitData wires the confirm and close buttons. The requesting
 * flag lets only one submission be in flight; it is cleared on failure or a non-success code so
 * the user can retry, and left set on success because the popup closes.
 */
package com.jalvera.eyg.module.columncx;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.list.XXSuperListView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.new_list.YygSuperListView;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import adapter.ViewHolder;

public class CouponDialog extends BaseXPopup {

    private YygSuperListView listView;
    private TextView tvMoney;
    private List<CouponItem> couponItems;
    /**
     * True from the start of a submit until it fails; it stays true after success, so a closed
     * dialog never submits again.
     */
    private boolean requesting;


    private void submitCoupons() {

        // Drops repeat taps on confirm while a request is pending.
        if (requesting)
            return;
        requesting = true;
        ApiRequests.getCouponsByIds(getCouponIds()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {

                ToastUtils.showToast(context, "");
                requesting = false;
            }

            @Override
            public void onSuccess(ResponseData<String> rspObj) {

                // Only this exact code string counts as success; any other code shows the server's
                // message and re-enables submitting.
                if (rspObj.getCode().equals("000000")) {

                    closePopup();
                    ToastUtils.showToast(context, "");
                } else {

                    ToastUtils.showToast(context, rspObj.getMessage());
                    requesting = false;
                }
            }
        });
    }

    /**
     * Builds a new list of ids in item order, keeping duplicates; with no items it returns an
     * empty list rather than null.
     */
    public List<Integer> getCouponIds() {

        List<Integer> ids = new ArrayList<>();
        if (couponItems != null) {

            for (CouponItem item : couponItems) {

                ids.add(item.getId());
            }
        }

        return ids;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_promotion_coupon;
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // Unchecked cast: args[0] must be the coupon list, and a call with no args throws
        // ArrayIndexOutOfBoundsException.
        couponItems = (List<CouponItem>) args[0];
    }

    @Override
    protected void onInitFinished() {
        // The whole list is handed over at once, matching the empty loadPage below.
        listView.handleResultNoPayload(0, couponItems);
    }

    @Override
    protected void onInitListeners() {
        tvMoney = (TextView) findViewById(R.id.tv_money);
        listView = (YygSuperListView) findViewById(R.id.listview);
        // 使布局大小适应图片
        float width = context.getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvMoney.getLayoutParams();
        // Margin and text size scale with screen width minus 40dp; e.g. a 1080px screen where 40dp
        // is 120px gives (960*27/325) = 79px margin and 960*38/325 ≈ 112px text.
        lp.topMargin = (int) ((width - DensityUtil.dp2px(context, 40)) * 27 / 325);
        tvMoney.setLayoutParams(lp);
        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width - DensityUtil.dp2px(context, 40)) * 38 / 325);
        listView.setEachInter(new XXSuperListView.ListDelegate() {
            @Override
            public int getItemLayoutId(int position) {

                return R.layout.item_promotion_dialog_coupon;
            }

            @Override
            protected void bindItem(ViewHolder holder, int position) {

                LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) llItem.getLayoutParams();
                // Only the first row gets an 8dp top gap; other rows reset it to 0 because row
                // views are reused and could keep an old margin.
                if (position == 0) {

                    lp.topMargin = DensityUtil.dp2px(context, 8);
                } else {

                    lp.topMargin = 0;
                }
                llItem.setLayoutParams(lp);

                // Items come back from the list view by position, so they must be the same
                // CouponItem objects given in onInitFinished.
                CouponItem item = (CouponItem) listView.getItem(position);
                holder.setText(R.id.tv_num, PriceFormatter.format(item.getDenomination()));
                // A use condition below 0.01 is treated as having no minimum spend.
                if (item.getUseCondition() < 0.01) {

                    holder.setText(R.id.tv_area, "");
                } else {

                    holder.setText(R.id.tv_area, "" + item.getUseCondition() + "");
                }
                holder.setText(R.id.tv_info, "" + item.getDescription());
                // Equal start and end strings show a single date; otherwise both are parsed with
                // sdf and reformatted with sdf2.
                if (item.getUseEndDate().equals(item.getUseStartDate()))
                    holder.setText(R.id.tv_time, "" + item.getUseStartDate());
                else {

                    try {

                        SimpleDateFormat sdf = new SimpleDateFormat("");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("");
                        Date today = sdf.parse(item.getUseStartDate());
                        Date endDay = sdf.parse(item.getUseEndDate());
                        holder.setText(R.id.tv_time, "" + sdf2.format(today) + "" + sdf2.format(endDay));
                    } catch (Exception e) {

                        // Any parse or format error falls back to showing the raw start and end
                        // strings.
                        holder.setText(R.id.tv_time, "" + item.getUseStartDate() + "" + item.getUseEndDate());
                    }
                }
            }

            // No paging: every coupon is supplied up front.
            @Override
            protected void loadPage(int pageIndex) {

            }
        });
    }

    @Override
    protected void onInitData() {
        // 确定
        findViewById(R.id.iv_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitCoupons();
            }
        });
        // 关闭
        findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closePopup();
            }
        });
    }

    /**
     * The coupon list is passed on as the trailing argument, and initArgs reads its list from
     * args[0].
     */
    protected CouponDialog(Context context, List<CouponItem> couponItems) {
        super(context, 0, couponItems);
    }
}

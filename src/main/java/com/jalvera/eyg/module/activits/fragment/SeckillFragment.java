/*
 * Shows one flash sale as a list: a header with a live countdown, then a title row and goods rows
 * for each sale group. bindSeckill flattens the server data into the list and records the server
 * clock offset. From onResume a timer ticks every 200 ms and calls refreshCountdown, queryAllCodes
 * and syncFlashSale, which switch the sale phase, poll pending purchase results and refresh stock
 * counts. A buy press goes from GoodsViewHolder.onClick to buyGoods, which marks the row pending
 * and settles its cart status in the request callback. The goods objects in the list are the
 * shared state: every path changes them and then calls notifyDataChanged to redraw.
 */
package com.jalvera.eyg.module.activits.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import countdown.CountDownHelper;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.GoodsImg;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.FlashGoods;
import com.jalvera.eyg.bean.common.SeckilTitle;
import com.jalvera.eyg.bean.common.SeckillCode;
import com.jalvera.eyg.bean.common.SeckillItem;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import guard.SubmitGuard;
import base.BaseRecyclerFragment;
import app.util.ToastUtils;

public class SeckillFragment extends BaseRecyclerFragment {

    private LinearLayout llStatusSoon;
    private TextView tvSoonHour;
    private TextView tvSoonMinute;
    private TextView tvSoonSecond;

    private LinearLayout llStatusGoing;
    private TextView tvGoingHour;
    private TextView tvGoingMinute;
    private TextView tvGoingSecond;

    private TextView tvStatusEnd;

    /**
     * Drives the 200 ms tick. It is created in onInit or onResume, and cancelled in onResume
     * before restarting and in onStop and onDestroy.
     */
    private CountDownHelper timer;
    // difference between the server clock and the local clock
    private long serverOffset;

    /**
     * Pending purchase result codes, each tied to the goods row it settles. queryAllCodes polls
     * them, and setCodeCartStatus or removeExpiredCode removes an entry once its row's cart status
     * is set.
     */
    private List<SeckillCode> seckillCodes = new ArrayList<>();

    /**
     * Parses the sale's start and end times; a string not in this pattern makes refreshCountdown
     * skip the whole tick.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by bindSeckill; refreshCountdown and syncFlashSale do nothing while it is null.
     */
    private SeckillItem seckillItem;
    /**
     * Keeps quantity requests from overlapping: syncFlashSale only sends when tryAcquire succeeds,
     * and every path after that calls release once.
     */
    private SubmitGuard requestGate = new SubmitGuard();
    /**
     * Local time of the last finished quantity request; syncFlashSale waits 10 s after it. The
     * initial -1 puts the first check far past that window, so the first tick in the going phase
     * syncs at once.
     */
    private long lastRefreshTime = -1;
    /**
     * Local time of the last queryAllCodes run, used to limit it to once per 800 ms.
     */
    long lastPollTime = 0;

    /**
     * Linear search for the first entry whose sale info id and goods id both match the goods. A
     * null list or no match gives null, which applyFlashQuantities treats as leaving the quantity
     * unchanged.
     */
    private FlashGoods findFlashGoods(List<FlashGoods> list, SeckillItem.Goods goods) {
        if (list == null) {
            return null;
        }
        for (FlashGoods item : list) {
            if (item.getInfoId() == goods.getFlashSaleInfoId()
                    && item.getGoodsId() == goods.getGoodsId()) {
                return item;
            }
        }
        return null;
    }

    /**
     * The arguments bundle is empty; the sale data arrives later through bindSeckill.
     */
    public static SeckillFragment newInstance() {
        Bundle args = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies server stock counts onto the matching goods rows; rows without a match keep their old
     * quantity. The redraw runs even when nothing matched, so updateBuyButton checks every row
     * again; for example, a row whose quantity drops to 0 gets a disabled button.
     */
    private void applyFlashQuantities(List<FlashGoods> list) {
        if (list == null) {
            return;
        }
        for (Object item : getItems()) {
            if (item instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) item;
                FlashGoods flashGoods = findFlashGoods(list, goods);
                if (flashGoods != null) {
                    goods.setQuantity(flashGoods.getQuantity());
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Sets the cart status of the row tied to code to 1 on success or 0 otherwise, drops the code
     * so it is no longer polled, and redraws. Only the first matching entry is handled, and
     * removing it inside the loop does no harm because the method returns right after. An unknown
     * code changes nothing.
     */
    private void setCodeCartStatus(String code, boolean isSuccess) {
        if (isSuccess) {
            for (int i = 0; i < seckillCodes.size(); i++) {
                SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(1);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    return;
                }
            }
        } else {
            for (int i = 0; i < seckillCodes.size(); i++) {
                SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * The timer is created here so onResume can cancel and restart it; onResume also creates one
     * if it is still null.
     */
    @Override
    protected void onInit() {
        super.onInit();
        setTitleColor(Color.parseColor("#333333"));
        timer = new CountDownHelper();
    }

    /**
     * A holder whose position now holds another kind of item is not filled; a full redraw is
     * requested instead so the list works out its view types again.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) rawHolder;
            Object item = getItem(position);
            if (item instanceof SeckilTitle) {
                holder.bind((SeckilTitle) item);
            } else {
                notifyDataChanged();
            }
        } else if (rawHolder instanceof GoodsViewHolder) {
            GoodsViewHolder holder = (GoodsViewHolder) rawHolder;
            Object item = getItem(position);
            if (item instanceof SeckillItem.Goods) {
                holder.bind((SeckillItem.Goods) item);
            } else {
                notifyDataChanged();
            }
        }
    }

    /**
     * Type 1 gets a title row. Every other type, including the 0 that getItemType returns for
     * unknown items, gets a goods row.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_goods, parent, false));
        }
    }

    /**
     * Keeps references to the header's three status views and their hour, minute and second
     * fields. refreshCountdown writes to them and checks tvSoonMinute to know whether this header
     * exists yet.
     */
    @Override
    protected View onCreateHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_activits_seckill_top, parent, false);

        tvStatusEnd = view.findViewById(R.id.tv_status_end);

        llStatusGoing = view.findViewById(R.id.ll_status_going);
        tvGoingHour = view.findViewById(R.id.tv_going_hh);
        tvGoingMinute = view.findViewById(R.id.tv_going_mm);
        tvGoingSecond = view.findViewById(R.id.tv_going_ss);

        llStatusSoon = view.findViewById(R.id.ll_status_soon);
        tvSoonHour = view.findViewById(R.id.tv_soon_hh);
        tvSoonMinute = view.findViewById(R.id.tv_soon_mm);
        tvSoonSecond = view.findViewById(R.id.tv_soon_ss);

        return view;
    }

    /**
     * Group heading row: type 1 uses one icon and every other type uses another. The description
     * line is hidden when it is null or empty.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
        }

        public void bind(SeckilTitle seckilTitle) {
            if (seckilTitle.type == 1) {
                icon.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(seckilTitle.desc)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText("" + seckilTitle.desc);
                }
            } else {
                icon.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(seckilTitle.desc)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText("" + seckilTitle.desc);
                }
            }
        }

    }

    /**
     * Goods row whose views ButterKnife fills through SeckillFragment$GoodsViewHolder_ViewBinding.
     * It keeps the bound goods so the buy button's click handler acts on the row currently shown.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_region)
        TextView tvRegion;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;

        /**
         * Replaced on every bind, because a recycled holder shows different goods over time.
         */
        SeckillItem.Goods goods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Draws the original price with a line through it.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvBtnBuy.setOnClickListener(this);
        }

        /**
         * Only the first image's thumbnail is loaded, and a row with no images issues no load.
         */
        public void bind(SeckillItem.Goods goods) {
            this.goods = goods;
            if (!ListUtils.isEmpty(goods.getList())) {
                if (goods.getList().size() > 0) {
                    ImageLoader.load(ivImg, ((GoodsImg) goods.getList().get(0)).getThumbnail());
                }
            }

            tvName.setText("" + goods.getName());
            tvModel.setText(goods.getSpecification());
            tvCompany.setText(goods.getManufacturerName());
            tvNum.setText("" + goods.getMaximum());
            tvDate.setText(goods.getExpirationDate() + "");
            tvStock.setText("" + goods.getQuantity());
            tvPrice0.setText(PriceFormatter.format(goods.getOriginalPrice()));
            tvPrice.setText(PriceFormatter.format(goods.getPrice()));


            // The sale phase that refreshCountdown stores in goingStatus decides first. 0 (not
            // started) and 2 (ended) disable the button, and only 1 (in progress) lets the cart
            // status decide.
            switch (goods.getGoingStatus()) {
                case 0:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
                case 1:
                    updateBuyButton(goods.getCartBasketStatus());
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
            }

            // The description is shown trimmed, and its line is hidden when it is null or empty.
            if (TextUtils.isEmpty(goods.getDesc())) {
                tvRegion.setVisibility(View.GONE);
            } else {
                tvRegion.setVisibility(View.VISIBLE);
                tvRegion.setText(goods.getDesc().trim());
            }
        }

        /**
         * Enables the button only when the goods is not yet in the basket (0), still has stock,
         * and has a legality status outside 2–5. For example, quantity 3 with legality 1 enables
         * it, while quantity 0 or legality 4 disables it. Cart statuses 1 (added by buyGoods) and
         * 2 (request pending) disable it.
         */
        public void updateBuyButton(int cartStatus) {
            switch (cartStatus) {
                case 0:
                    if (goods.getQuantity() > 0) {
                        if (goods.getLegalityStatus() == 2) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 3) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 4) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else if (goods.getLegalityStatus() == 5) {
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("");
                        } else {
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("");
                        }
                    } else {
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("");
                    }
                    break;
                case 1:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
                case 2:
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("");
                    break;
            }
        }

        /**
         * Guards against repeated presses: a row already in the basket or with a pending request
         * only shows a message. For status 0, a second press within 600 ms of the last recorded
         * click is rejected, measured on the server-adjusted clock. Only legality status 1 records
         * the click time and starts buyGoods.
         */
        @Override
        public void onClick(View v) {
            if (goods.getCartBasketStatus() == 1) {
                ToastUtils.showToast(getContext(), "");
            } else if (goods.getCartBasketStatus() == 0) {
                if (currentServerTime() - goods.getClickTime() < 600) {
                    ToastUtils.showToast(getContext(), "");
                    return;
                }
                if (goods.getLegalityStatus() == 1) {
                    goods.setClickTime(currentServerTime());
                    buyGoods(goods);
                } else if (goods.getLegalityStatus() == 2) {
                    ToastUtils.showToast(getContext(), "");
                } else if (goods.getLegalityStatus() == 3) {
                    ToastUtils.showToast(getContext(), "");
                } else if (goods.getLegalityStatus() == 4) {
                    ToastUtils.showToast(getContext(), "");
                } else {
                    ToastUtils.showToast(getContext(), "");
                }
            } else {
                ToastUtils.showToast(getContext(), "");
            }
        }

    }

    /**
     * Marks the goods as pending (cart status 2) and redraws before sending, which disables the
     * button while the request runs. The request asks for the goods' maximum as the quantity.
     */
    public void buyGoods(SeckillItem.Goods goods) {
        goods.setCartBasketStatus(2);
        notifyDataChanged();

        ApiRequests.addFlashSaleBasket(goods.getGoodsId(), goods.getMaximum(), goods.getFlashSaleInfoId()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                // When the response code is "000000", content "success" sets status 1. Every other
                // content resets the status to 0 so the row can be bought again, and one of those
                // branches also sets the quantity to 0, so updateBuyButton disables the button for
                // lack of stock. Any other response code resets the status to 0 and shows the
                // server message.
                if (response.getCode().equals("000000")) {
                    if ("".equals(response.getContent())) {
                        goods.setCartBasketStatus(0);
                        goods.setQuantity(0);
                        ToastUtils.showToast(getContext(), "");
                    } else if ("success".equals(response.getContent())) {
                        goods.setCartBasketStatus(1);
                        ToastUtils.showToast(getContext(), "");
                    } else if ("".equals(response.getContent())) {
                        goods.setCartBasketStatus(0);
                        ToastUtils.showToast(getContext(), "");
                    } else {
                        goods.setCartBasketStatus(0);
                        ToastUtils.showToast(getContext(), response.getMessage());
                    }
                    notifyDataChanged();
                } else {
                    goods.setCartBasketStatus(0);
                    notifyDataChanged();
                    ToastUtils.showToast(getContext(), response.getMessage());
                }
            }

            // A failed request also resets the row to status 0 and redraws, so the button can be
            // used again.
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(), "");
                goods.setCartBasketStatus(0);
                notifyDataChanged();
            }
        });
    }

    /**
     * Polls every pending code at most once per 800 ms, even though the timer ticks every 200 ms,
     * so each code is queried on about every fourth tick. Each code gets its own request, and
     * results arrive later through queryCode's callback.
     */
    public void queryAllCodes() {
        if (System.currentTimeMillis() - lastPollTime < 800) {
            return;
        }
        lastPollTime = System.currentTimeMillis();
        for (int i = 0; i < seckillCodes.size(); i++) {
            SeckillCode seckillCode = seckillCodes.get(i);
            queryCode(seckillCode.code);
        }
    }

    /**
     * Resolves one pending code. A null or empty content goes to removeExpiredCode, which keeps
     * the code for the next poll until five seconds have passed since the click. Any other content
     * that no earlier branch handles, or any other response code, resets the row to 0 and stops
     * polling it. A failed request changes nothing, so the code is simply polled again.
     */
    public void queryCode(String code) {

        ApiRequests.getFlashSaleResult(code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    if ("".equals(response.getContent())) {
                        setCodeCartStatus(code, true);
                        ToastUtils.showToast(getContext(), "" + response.getMessage());
                    } else if ("".equals(response.getContent())) {
                        setCodeCartStatus(code, false);
                        ToastUtils.showToast(getContext(), "" + response.getMessage());
                    } else {
                        if (TextUtils.isEmpty(response.getContent())) {
                            removeExpiredCode(code);
                        } else {
                            setCodeCartStatus(code, false);
                        }
                    }
                } else {
                    setCodeCartStatus(code, false);
                }
            }

            @Override
            public void onFailure(ERR err) {
            }

        });
    }

    /**
     * Local time shifted by the offset bindSeckill computed. Every sale-phase decision and
     * click-time comparison uses this clock, while the polling limits use the plain local clock.
     */
    public long currentServerTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    /**
     * Builds the quantity request only from goods rows that still have stock. Rows at 0 are left
     * out, so once a row reaches 0 its count is no longer refreshed.
     */
    public List<FlashGoods> collectSelectedGoods() {
        List<FlashGoods> list = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) item;
                if (goods.getQuantity() > 0) {
                    list.add(new FlashGoods(goods.getFlashSaleInfoId(), goods.getGoodsId()));
                }
            }
        }
        return list;
    }

    public String padTime(long value) {
        if (value > 9) {
            return value + "";
        } else {
            return "" + value;
        }
    }

    /**
     * Refreshes stock counts only while the sale is in progress (local status 1), at most every 10
     * s after the last success, and with one request at a time.
     */
    public void syncFlashSale() {
        if (seckillItem == null) {
            return;
        }
        if (seckillItem.getLocalStatus() != 1) {
            return;
        }
        if (lastRefreshTime < -1) {
            lastRefreshTime = System.currentTimeMillis() - (int) (Math.random() * 5000);
        }
        if (System.currentTimeMillis() - lastRefreshTime < 10000) {
            return;
        }
        if (!requestGate.tryAcquire()) {
            return;
        }

        // With no goods in stock there is nothing to ask for, so the gate is released here and a
        // later tick tries again.
        List<FlashGoods> selectedGoods = collectSelectedGoods();
        if (selectedGoods.size() < 1) {
            requestGate.release();
            return;
        }

        ApiRequests.getFlashSaleQuantity(selectedGoods).submit(new JsonCallback<ResponseData<List<FlashGoods>>>() {
            @Override
            public void onSuccess(ResponseData<List<FlashGoods>> response) {
                lastRefreshTime = System.currentTimeMillis();
                requestGate.release();
                if (response.getCode().equals("000000")) {
                    applyFlashQuantities(response.getContent());
                }
            }

            @Override
            public void onFailure(ERR err) {
                // After a failure the next attempt is allowed 5 s later instead of 10 s, because
                // the wait is measured from a time set 5 s in the past.
                lastRefreshTime = System.currentTimeMillis() - 5000;
                requestGate.release();
            }
        });
    }

    /**
     * Replaces the list with the given sale. The offset adds 500 ms to the server's now. With
     * server now at 1,000,000 and the local clock at 999,000, serverOffset is 1,500, so
     * currentServerTime runs 1.5 s ahead of the local clock.
     */
    public void bindSeckill(SeckillItem data) {
        this.seckillItem = data;

        serverOffset = data.getNow() + 500 - System.currentTimeMillis();

        List<Object> dataList = new ArrayList<>();

        // Each group becomes a title row followed by its goods. Groups of type 1 are inserted at
        // the front and the rest are appended, so groups of types 2, 1, 3 end up in the order 1,
        // 2, 3. A group with a null goods list is dropped along with its title.
        for (SeckillItem.TypeItem typeItem : data.getTypeList()) {
            List<Object> typeDataList = new ArrayList<>();
            typeDataList.add(new SeckilTitle(typeItem.getType(), 1, typeItem.getResult().getDesc()));
            if (typeItem.getResult().getGoodsList() != null) {
                typeDataList.addAll(typeItem.getResult().getGoodsList());
                if (typeItem.getType() == 1) {
                    dataList.addAll(0, typeDataList);
                } else {
                    dataList.addAll(typeDataList);
                }
            }
        }
        setItems(dataList);
    }

    /**
     * Drops the code and resets its row to status 0 only after more than 5000 ms of server time
     * have passed since the click. For a click at T, a result at T+3000 keeps the code for another
     * poll, while a result at T+6000 releases the row.
     */
    public void removeExpiredCode(String code) {
        for (int i = 0; i < seckillCodes.size(); i++) {
            SeckillCode seckillCode = seckillCodes.get(i);
            if (seckillCode.code.equals(code)) {
                if (currentServerTime() - seckillCode.goods.getClickTime() > 5000) {
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                }
                return;
            }
        }
    }

    /**
     * Decides the sale phase from the server-adjusted clock, checking the end time first and then
     * the start time, and shows the matching header block. localStatus uses 0 ended, 1 in
     * progress, 2 upcoming, while goingStatus on the goods uses 0 upcoming, 1 in progress, 2
     * ended. Nothing happens until both bindSeckill and onCreateHeaderView have run.
     */
    public void refreshCountdown() {
        if (seckillItem == null) {
            return;
        }
        if (tvSoonMinute == null) {
            return;
        }
        try {
            boolean changeStatus = false;
            int goingStatus = 0;
            // A positive difference means the end time has passed.
            long time = currentServerTime() - dateFormat.parse(seckillItem.getEndTime()).getTime();
            if (time > 0) {
                if (seckillItem.getLocalStatus() != 0) {
                    seckillItem.setLocalStatus(0);
                    changeStatus = true;
                }
                llStatusSoon.setVisibility(View.GONE);
                llStatusGoing.setVisibility(View.GONE);
                tvStatusEnd.setVisibility(View.VISIBLE);

                goingStatus = 2;
            } else {
                time = currentServerTime() - dateFormat.parse(seckillItem.getStartTime()).getTime();
                if (time > 0) {
                    // 正在抢购
                    if (seckillItem.getLocalStatus() != 1) {
                        seckillItem.setLocalStatus(1);
                        changeStatus = true;
                    }
                    llStatusSoon.setVisibility(View.GONE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.VISIBLE);

                    goingStatus = 1;

                    // The remaining time is cut to whole seconds and split. For 3,725,000 ms left
                    // that is 3725 s, shown as 1 hour, 2 minutes, 5 seconds.
                    time = dateFormat.parse(seckillItem.getEndTime()).getTime() - currentServerTime();
                    time /= 1000;
                    long hour = time / 60 / 60;
                    long minute = (time / 60) % 60;
                    long second = time % 60;
                    tvGoingHour.setText(padTime(hour));
                    tvGoingMinute.setText(padTime(minute));
                    tvGoingSecond.setText(padTime(second));
                } else {
                    // 即将开始
                    if (seckillItem.getLocalStatus() != 2) {
                        seckillItem.setLocalStatus(2);
                        changeStatus = true;
                    }
                    llStatusSoon.setVisibility(View.VISIBLE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.GONE);

                    goingStatus = 0;

                    // The same split as above, counting down to the start time instead.
                    time = dateFormat.parse(seckillItem.getStartTime()).getTime() - currentServerTime();
                    time /= 1000;
                    long hour = time / 60 / 60;
                    long minute = (time / 60) % 60;
                    long second = time % 60;
                    tvSoonHour.setText(padTime(hour));
                    tvSoonMinute.setText(padTime(minute));
                    tvSoonSecond.setText(padTime(second));
                }
            }
            // Goods rows are updated and redrawn only when the phase changes, not on every 200 ms
            // tick, so the list is not rebound five times a second.
            if (changeStatus) {
                for (Object item : getItems()) {
                    if (item instanceof SeckillItem.Goods) {
                        SeckillItem.Goods goods = (SeckillItem.Goods) item;
                        goods.setGoingStatus(goingStatus);
                    }
                }
                notifyDataChanged();
            }
        } catch (ParseException e) {
            // An unparsable time leaves the header and goods as they were for this tick.
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer so no tick runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Restarts the tick on every resume, and the old countdown is cancelled before start is called
     * again. The run lasts 4 hours with a 200 ms interval. On each tick, refreshCountdown runs
     * before syncFlashSale, so syncFlashSale sees the phase set on that same tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            timer.cancel();
        }
        if (timer == null) {
            timer = new CountDownHelper();
        }
        timer.start(4 * 60 * 60 * 1000, 200, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millis) {
                refreshCountdown();
                queryAllCodes();
                syncFlashSale();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Cancels the tick while the fragment is not visible; onResume starts it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getTitleColor() {
        return Color.parseColor("#333333");
    }

    /**
     * Maps list items to view types: 1 for titles, 2 for goods, and 0 for anything else, which
     * onCreateItemViewHolder also shows as a goods row.
     */
    @Override
    protected int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof SeckilTitle) {
            return 1;
        } else if (item instanceof SeckillItem.Goods) {
            return 2;
        } else {
            return 0;
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of promotion goods on top of BaseListFragment, with a header
 * that holds a search box and a three-way sort radio group. The radio group, the search button and
 * the keyboard search action all call refreshList. loadPage then reads the current search text and
 * sort index, requests one page through ApiRequests, and hands the result to onDataLoaded. Each
 * row is filled by GoodsViewHolder from getItem. A row's add button opens a purchase dialog whose
 * success marks the goods as in cart and redraws the list, while a tap elsewhere on the row opens
 * the goods detail screen.
 */
package app.goods.promotion;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfListResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.ActivitGoods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

/**
 * Must be created through newInstance so that onCreate finds the type argument; the fields below
 * carry header widgets and query options from the header callbacks to loadPage.
 */
public class PromotionGoodsFragment extends BaseListFragment {

    /**
     * Assigned in createHeader, and loadPage reads its trimmed text as the search keyword, so the
     * header must be built before any page is requested.
     */
    private EditText searchInput;

    /**
     * Read from the arguments in onCreate; loadPage calls equals on it to choose discountFlag, so
     * it must not be null when a page loads.
     */
    private String type;
    private String originalType;
    //列表排序方式,由单选按钮决定:rb_1为0,rb_2为1,rb_3为2
    private int selectedRadio = 0;
    /**
     * 折扣区标识
     * */
    private int discountFlag = 0;

    /**
     * Maps the checked radio id to the sort index and then reloads; an id outside the three cases
     * keeps the previous index but still triggers a refresh.
     */
    private void onRadioChecked(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_1:
                selectedRadio = 0;
                break;
            case R.id.rb_2:
                selectedRadio = 1;
                break;
            case R.id.rb_3:
                selectedRadio = 2;
                break;
        }
        refreshList();
    }

    /**
     * The keyword is not captured here, because loadPage reads the input field itself on every
     * request.
     */
    private void onSearchClick(View v) {
        refreshList();
    }

    /**
     * Puts type in the argument bundle so it survives fragment re-creation; onCreate reads it back
     * under the same "type" key.
     */
    public static PromotionGoodsFragment newInstance(String type) {
        Bundle bd = new Bundle();
        PromotionGoodsFragment f = new PromotionGoodsFragment();
        bd.putString("type", type);
        f.setArguments(bd);
        return f;
    }


    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Reuses the shared empty layout and replaces its hint with a no-matching-goods message.
     */
    @Override
    protected View createEmptyView(ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tv = v.findViewById(R.id.tv_hint);
        tv.setText("暂无相关商品~");
        return v;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ((GoodsViewHolder) viewHolder).bindData(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, which is why onBindItem can
        // always cast the holder to GoodsViewHolder.
        return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_promotion, parent, false));
    }

    @Override
    protected View createHeader(ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_promotion_top_item, parent, false);
        searchInput = v.findViewById(R.id.et_in);
        RadioGroup radioGroup = v.findViewById(R.id.radio_group);
        // Any change of sort option reloads the list immediately.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> onRadioChecked(radioGroup1, i));
        v.findViewById(R.id.tv_btn_hunt).setOnClickListener(view -> onSearchClick(view));
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action reloads and is reported as consumed; other
                // actions return false so that default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                    return true;
                }
                return false;
            }
        });
        return v;
    }


    @Override
    protected void loadPage(final int pageIndex) {
        // discountFlag is recomputed from type on each request: type "discountNormal" sends 1, and
        // any other type sends 0.
        if (type.equals("discountNormal")) {
            discountFlag = 1;
        } else {
            discountFlag = 0;
        }
        // Sends, in order, the trimmed search text, a fixed 0, the sort index from selectedRadio,
        // the discount flag and the requested page index.
        ApiRequests.listPromotionActivities(searchInput.getText().toString().trim(),
                0, selectedRadio,discountFlag, pageIndex)
                .submit(new JsonCallback<ResponseData<JpfListResult<ActivitGoods>>>() {
                    @Override
                    public void onFailure(ERR e) {
                        // On failure the list is told that page 0 loaded with no data, and a toast
                        // then asks the user to check the connection.
                        onDataLoaded(0, null);
                        ToastUtils.showToast(getContext(), "查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<JpfListResult<ActivitGoods>> data) {
                        // Code 900008 shows the server message and closes the host activity
                        // without passing anything to the list.
                        if (data.getCode().equals("900008")) {

                            ToastUtils.showToast(getContext(), data.getMessage());
                            getActivity().finish();

                        } else if (data.getCode().equals("000000")) {
                            // 请求成功
                            if (null != data.getContent()) {

                                // With success and content present, that page's goods list goes to
                                // the base list under the same page index.
                                onDataLoaded(pageIndex, data.getContent().getList());

                            } else {

                                // A success code with no content is treated as being outside this
                                // activity: a toast is shown and the screen closes.
                                ToastUtils.showToast(getContext(), "不在该活动范围内");
                                getActivity().finish();
                            }
                        } else {
                            // Any other code reports an empty page for this index and shows the
                            // server's message.
                            onDataLoaded(pageIndex, null);
                            ToastUtils.showToast(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies the type argument; originalType keeps the value as it was at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        originalType = type;
    }

    /**
     * Holds one ActivitGoods at a time; bindData reassigns goods on every bind, and the click
     * handlers use that field, so a click acts on the item the row currently shows.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ActivitGoods goods;
        View spanView;
        ImageView icon;
        ImageView videoTag;
        TextView stockTag;
        TextView cartStatus;
        TextView name;
        TextView company;
        TextView model;
        TextView time;
        LinearLayout couponLayout;
        TextView couponPrice;
        TextView price;
        TextView costPrice;
        ImageView addButton;

        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView tag4;
        TextView tag5;
        TextView tag6;
        TextView tag7;
        TextView tag8;
        TextView tag9;
        TextView tag10;
        TextView tag11;
        TextView tag12;
        TextView tag13;
        TextView tag14;
        TextView tag16;
        TextView tag17;
        TextView tag18;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            spanView = itemView.findViewById(R.id.v_span);

            tag1 = itemView.findViewById(R.id.tv_tag_1);
            tag2 = itemView.findViewById(R.id.tv_tag_2);
            tag3 = itemView.findViewById(R.id.tv_tag_3);
            tag4 = itemView.findViewById(R.id.tv_tag_4);
            tag5 = itemView.findViewById(R.id.tv_tag_5);
            tag6 = itemView.findViewById(R.id.tv_tag_6);
            tag7 = itemView.findViewById(R.id.tv_tag_7);
            tag8 = itemView.findViewById(R.id.tv_tag_8);
            tag9 = itemView.findViewById(R.id.tv_tag_9);
            tag10 = itemView.findViewById(R.id.tv_tag_10);
            tag11 = itemView.findViewById(R.id.tv_tag_11);
            tag12 = itemView.findViewById(R.id.tv_tag_12);
            tag13 = itemView.findViewById(R.id.tv_tag_13);
            tag14 = itemView.findViewById(R.id.tv_tag_14);
            tag16 = itemView.findViewById(R.id.tv_tag_16);
            tag17 = itemView.findViewById(R.id.tv_tag_17);
            tag18 = itemView.findViewById(R.id.tv_tag_18);

            icon = itemView.findViewById(R.id.iv_icon);
            videoTag = itemView.findViewById(R.id.iv_video_tag);
            stockTag = itemView.findViewById(R.id.tv_stock_tag);
            cartStatus = itemView.findViewById(R.id.tv_cart_status);
            name = itemView.findViewById(R.id.tv_name);
            company = itemView.findViewById(R.id.tv_company);
            model = itemView.findViewById(R.id.tv_model);
            time = itemView.findViewById(R.id.tv_time);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponPrice = itemView.findViewById(R.id.tv_price_coupon);
            price = itemView.findViewById(R.id.tv_price);
            costPrice = itemView.findViewById(R.id.tv_price_cost);
            // Set once per holder because the paint keeps the flag when the holder is reused for
            // other rows.
            costPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            addButton = itemView.findViewById(R.id.iv_btn_add);
            addButton.setOnClickListener(this);
            // The add button and the whole-item button area both send clicks to onClick, which
            // tells them apart by view id.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }

        /**
         * Dialog callback: on success the bound goods is flagged as in cart and the list is
         * redrawn so that the cart-status label appears; a failed add leaves the row unchanged.
         */
        private void onCartUpdated(boolean isInCart) {
            if (isInCart) {

                goods.setIsInCart(1);

                notifyDataChanged();
            }
        }

        public void bindData(int pos) {

            // Only the first row shows the spacer view.
            if (pos == 0) {

                spanView.setVisibility(View.VISIBLE);
            } else {

                spanView.setVisibility(View.GONE);
            }

            goods = (ActivitGoods) getItem(pos);

            ImageLoader.load(icon, goods.getImg());

            videoTag.setVisibility(View.GONE);

            name.setText(goods.getName());

            company.setText(goods.getManufacturerName());

            model.setText("规格：" + goods.getSpecification());

            // The in-cart label shows only when getIsInCart is exactly 1.
            if (goods.getIsInCart() == 1) {
                cartStatus.setVisibility(View.VISIBLE);
            } else {
                cartStatus.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText("效期：" + goods.getExpirationDate());
            }

            // With zero stock the out-of-stock tag appears and the add icon switches to its
            // disabled variant; onClick also skips the dialog in that case.
            if (goods.getStockNum() > 0) {
                stockTag.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                stockTag.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.icon_list_goods_add_un);
            }


            // tagList is created empty, so every contains check below is false and each tag is
            // hidden; tag10 alone is made visible again afterwards.
            List<String> tagList = new ArrayList<>();
            tag1.setVisibility(tagList.contains("1") ? View.VISIBLE : View.GONE);
            tag2.setVisibility(tagList.contains("2") ? View.VISIBLE : View.GONE);
            tag3.setVisibility(tagList.contains("3") ? View.VISIBLE : View.GONE);
            tag4.setVisibility(tagList.contains("4") ? View.VISIBLE : View.GONE);
            tag5.setVisibility(tagList.contains("5") ? View.VISIBLE : View.GONE);
            tag6.setVisibility(tagList.contains("6") ? View.VISIBLE : View.GONE);
            tag7.setVisibility(tagList.contains("7") ? View.VISIBLE : View.GONE);
            tag8.setVisibility(tagList.contains("8") ? View.VISIBLE : View.GONE);
            tag9.setVisibility(tagList.contains("9") ? View.VISIBLE : View.GONE);
            tag10.setVisibility(tagList.contains("10") ? View.VISIBLE : View.GONE);
            tag11.setVisibility(tagList.contains("11") ? View.VISIBLE : View.GONE);
            tag12.setVisibility(tagList.contains("12") ? View.VISIBLE : View.GONE);
            tag13.setVisibility(tagList.contains("13") ? View.VISIBLE : View.GONE);
            tag14.setVisibility(tagList.contains("14") ? View.VISIBLE : View.GONE);
            tag16.setVisibility(tagList.contains("16") ? View.VISIBLE : View.GONE);
            tag17.setVisibility(tagList.contains("17") ? View.VISIBLE : View.GONE);
            tag18.setVisibility(tagList.contains("18") ? View.VISIBLE : View.GONE);

            // The coupon block starts hidden and is shown below only for a priced item with a
            // positive after-coupon price.
            couponLayout.setVisibility(View.GONE);
            tag10.setVisibility(View.VISIBLE);

            // When price display is off, the price field shows a pending-review text and the
            // struck-through price is hidden.
            if (goods.isPriceEnable()) {

                price.setText(PriceFormatter.format(goods.getSellingPrice()));

                // The struck-through retail price appears only when it exceeds the selling price,
                // e.g. retail 12.5 over selling 10.0 shows both; equal prices show only the
                // selling price.
                if (goods.getRetailPrice() > goods.getSellingPrice()) {

                    costPrice.setVisibility(View.VISIBLE);
                    costPrice.setText(PriceFormatter.format(goods.getRetailPrice()));
                } else {

                    costPrice.setVisibility(View.GONE);
                }

                if (goods.getCouponAfterPrice() > 0) {
                    // 券后价
                    couponLayout.setVisibility(View.VISIBLE);
                    couponPrice.setText(PriceFormatter.format(goods.getCouponAfterPrice()));

                } else {

                    couponLayout.setVisibility(View.GONE);
                }

            } else {

                price.setText("审核中");
                costPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The add button opens the purchase dialog only for goods in stock; a click from any
            // other source opens the detail page by goods id.
            if (v.getId() == R.id.iv_btn_add) {

                if (goods.getStockNum() > 0) {

                    new NewBuyGoodsDialog(getActivity(), goods, isSuccess -> onCartUpdated(isSuccess)).showPopupWindow();
                }

            } else {

                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        }
    }
}

/*
 * Lists ladder-priced goods below a header that holds a search box, a sort radio group and a
 * search button, with an empty view for no results. loadPage either requests data from ApiRequests
 * using the trimmed search text and the sort code, or reuses a list pushed in through updateItems.
 * Header actions set reloadPending before calling refreshList. Each row fills tiered prices into
 * price rows added once per holder. Tapping a row opens goods detail, and the add button opens a
 * BuyLadderGoodsDialog.
 */
package com.jalvera.eyg.module.columncx.item;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.LadderPrice;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.BuyLadderGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class LadderFragment extends BaseListFragment{
    /**
     * Becomes true on the first loadPage call and stays true. Until then, updateItems only stores
     * the list.
     */
    private boolean loadStarted;
    /**
     * Set by the sort group, the search button and the keyboard search action. Nothing here sets
     * it back to false, so once it is true every loadPage call makes a request.
     */
    private boolean reloadPending;
    /**
     * The list supplied through updateItems. While it is null, loadPage makes a request even when
     * no reload is pending.
     */
    private List items;
    /**
     * Sort code sent with each request: 0 for rb_1 (also the initial value), 2 for rb_2 and 1 for
     * rb_3.
     */
    private int sortType;
    /**
     * Set in createHeader and read by loadPage, so loadPage relies on the header having been
     * created first.
     */
    private EditText searchInput;

    public static LadderFragment newInstance() {
        Bundle args = new Bundle();

        LadderFragment fragment = new LadderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected boolean hasHeaderView() {
        return true;
    }

    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView)empty.findViewById(R.id.tv_hint)).setText("暂无相关商品~");
        return empty;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind((HomeItem)getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, parent, false));
    }

    @Override
    protected View createHeader(ViewGroup parent) {
        View top = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top,parent,false);
        searchInput =top.findViewById(R.id.et_in);
        ((RadioGroup)top.findViewById(R.id.radio_group)).setOnCheckedChangeListener((group, i) -> onSortChecked(group,i));
        top.findViewById(R.id.tv_btn_hunt).setOnClickListener(view -> onHuntClicked(view));
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads and consumes the event. Other actions
                // return false, so the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    reloadPending = true;
                    refreshList();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return top;
    }

    /**
     * Ids other than rb_1, rb_2 and rb_3 leave sortType unchanged but still trigger a reload.
     */
    private void onSortChecked(RadioGroup group,int i){
        if (i == R.id.rb_1){
            sortType = 0;
        } else if (i == R.id.rb_2){
            sortType = 2;
        } else if (i == R.id.rb_3){
            sortType = 1;
        }
        reloadPending = true;
        refreshList();
    }

    private void onHuntClicked(View v){
        reloadPending = true;
        refreshList();
    }

    @Override
    protected void loadPage(int page) {
        loadStarted = true;
        if (reloadPending || items == null) {
            // The text is trimmed, so a query made only of spaces is sent as an empty string.
            // Every outcome is delivered as page 0.
            ApiRequests.addFlashSaleToCart(searchInput.getText().toString().trim(),sortType).submit(new JsonCallback<ResponseData<List<HomeItem>>>() {
                @Override
                public void onFailure(ERR err) {
                    onDataLoaded(0, null);
                    ToastUtils.showToast(getContext(),"");
                }

                @Override
                public void onSuccess(ResponseData<List<HomeItem>> listResponseData) {
                    // Only response code "000000" counts as success. Any other code loads null for
                    // page 0 and shows the server's message in a toast.
                    if (listResponseData.getCode().equals("000000")){
                        onDataLoaded(0, listResponseData.getContent());
                    } else {
                        onDataLoaded(0, null);
                        ToastUtils.showToast(getContext(), listResponseData.getMessage());
                    }
                }
            });
        }
        else {
            // When no reload is pending and items is already set, the supplied list is shown
            // without making a request.
            onDataLoaded(0, items);
        }
    }


    /**
     * Stores the list for later loadPage calls. If loading has already begun, it also shows the
     * list at once as page 0.
     */
    public void updateItems(List items) {
        this.items = items;
        if (loadStarted) {
            onDataLoaded(0, items);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        HomeItem item;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // Five price rows are inflated once per holder and then reused by bind. Inflating
            // against llPrice without attaching gives each row that parent's layout params before
            // addView.
            for (int i = 0; i < 5; i++) {
                View price = LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
                llPrice.addView(price);
            }
        }

        public void bind(HomeItem homeItem) {
            this.item = homeItem;
            ImageLoader.load(ivIcon, homeItem.getImg());
            tvName.setText(homeItem.getName());
            tvCompany.setText(homeItem.getManufacturerName());
            tvModel.setText(homeItem.getSpecification());
            tvTime.setText(""+homeItem.getExpirationDate());
            tvPrice.setText(""+ PriceFormatter.format(homeItem.getSellingPrice()));
            // Example with the five added rows: three tiered prices fill and show children 0 to 2
            // and hide 3 and 4, while a null list hides all five.
            int count = llPrice.getChildCount();
            List<LadderPrice> prices = homeItem.getTieredPricingList();
            if (prices == null) {
                prices = new ArrayList<>();
            }
            for (int i=0;i<count;i++){
                View v = llPrice.getChildAt(i);
                if (prices.size() > i){
                    v.setVisibility(View.VISIBLE);
                    TextView num = v.findViewById(R.id.tv_num);
                    TextView priceTv = v.findViewById(R.id.tv_price);
                    num.setText(""+prices.get(i).getQuantity());
                    priceTv.setText(PriceFormatter.format(prices.get(i).getPrice()));
                } else {
                    v.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View view) {
            // A tap anywhere on the row opens goods detail for the item currently bound to it. The
            // add button has its own handler.
            GoodsDetailActivity.start(getContext(),item.getId());
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            try {
                // Copies the id, the image as a single thumbnail entry, maker, specification, cart
                // type, selling price, tiers, limits, quantity and packaging fields from the row's
                // HomeItem into a new Goods, which is then shown in BuyLadderGoodsDialog.
                Goods goods = new Goods();
                goods.setId(item.getId());
                List<Goods.Img> list = new ArrayList<>();
                Goods.Img img = new Goods.Img();
                img.setThumbnail(item.getImg());
                list.add(img);
                goods.setList(list);
                goods.setManufacturerName(item.getManufacturerName());
                goods.setSpecification(item.getSpecification());
                goods.setCartBasketType(item.getCartBasketType());
                goods.setSellingPrice(item.getSellingPrice());
                goods.setTieredPricingList(item.getTieredPricingList());
                goods.setMinimum(item.getMinimum());
                goods.setMaximum(item.getMaximum());
                goods.setQuantity(item.getQuantity());
                goods.setPiece(item.getPiece());
                goods.setPackages(item.getPackages());
                new BuyLadderGoodsDialog(getActivity(),goods).show();
            } catch (Exception e){}
        }
    }
}

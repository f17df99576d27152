/*
 * Loads the whole cart for the current label in one request and turns it into a flat list of typed
 * rows for the cart list. Each group becomes a single row (types 2 or 5) or a header (3) followed
 * by one row per goods item (1). Invalid goods from all groups are pulled out and gathered under
 * one grey header of type 4 rows at the end, followed by a spacer (100). The rows go to
 * CartManager, and the fragment then refreshes its check-all state, total price and coupons.
 * setFragment must be called before any load, because both callbacks use the fragment.
 */
package com.jalvera.eyg.main.cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.BaseCartBean;
import com.jalvera.eyg.bean.common.CartItem;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.JsonCallback;

import app.cart.CartFragment;
import app.cart.CartManager;

import app.api.ApiRequests;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CartListView extends BaseLitsViewGroup {
    public CartListView(Context context) {
        super(context);
    }

    private CartFragment fragment;

    /**
     * The empty-cart view's button opens MainActivity with argument 0.
     */
    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.layout_list_empty_cart, null);
        ((TextView) view.findViewById(R.id.tv_ok)).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                MainActivity.start(getContext(), 0);
            }
        });
        return view;
    }

    @Override
    protected int getLoadingBackgroundColor() {
        // A transparent loading background lets the screen behind show through while the cart
        // loads.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * The page number is not used: the whole cart comes back in one response, so the no-more-data
     * state is enabled right after the first page.
     */
    @Override
    protected boolean isNoMoreDataEnabled() {
        return true;
    }

    private int label;

    @Override
    protected void loadPage(int page) {
        // The label set through setLabel is sent with every request, so it must be set before
        // loading.
        ApiRequests.getAllBasketGoods(label).submit(new JsonCallback<ResponseData<List<CartItem>>>() {
            @Override
            public void onFailure(ERR err) {
                setIsEmpty(true);
                // The fragment's loaded flag is reset to false on failure and on success alike.
                fragment.loaded = false;
                finishLoading();
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<CartItem>> responseData) {
                finishLoading();
                fragment.loaded = false;
                // The response counts as success only when its code equals "000000"; any other
                // code empties the list and shows the server's message.
                if (responseData.getCode().equals("000000")) {
                    setIsEmpty(false);
                    List<BaseCartBean> items = new ArrayList<>();

                    List<CartGoods> jxGoods = new ArrayList<>();
                    // With null content the list is marked non-empty, but no rows are loaded and
                    // the fragment is not updated.
                    if (responseData.getContent() != null) {
                        for (CartItem item : responseData.getContent()) {
                            List<CartGoods> goods = new ArrayList<>();
                            List<CartGoods> list = item.getList();
                            for (int i = 0; i < list.size(); i++) {
                                // Invalid goods are removed from the group's own list in place, so
                                // a CartItem stored as a type 2 or 5 row keeps only valid goods;
                                // i-- keeps the index on the element that shifted down. For [a
                                // invalid, b valid], a moves to jxGoods, i goes back to 0, and b
                                // lands in goods.
                                if (list.get(i).getBasketStatus() == 1) {// 失效商品
                                    jxGoods.add(list.get(i));
                                    list.remove(i);
                                    i--;
                                } else {
                                    goods.add(list.get(i));
                                }
                            }

                            int combinationType = item.getCombinationType();
                            switch (combinationType) {
                                case 1:
                                case 2:
                                    // In every branch, a group that has no valid goods left
                                    // produces no row at all.
                                    if (!ListUtils.isEmpty(goods)) {
                                        BaseCartBean bean = new BaseCartBean(2);
                                        bean.baseBean = item;
                                        items.add(bean);
                                    }
                                    break;
                                case 3:
                                    if (!ListUtils.isEmpty(goods)) {
                                        BaseCartBean bean = new BaseCartBean(5);
                                        bean.baseBean = item;
                                        items.add(bean);
                                    }
                                    break;
                                default:
                                    if (!ListUtils.isEmpty(goods)) {
                                        BaseCartBean bean = new BaseCartBean(3);
                                        bean.baseBean = item;
                                        items.add(bean);

                                        // Only groups of other combination types are expanded into
                                        // a header plus one type 1 row per valid item; types 1, 2
                                        // and 3 stay a single row.
                                        for (int i = 0; i < goods.size(); i++) {
                                            bean = new BaseCartBean(1);// 普通
                                            bean.baseBean = goods.get(i);
                                            items.add(bean);
                                        }
                                    }
                                    break;
                            }
                        }

                        // All invalid goods, from every group, go under one synthetic header; its
                        // empty tag makes the adapter show the clear button on that header.
                        if (!ListUtils.isEmpty(jxGoods)) {// 失效商品
                            CartItem item = new CartItem();
                            item.setColor("#bebebe");
                            item.setTag("");
                            item.setMsg("");
                            BaseCartBean bean = new BaseCartBean(3);
                            bean.baseBean = item;
                            items.add(bean);

                            for (int i = 0; i < jxGoods.size(); i++) {
                                bean = new BaseCartBean(4);// 无法购买
                                bean.baseBean = jxGoods.get(i);
                                items.add(bean);
                            }
                        }

                        // The bottom spacer row is added only when there is at least one other
                        // row.
                        if (!ListUtils.isEmpty(items)) {// 底部间隔
                            items.add(new BaseCartBean(100));
                        }
                        // The rows are stored in CartManager first and the list is fed from what
                        // it returns, so the check-all, price and coupon updates that follow read
                        // the same new cart state.
                        CartManager.setCartItems(items);

                        onDataLoaded(CartManager.getCartItems(), 0, 0);
                        fragment.updateCheckAll();
                        fragment.showPrice(CartManager.calculateTotal());
                        fragment.refreshCoupons();
                    }

                } else {
                    setIsEmpty(true);
                    ToastUtils.showToast(getContext(), responseData.getMessage());
                }
            }
        });
    }

    public void setFragment(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View provideEmptyView() {
        return getEmpView();
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabel(int label) {
        this.label = label;
    }

    /**
     * The adapter starts empty; rows arrive only through onDataLoaded after a successful load.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CartNewAdpater(new ArrayList<>());
    }

}

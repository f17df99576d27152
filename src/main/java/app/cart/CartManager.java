/*
 * Keeps the cart's rows in one static list and derives flattened views of them: plain goods
 * (itemType 1 plus the members of each itemType 2 group), gifts (itemType 4) and packs (itemType
 * 5). Selection, choice and price lists are built on demand from those views, and each selected
 * pack becomes a new CartGoods that carries the pack's id, basket type and count. The update
 * methods send such lists through ApiRequests and drive the registered CartListView. On success
 * they refresh it; on failure they hide loading and show a toast. setCartItems must run before any
 * getter, and setCartListView before any update call.
 */
package app.cart;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.BaseCartBean;
import com.jalvera.eyg.bean.common.CartItem;
import com.jalvera.eyg.bean.common.CartPrice;
import com.jalvera.eyg.bean.common.CheckGoods;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.bean.goods.PlaceGoods;
import com.jalvera.eyg.main.cart.new_cart.CartListView;
import com.jalvera.eyg.tools.CalcUtil;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车管理器
 */
public class CartManager {
    /**
     * Shared by every static method and read directly by each getter, so a null list throws on the
     * first size() call.
     */
    private static List<BaseCartBean> cartItems;
    /**
     * Receives showLoading, hideLoading and refreshData from the three update methods until it is
     * replaced.
     */
    private static CartListView cartListView;

    public static List<BaseCartBean> getCartItems() {
        return cartItems;
    }

    public static void setCartItems(List<BaseCartBean> cartItems) {
        CartManager.cartItems = cartItems;
    }

    public static void setCartListView(CartListView listView) {
        cartListView = listView;
    }

    /**
     * Builds a new list on each call, but its elements are the cart's own CartGoods objects, so
     * changing a selection on them changes the cart; rows of other item types are skipped.
     */
    public static List<CartGoods> getGoodsItems() {
        List<CartGoods> items = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).itemType == 1) {
                items.add((CartGoods) cartItems.get(i).baseBean);
            }
            if (cartItems.get(i).itemType == 2) {
                items.addAll(((CartItem) cartItems.get(i).baseBean).getList());
            }
        }

        return items;
    }

    public static List<CartGoods> getGiftGoods() {
        List<CartGoods> items = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).itemType == 4) {
                items.add((CartGoods) cartItems.get(i).baseBean);
            }
        }
        return items;
    }

    /**
     * Packs keep their CartItem form here; unlike itemType 2 groups, their members are not
     * flattened.
     */
    public static List<CartItem> getPackItems() {
        List<CartItem> items = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).itemType == 5) {
                items.add((CartItem) cartItems.get(i).baseBean);
            }
        }
        return items;
    }

    /**
     * Collects the ids of the selected items; with none selected it shows a toast and sends no
     * request. The outcome is only reported by toast and the cart list is not refreshed.
     */
    public static void deleteSelectedGoods() {
        List<Integer> deletedGiftIds = getSelectedGoodsIds();
        if (deletedGiftIds.size() <= 0) {
            ToastUtils.showToast(MyApp.getAppContext(), "");
            return;
        }
        ApiRequests.updateFavoritesList(1, 1, deletedGiftIds, null).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(MyApp.getAppContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                // Only the response code "000000" takes the success branch; any other code shows
                // the server's message instead.
                if (response.getCode().equals("000000")) {
                    ToastUtils.showToast(MyApp.getAppContext(), "");
                } else {
                    ToastUtils.showToast(MyApp.getAppContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Returns false for a cart with no goods and no packs; otherwise it returns true only when no
     * goods item and no pack has selection 0, and gifts are not checked. Example: two goods
     * flagged 1 and one pack flagged 0 give false.
     */
    public static boolean isAllSelected() {
        if (ListUtils.isEmpty(getGoodsItems()) && ListUtils.isEmpty(getPackItems())) {
            return false;
        }
        boolean selected = true;
        for (int i = 0; i < getGoodsItems().size(); i++) {
            if (getGoodsItems().get(i).getSelection() == 0) {
                selected = false;
                break;
            }
        }
        for (int i = 0; i < getPackItems().size(); i++) {
            if (getPackItems().get(i).getSelection() == 0) {
                selected = false;
                break;
            }
        }
        return selected;
    }

    /**
     * 获取选中商品
     */
    public static List<CartGoods> getSelectedGoods() {
        // Counts an item as selected only when its selection equals 1. Each selected pack becomes
        // a new CartGoods with the pack id as id and the pack count as cartTempNumber, so callers
        // see goods and packs in one list.
        List<CartGoods> goodsList = new ArrayList<>();

        for (int i = 0; i < getGoodsItems().size(); i++) {
            if (getGoodsItems().get(i).getSelection() == 1) {
                goodsList.add(getGoodsItems().get(i));
            }
        }
        for (int i = 0; i < getPackItems().size(); i++) {
            if (getPackItems().get(i).getSelection() == 1) {
                CartGoods goods = new CartGoods();
                goods.setFullCombinationId("");
                goods.setBasketType(getPackItems().get(i).getBasketType());
                goods.setId(getPackItems().get(i).getPackId());
                goods.setCartTempNumber(getPackItems().get(i).getPackNum());
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * 获取选中商品的选项bean
     */
    public static List<ChoiceGoods> getSelectedChoices() {
        // Produces one ChoiceGoods per selected item, carrying basket type, id, cart number and
        // combination id; getSelectedGoods is rebuilt on each access inside the loop.
        List<ChoiceGoods> choiceList = new ArrayList<>();
        for (int i = 0; i < getSelectedGoods().size(); i++) {
            choiceList.add(new ChoiceGoods(getSelectedGoods().get(i).getBasketType(), getSelectedGoods().get(i).getId(), getSelectedGoods().get(i).getCartNumber(), getSelectedGoods().get(i).FullCombinationId()));
        }
        return choiceList;
    }

    /**
     * Uses the same fields as getSelectedChoices, but covers every itemType 4 gift, whether
     * selected or not.
     */
    public static List<ChoiceGoods> getGiftChoices() {
        List<ChoiceGoods> choiceList = new ArrayList<>();
        for (int i = 0; i < getGiftGoods().size(); i++) {
            choiceList.add(new ChoiceGoods(getGiftGoods().get(i).getBasketType(), getGiftGoods().get(i).getId(), getGiftGoods().get(i).getCartNumber(), getGiftGoods().get(i).FullCombinationId()));
        }
        return choiceList;
    }

    /**
     * Takes ids from getCartGoodsId of each selected item, pack-derived items included.
     */
    public static List<Integer> getSelectedGoodsIds() {
        List<Integer> goodsList = new ArrayList<>();
        for (int i = 0; i < getSelectedGoods().size(); i++) {
            goodsList.add(getSelectedGoods().get(i).getCartGoodsId());
        }
        return goodsList;
    }

    /**
     * 获取选中商品的选项bean
     */
    public static List<ChoiceGoods> getSelectedChoiceList() {
        // Builds the same list as getSelectedChoices.
        List<ChoiceGoods> choiceList = new ArrayList<>();
        for (int i = 0; i < getSelectedGoods().size(); i++) {
            choiceList.add(new ChoiceGoods(getSelectedGoods().get(i).getBasketType(), getSelectedGoods().get(i).getId(), getSelectedGoods().get(i).getCartNumber(), getSelectedGoods().get(i).FullCombinationId()));
        }
        return choiceList;
    }

    /**
     * Uses the ChoiceGoods constructor that takes price and goods labels in place of the
     * combination id.
     */
    public static List<ChoiceGoods> getPriceChoices() {
        List<ChoiceGoods> choiceList = new ArrayList<>();
        for (int i = 0; i < getSelectedGoods().size(); i++) {
            choiceList.add(new ChoiceGoods(getSelectedGoods().get(i).getBasketType(), getSelectedGoods().get(i).getId(), getSelectedGoods().get(i).getCartNumber(), getSelectedGoods().get(i).getPrice(), getSelectedGoods().get(i).getGoodsLabels()));
        }
        return choiceList;
    }

    /**
     * Sends choiceList to ApiRequests.deleteCartBasket. A failure or a non-"000000" code hides
     * loading and shows a toast; success calls only refreshData.
     */
    public static void updateChoiceGoods(List<ChoiceGoods> choiceList) {
        cartListView.showLoading();
        ApiRequests.deleteCartBasket(choiceList).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                cartListView.hideLoading();
                ToastUtils.showToast(MyApp.getAppContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    cartListView.refreshData();
                } else {
                    cartListView.hideLoading();
                    ToastUtils.showToast(MyApp.getAppContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Lists every goods item and pack with its current selection flag, whether selected or not;
     * packs use their pack id as id. The element type matches what updateCheckState sends.
     */
    public static List<CheckGoods> getCheckGoods() {
        List<CheckGoods> goodsList = new ArrayList<>();
        for (int i = 0; i < getGoodsItems().size(); i++) {
            goodsList.add(new CheckGoods(getGoodsItems().get(i).getBasketType(), getGoodsItems().get(i).getId(), getGoodsItems().get(i).getSelection(), getGoodsItems().get(i).FullCombinationId()));
        }
        for (int i = 0; i < getPackItems().size(); i++) {
            goodsList.add(new CheckGoods(getPackItems().get(i).getBasketType(), getPackItems().get(i).getPackId(), getPackItems().get(i).getSelection(), ""));
        }

        return goodsList;
    }

    /**
     * Follows the same loading and result flow as updateChoiceGoods, sending the flags through
     * ApiRequests.updateCartSelection.
     */
    public static void updateCheckState(List<CheckGoods> goodsList) {
        cartListView.showLoading();
        ApiRequests.updateCartSelection(goodsList).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                cartListView.hideLoading();
                ToastUtils.showToast(MyApp.getAppContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    cartListView.refreshData();
                } else {
                    cartListView.hideLoading();
                    ToastUtils.showToast(MyApp.getAppContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Passes the goods and its cartTempNumber to ApiRequests.updateCartGoods, with the same
     * loading and result handling as updateChoiceGoods.
     */
    public static void updateGoodsNumber(CartGoods goods) {
        cartListView.showLoading();

        ApiRequests.updateCartGoods(goods, goods.getCartTempNumber()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                cartListView.hideLoading();
                ToastUtils.showToast(MyApp.getAppContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    cartListView.refreshData();
                } else {
                    cartListView.hideLoading();
                    ToastUtils.showToast(MyApp.getAppContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * Totals only selected items. A goods item adds getNumPrice(qty) × qty, with qty taken from
     * getCartTempNumber, plus giveaway quantity × gift price from its first gift view only. Both
     * parts also go into couPrice when the item is coupon enabled. A selected pack adds cartNumber
     * × price of each member to price only. Example: qty 3 at 10, one gift at 5 and coupons
     * enabled give price 35 and couPrice 35. A pack of 2 × 4 and 1 × 6 then raises price to 49
     * while couPrice stays 35.
     */
    public static CartPrice calculateTotal() {
        CartPrice totlePrice = new CartPrice();
        for (int i = 0; i < getGoodsItems().size(); i++) {
            CartGoods goods = getGoodsItems().get(i);
            if (goods.getSelection() == 1) {
                totlePrice.price = CalcUtil.add(totlePrice.price, CalcUtil.multiply(goods.getNumPrice(goods.getCartTempNumber()), goods.getCartTempNumber()));
                if (goods.isCouponEnabled()) {
                    totlePrice.couPrice = CalcUtil.add(totlePrice.couPrice, CalcUtil.multiply(goods.getNumPrice(goods.getCartTempNumber()), goods.getCartTempNumber()));
                }

                if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
                    PlaceGoods.GiftGoods bean = goods.getGiftGoodsViews().get(0);
                    totlePrice.price = CalcUtil.add(totlePrice.price, CalcUtil.multiply(bean.getGiveawayQuantity(), bean.getGiftPrice()));

                    if (goods.isCouponEnabled()) {
                        totlePrice.couPrice = CalcUtil.add(totlePrice.couPrice, CalcUtil.multiply(bean.getGiveawayQuantity(), bean.getGiftPrice()));
                    }
                }
            }
        }
        for (int i = 0; i < getPackItems().size(); i++) {
            CartItem packItem = getPackItems().get(i);
            if (packItem.getSelection() == 1) {
                for (int j = 0; j < packItem.getList().size(); j++) {
                    totlePrice.price = CalcUtil.add(totlePrice.price, CalcUtil.multiply(packItem.getList().get(j).getCartNumber(), packItem.getList().get(j).getPrice()));
                }

            }
        }

        return totlePrice;
    }
}

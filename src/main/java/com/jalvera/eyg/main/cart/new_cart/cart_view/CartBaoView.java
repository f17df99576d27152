/*
 * One cart pack shown as a view: a header with title, select box, quantity stepper, goods count
 * and total price, above a RecyclerView of the pack's goods drawn by CartBaoAdapter. bindData
 * stores the CartItem, the outer CartNewAdpater and the row position, and every listener reads
 * these, so bindData must run before any click. Quantity changes first write packNum on the
 * CartItem, then send a CartGoods carrying pack id, basket type and number to
 * CartManager.updateGoodsNumber. Plus and minus share one Timer, so a burst of taps sends only the
 * value left 800 ms after the last tap.
 */
package com.jalvera.eyg.main.cart.new_cart.cart_view;

import app.dialog2.DialogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CartItem;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.dialog.NumInputPop;
import com.jalvera.eyg.main.cart.new_cart.CartNewAdpater;
import com.jalvera.eyg.tools.CalcUtil;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 购物车商品包视图
 */
public class CartBaoView extends BaseXViewGroup {
    /**
     * Outer adapter and this view's row index, kept so the stepper can redraw its own row after
     * changing packNum.
     */
    private CartNewAdpater cartAdapter;
    private int position;
    private CartItem cartItem;
    private RecyclerView recyclerView;
    /**
     * The goods adapter is built with an empty list in onInitContext. bindData later gives it each
     * pack's own list.
     */
    private CartBaoAdapter goodsAdapter;
    private List<CartGoods> goodsList;
    //删除、减、加
    private ImageView btnClear, btnCut, btnAdd;
    //标题
    private TextView titleText;
    //选中
    private ImageView checkSelect;
    //输入框
    private TextView numInput;
    //商品种数
    private TextView numStrText;
    //总价
    private TextView allPriceText;

    /**
     * A shared debounce timer for the plus and minus buttons. Each tap cancels the pending send
     * and schedules a new one.
     */
    private Timer timer = new Timer();

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CartBaoView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        goodsList = new ArrayList<>();
        // onInitViews sets this adapter on the RecyclerView, so it has to exist before views are
        // found.
        goodsAdapter = new CartBaoAdapter(goodsList);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        btnClear = findViewById(R.id.iv_btn_clear);
        btnCut = findViewById(R.id.iv_btn_cut);
        btnAdd = findViewById(R.id.iv_btn_add);
        numInput = findViewById(R.id.et_num_in);
        titleText = findViewById(R.id.cb_title);
        checkSelect = findViewById(R.id.check_0);
        numStrText = findViewById(R.id.cb_numstr);
        allPriceText = findViewById(R.id.cb_allprice);

        recyclerView = findViewById(R.id.cart_bao_re);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        //删除
        btnClear.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // On confirm, a one-element ChoiceGoods list is sent to
                // CartManager.updateChoiceGoods. It holds the pack's basket type, pack id and
                // current selection. Cancel only closes the dialog.
                DialogHelper.showCustomConfirmDialog((Activity) getContext(), "", "", "", "", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        List<ChoiceGoods> choiceGoods = new ArrayList<>();
                        choiceGoods.add(new ChoiceGoods(cartItem.getBasketType(), cartItem.getPackId(), cartItem.getSelection(), ""));
                        CartManager.updateChoiceGoods(choiceGoods);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        //选中
        checkSelect.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Toggles selection between 1 and 0, then passes CartManager's current checked
                // goods to updateCheckState. The checkbox image is not redrawn here.
                cartItem.setSelection(cartItem.getSelection() == 1 ? 0 : 1);
                CartManager.updateCheckState(CartManager.getCheckGoods());

            }
        });

        //输入框
        numInput.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The popup opens with the current pack number. A number below getMinimum or above
                // getQuantity only shows a toast with that bound, and packNum stays as it was.
                NumInputPop.newInstance((Activity) getContext(),  cartItem.getPackNum(), new NumInputPop.ConfirmListener() {
                    @Override
                    public void onConfirm(int input) {
                        if (input < cartItem.getMinimum()) {
                            //低于最小
                            ToastUtils.showToast(getContext(), cartItem.getMinimum() + "");
                            return;
                        } else if (input > cartItem.getQuantity()) {
                            //高于上线
                            ToastUtils.showToast(getContext(), cartItem.getQuantity() + "");
                            return;
                        }
                        // A valid number is sent at once, without the debounce timer. The update
                        // reuses the CartGoods id field for the pack id.
                        cartItem.setPackNum(input);
                        CartGoods c = new CartGoods();
                        c.setFullCombinationId("");
                        c.setBasketType(cartItem.getBasketType());
                        c.setId(cartItem.getPackId());
                        c.setCartTempNumber(cartItem.getPackNum());
                        CartManager.updateGoodsNumber(c);
                    }
                }).showPopup();
            }
        });
        //减
        btnCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at the minimum. With minimum 1, packNum 1 shows a toast and returns,
                // while packNum 3 becomes 2.
                int num = cartItem.getPackNum();
                if (num <= cartItem.getMinimum()) {
                    //低于最小
                    ToastUtils.showToast(getContext(), cartItem.getMinimum() + "");
                    return;
                }
                cartItem.setPackNum(--num);
                // The row is redrawn right away so the shown number follows every tap, while the
                // server update waits for the timer.
                cartAdapter.notifyItemChanged(position);
                //延迟提交数量，连续点击只提交最后一次
                if (timer != null) {
                    timer.cancel();
                }
                // A cancelled java.util.Timer cannot schedule again, so each tap creates a fresh
                // one.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                CartGoods c = new CartGoods();
                                c.setFullCombinationId("");
                                c.setBasketType(cartItem.getBasketType());
                                c.setId(cartItem.getPackId());
                                c.setCartTempNumber(cartItem.getPackNum());
                                CartManager.updateGoodsNumber(c);
                            }
                        });
                    }
                }, 800);
            }
        });
        //加
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = cartItem.getPackNum();
                // Plus stops at getQuantity. With quantity 5, packNum 5 shows a toast, while
                // packNum 4 becomes 5. The redraw and the delayed send match the minus button.
                if (num >= cartItem.getQuantity()) {
                    //高于上线
                    ToastUtils.showToast(getContext(), cartItem.getQuantity() + "");
                    return;
                }
                cartItem.setPackNum(++num);
                cartAdapter.notifyItemChanged(position);
                //延迟提交数量，连续点击只提交最后一次
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CartGoods c = new CartGoods();
                                c.setFullCombinationId("");
                                c.setBasketType(cartItem.getBasketType());
                                c.setId(cartItem.getPackId());
                                c.setCartTempNumber(cartItem.getPackNum());
                                CartManager.updateGoodsNumber(c);
                            }
                        });
                    }
                }, 800);
            }
        });
    }

    /**
     * Stores the outer adapter, position and item for the listeners, then fills the header fields
     * and the goods list from the item.
     */
    public void bindData(CartNewAdpater cartAdapter, int position, CartItem item) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.cartItem = item;

        numInput.setText(item.getPackNum() + "");

        titleText.setText(item.getMsg());
        checkSelect.setImageResource(item.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        // The count is the number of goods entries in the pack, not the sum of their quantities.
        numStrText.setText(item.getList().size() + "");
        double allPrice = 0;
        // The total adds cartNumber times price for each goods through CalcUtil. For example, 2 ×
        // 3.5 plus 1 × 4 gives 11.0, which appears as the double's plain string.
        for (int i = 0; i < cartItem.getList().size(); i++) {
            allPrice = CalcUtil.add(allPrice,
                    CalcUtil.multiply(cartItem.getList().get(i).getCartNumber(), cartItem.getList().get(i).getPrice()));
        }
        allPriceText.setText(allPrice + "");
        // goodsList now points at the item's own list, and setNewData makes that list the
        // adapter's rows.
        goodsList = item.getList();
        goodsAdapter.setNewData(goodsList);
    }
}

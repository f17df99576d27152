/*
 * Lists an order's goods as rows inflated into a LinearLayout, showing only the first few unless
 * expanded. Data comes in through setGoods, or through setPlaceGoods, which turns cart items into
 * the same OrderGoods rows. setExpanded switches the limit. Each of these, and onCreateView,
 * rebuilds every row through showGoods, so goods set before the view exists are kept in the list
 * and drawn once it is created.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.OrderGoods;
import com.jalvera.eyg.bean.goods.PlaceGoods;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import app.api.ImageLoader;

/**
 * 订单详情的商品列表：收起时只显示前几件，展开时显示全部
 */
public class OrderGoodsFragment extends Fragment {
    /**
     * The number of rows shown while collapsed: with 5 goods and expanded false, count = min(2, 5)
     * = 2.
     */
    private static final int COLLAPSED_COUNT = 2;

    private LinearLayout goodsLayout;
    /**
     * Its own list: setGoods clears and refills it, so later changes to the caller's list do not
     * change the rows.
     */
    private final List<OrderGoods> goods = new ArrayList<>();
    /**
     * Starts false, so a new fragment shows the collapsed rows.
     */
    private boolean expanded;

    public static OrderGoodsFragment newInstance() {
        return new OrderGoodsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_goods, container, false);
        goodsLayout = rootView.findViewById(R.id.ll_goods);
        // Draws whatever setGoods or setExpanded stored before the view existed.
        showGoods();
        return rootView;
    }

    public void setGoods(List<OrderGoods> list) {
        // A null list leaves the rows empty instead of failing.
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
        showGoods();
    }

    /**
     * 确认订单页：待下单的商品显示成同样的行
     */
    public void setPlaceGoods(List<PlaceGoods> list) {
        List<OrderGoods> rows = new ArrayList<>();
        if (list != null) {
            for (PlaceGoods item : list) {
                OrderGoods row = new OrderGoods();
                row.setId(item.getId());
                row.setName(item.getName());
                row.setManufacturerName(item.getManufacturerName());
                row.setSpecification(item.getSpecification());
                row.setPicture(item.getThumbnail());
                row.setExpirationTime(item.getExpirationDate());
                row.setSellingPrice(item.getPrice());
                row.setQuantity(item.getCartNumber());
                // The subtotal is worked out here as price times cart quantity, e.g. price 10 with
                // 3 in the cart gives 30.
                row.setSubtotal(item.getPrice() * item.getCartNumber());
                rows.add(row);
            }
        }
        setGoods(rows);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        showGoods();
    }

    private void showGoods() {
        // Before onCreateView, goodsLayout is still null, so this returns and onCreateView draws
        // the rows later.
        if (goodsLayout == null) {
            return;
        }
        // Old rows are removed first, so each call rebuilds the whole list instead of appending to
        // it.
        goodsLayout.removeAllViews();
        // Expanded shows every item. Collapsed shows at most COLLAPSED_COUNT: one item gives
        // min(2, 1) = 1, and an empty list gives no rows.
        int count = expanded ? goods.size() : Math.min(COLLAPSED_COUNT, goods.size());
        LayoutInflater inflater = LayoutInflater.from(goodsLayout.getContext());
        for (int i = 0; i < count; i++) {
            OrderGoods item = goods.get(i);
            View itemView = inflater.inflate(R.layout.item_order_goods, goodsLayout, false);
            ImageLoader.load((ImageView) itemView.findViewById(R.id.iv_img), item.getPicture());
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) itemView.findViewById(R.id.tv_company)).setText(item.getManufacturerName());
            ((TextView) itemView.findViewById(R.id.tv_model)).setText(item.getSpecification());
            TextView timeText = itemView.findViewById(R.id.tv_time);
            // The expiry line is hidden when its text is null or empty.
            timeText.setVisibility(TextUtils.isEmpty(item.getExpirationTime()) ? View.GONE : View.VISIBLE);
            timeText.setText(item.getExpirationTime());
            ((TextView) itemView.findViewById(R.id.tv_price)).setText(PriceFormatter.format(item.getSellingPrice()));
            ((TextView) itemView.findViewById(R.id.tv_num)).setText("x" + item.getQuantity());
            ((TextView) itemView.findViewById(R.id.tv_subtotal)).setText(PriceFormatter.format(item.getSubtotal()));
            TextView giftText = itemView.findViewById(R.id.tv_gift);
            StringBuilder gifts = new StringBuilder();
            if (item.getGiveaways() != null) {
                for (OrderGoods.GiveView gift : item.getGiveaways()) {
                    // Gifts are joined one per line as "name xN", e.g. two gifts A×1 and B×2 give
                    // "A x1", a newline, then "B x2".
                    if (gifts.length() > 0) {
                        gifts.append('\n');
                    }
                    gifts.append(gift.getGiftName()).append(" x").append(gift.getGiftNumber());
                }
            }
            // The gift line shows only if at least one gift was appended.
            giftText.setVisibility(gifts.length() > 0 ? View.VISIBLE : View.GONE);
            giftText.setText(gifts);
            goodsLayout.addView(itemView);
        }
    }
}

/*
 * Shows one tab of orders as a paged list and turns taps on an order's buttons into server calls
 * or screen launches. The fragment keeps a single OrderListView, whose loadPage asks the server
 * for each page using this fragment's tab type and the host activity's current period type and
 * keyword. The host calls refresh after changing those filters, and a successful cancel calls it
 * too, so both reload the list. Row taps open the order detail; child-view taps go through
 * onOrderAction, which picks the action by the tapped view's id.
 */
package orderlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.base.activits.ReceiptActivity;
import com.jalvera.eyg.bean.base.PageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.OrderItem;
import com.jalvera.eyg.R;
import com.jalvera.eyg.module.order.OrderDetailActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.order.adapter.OrderGroupAdapter;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.jalvera.eyg.web.three.DzfpWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * 我的订单的一页：按标签（全部、待付款、待完成、已完成、已取消）分页列出订单，筛选取宿主的账期类型与搜索单号；
 * 处理去支付、再次购买、取消、上传回执、查看发票与查看详情。
 */
public class OrderListFragment extends Fragment {

    /**
     * Expected full page length; a page shorter than this counts as the last one when loadPage
     * works out the next page number.
     */
    private static final int PAGE_SIZE = 40;

    /**
     * Tab type read from the arguments and sent unchanged as the first filter of every list
     * request; stays 0 when no arguments were set.
     */
    private int type;
    private OrderListView listView;

    public static OrderListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, wired and first loaded only once; a later onCreateView returns the
        // same instance with its loaded rows and listeners.
        if (listView == null) {
            listView = new OrderListView(getContext());
            listView.getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderDetailActivity.start(getContext(), ((OrderItem) adapter.getItem(position)).getOrderNumber());
                }
            });
            listView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onOrderAction(view.getId(), (OrderItem) adapter.getItem(position));
                }
            });
            listView.retryLoad();
        }
        return listView;
    }

    /**
     * 重新从第一页加载（筛选或搜索改变后）
     */
    public void refresh() {
        if (listView != null) {
            listView.retryLoad();
        }
    }

    /**
     * The context is read once and captured by the callbacks below. Any id not matched below falls
     * through to opening the detail screen.
     */
    private void onOrderAction(int id, OrderItem order) {
        Context context = getContext();
        if (id == R.id.tv_btn_0) {
            ApiRequests.addGoodsByOrderNumber(order.getOrderNumber()).submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {
                    ToastUtils.showToast(context, "再次购买失败，请检查网络是否通畅");
                }

                @Override
                public void onSuccess(ResponseData<String> result) {
                    // "000000" is the success code; on any other code the server's own message is
                    // shown instead.
                    ToastUtils.showToast(context, result.getCode().equals("000000") ? "已添加到购物车" : result.getMessage());
                }
            });
        } else if (id == R.id.tv_btn_1) {
            // Orders of category 0 are offered pay types 1, 2 and 3; every other category is
            // offered type 3 only.
            List<Integer> payTypes = order.getCategory() == 0 ? Arrays.asList(1, 2, 3) : Arrays.asList(3);
            PayHelper.startPay(getActivity(), 1, order.getId(), order.getOrderNumber(), order.getPayableAmount(), payTypes);
        } else if (id == R.id.tv_btn_2) {
            ApiRequests.cancelOrder(order.getOrderNumber()).submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {
                    ToastUtils.showToast(context, "订单取消失败，请检查网络是否通畅");
                }

                @Override
                public void onSuccess(ResponseData<String> result) {
                    if (result.getCode().equals("000000")) {
                        ToastUtils.showToast(context, "取消成功");
                        refresh();
                    } else {
                        ToastUtils.showToast(context, result.getMessage());
                    }
                }
            });
        } else if (id == R.id.tv_btn_3) {
            ReceiptActivity.start(context, order.getOrderNumber());
        } else if (id == R.id.tv_btn_5) {
            // Only the first download address is opened, and the button does nothing when the
            // order carries none.
            if (!ListUtils.isEmpty(order.getDownUrl())) {
                DzfpWebActivity.launch(context, "", order.getDownUrl().get(0), true);
            }
        } else {
            OrderDetailActivity.start(context, order.getOrderNumber());
        }
    }

    /**
     * Paged list bound to OrderGroupAdapter; pages are counted from 1, as the page - 1 and page <=
     * 1 below assume, and results go back through onDataLoaded, finishLoading and setIsEmpty.
     */
    private class OrderListView extends BaseLitsViewGroup {

        OrderListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter createAdapter() {
            return new OrderGroupAdapter(new ArrayList<>());
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        protected void loadPage(final int page) {
            int zqType = 0;
            String keyword = "";
            // Filters come from the host only when it is OrderMangerActivity; in any other host
            // the request goes out with period type 0 and an empty keyword.
            if (getActivity() instanceof OrderMangerActivity) {
                zqType = ((OrderMangerActivity) getActivity()).getZqType();
                keyword = ((OrderMangerActivity) getActivity()).getKeyword();
            }
            // The request takes page - 1, so page 1 asks for index 0.
            ApiRequests.getGoodsOrderList(type, page - 1, keyword, zqType)
                    .submit(new JsonCallback<ResponseData<PageResult<OrderItem>>>() {
                        @Override
                        public void onFailure(ERR err) {
                            finishLoading();
                            ToastUtils.showToast(getContext(), "加载失败，请检查网络是否通畅");
                        }

                        @Override
                        public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                            if (data.getCode().equals("000000") && data.getContent() != null) {
                                List<OrderItem> list = data.getContent().getData();
                                int size = list == null ? 0 : list.size();
                                // A null list is passed on as empty. The next page is page + 1
                                // only after a full page: page 2 with 40 rows gives 3, page 2 with
                                // 12 rows gives 2.
                                onDataLoaded(list == null ? new ArrayList<>() : list, page, size < PAGE_SIZE ? page : page + 1);
                                // The empty state is set only when the first page has no rows; an
                                // empty later page never sets it.
                                setIsEmpty(page <= 1 && size == 0);
                            } else {
                                // On an error code or missing content no rows are passed on;
                                // loading is finished and the server's message shown.
                                finishLoading();
                                ToastUtils.showToast(getContext(), data.getMessage());
                            }
                        }
                    });
        }
    }
}

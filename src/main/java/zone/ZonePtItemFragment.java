/*
 * Lists the group-buy goods for one activity tab and lets the user change each item's quantity and
 * join the group buy. newInstance stores the tab bean, initData reads it back, and initViews
 * passes its id to ZonePtListView to choose which list to show. Quantity edits from the +, − and
 * edit-popup controls change the item's num in the adapter's own data; each one goes through
 * checkNum and then the list is refreshed. The join button sends the current num with tuanGou,
 * then offers to go to the order screen.
 */
package zone;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.zone_bean.ZPtListBean;
import com.jalvera.eyg.bean.zone_bean.ZPtTopListBean;
import com.jalvera.eyg.bean.zone_bean.ZpOkBean;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.zone_all.pop.XInputNumPop;
import com.jalvera.eyg.module.zone_all.view.ZonePtListView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;
import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

public class ZonePtItemFragment extends BaseZoneFragment {

    private ZonePtListView listView;
    private ZPtTopListBean titleBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }

    /**
     * Sends the item's group-purchase goods id and its current num, so the amount the user last
     * set is what is submitted.
     */
    private void tuanGou(ZPtListBean bean) {
        showLoadingView();
        ApiRequests.joinGroupPurchase(bean.group_purchase_goods_id, bean.num)
                .submit(new JsonCallback<ResponseData<ZpOkBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ZpOkBean> responseData) {
                        hideLoadingView();
                        // On code "000000", a two-button popup asks whether to pay now. The first
                        // button opens the order manager screen, and the second only closes the
                        // popup. Any other code shows the server's message as a toast.
                        if (responseData.getCode().equals("000000")) {
                            new XXPopup(getContext(), "拼团成功！是否立即支付?", "立即支付", "暂不支付", new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View view) {
                                    OrderMangerActivity.start(getContext(), 0);
                                }
                            }, new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View view) {

                                }
                            }).showPopupWindow();
                        } else {
                            ToastUtils.showToast(getContext(), responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        // On failure the loading view is hidden and nothing is shown to the user.
                        hideLoadingView();
                    }
                });
    }

    public static ZonePtItemFragment newInstance(ZPtTopListBean bean) {
        Bundle bundle = new Bundle();
        // The key "titleList" holds a single tab bean; initData reads it back with the same key.
        bundle.putSerializable("titleList", bean);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The step is 1 when is_doubling is 0, and minimum otherwise. For example, with is_doubling 1,
     * minimum 3, maximum 10 and num 9, adding gives 12, and checkNum clamps it to 10 and shows a
     * toast.
     */
    private void add(ZPtListBean bean) {
        int num;
        if (bean.is_doubling == 0) {
            num = 1;
        } else {
            num = bean.minimum;
        }
        bean.num += num;
        checkNum(bean);
    }

    /**
     * The upper bound is applied first and the lower bound second, so if maximum is below minimum
     * the lower bound wins. For example, with maximum 2, minimum 5 and num 3, num becomes 2 and
     * then 5, and both toasts are shown.
     */
    private void checkNum(ZPtListBean bean) {
        if (bean.num > bean.maximum) {
            bean.num = bean.maximum;
            ToastUtils.showToast(getContext(), "最多购买" + bean.maximum);
        }
        if (bean.num < bean.minimum) {
            bean.num = bean.minimum;
            ToastUtils.showToast(getContext(), "至少需要购买" + bean.minimum);
        }
    }

    /**
     * Uses the same step rule as add. For example, with minimum 3 and num 3 on a doubling item,
     * subtracting gives 0, and checkNum raises it back to 3 with a toast.
     */
    private void del(ZPtListBean bean) {
        int num;
        if (bean.is_doubling == 0) {
            num = 1;
        } else {
            num = bean.minimum;
        }
        bean.num -= num;
        checkNum(bean);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        listView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the adapter's own data object, so the changes below alter what the
                // list shows once notifyDataSetChanged runs.
                ZPtListBean item = (ZPtListBean) listView.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zpt_edt://修改数量
                        int num;
                        if (item.is_doubling == 0) {
                            num = 1;
                        } else {
                            // The popup gets the same step that the + and − buttons use, so a
                            // typed quantity and the buttons follow one rule.
                            num = item.minimum;
                        }
                        BaseXPopup popup = new XInputNumPop(getContext(), item.num, num);
                        popup.setOnViewChangeListener(new OnViewChangeListener() {
                            @Override
                            public void onViewChange(int i, Object... args) {
                                // The popup must deliver args[0] as a decimal integer string,
                                // because Integer.parseInt throws on any other text. The value is
                                // stored and then clamped by checkNum.
                                int num = Integer.parseInt((String) args[0]);
                                item.num = num;
                                checkNum(item);
                                listView.getAdapter().notifyDataSetChanged();
                            }
                        });
                        popup.showPopupWindow();
                        break;
                    case R.id.re_zpt_add://+
                        add(item);
                        listView.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_remove://-
                        del(item);
                        listView.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_ok://拼团
                        tuanGou(item);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findView(R.id.view_zpt_list);
        // titleBean comes from initData, so that must run first with arguments from newInstance;
        // otherwise titleBean is null and this line throws.
        listView.setListId(titleBean.id);
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleBean = (ZPtTopListBean) bundle.getSerializable("titleList");
        }
    }
}

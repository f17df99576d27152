/*
 * Lists the goods of one promotion group, filtered by a category title and by a search keyword. On
 * first visibility it loads the group's titles, selects the first title and passes its filter to
 * the goods list. Title taps and searches from the search view then change one shared GoodsWords
 * and pass it to the goods list again. Row taps open the product detail screen or the buy dialog.
 */
package zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.zone_bean.ZTitleItemBean;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.zone_all.view.ZoneSearchView;
import com.jalvera.eyg.module.zone_all.view.ZoneGoodsListView;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.List;

/**
 * 默认专区：按专区分类标题与搜索关键字列出专区商品
 */
public class DefaultZoneFragment extends BaseZoneFragment {

    private ZoneSearchView searchView;
    private ZoneGoodsListView goodsListView;
    private String groupId;
    private String color;
    /**
     * The titles from the last successful load; null until then.
     */
    private List<ZTitleItemBean> titleList;
    /**
     * One filter object is created in initData and updated in place, so each change keeps the
     * fields that other changes set.
     */
    private GoodsWords goodsWords;
    private LinearLayout layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods;
    }

    /**
     * 获取分类标题
     */
    private void getTitles() {
        // The loading view is shown while the titles load and hidden on both success and failure.
        showLoadingView();
        ApiRequests.getPromotionMenusById(groupId).submit(new JsonCallback<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> responseData) {
                hideLoadingView();
                // A reply with any code other than "000000" is dropped without a message, and no
                // goods are requested.
                if (responseData.getCode().equals("000000")) {
                    titleList = responseData.getContent();
                    // An empty or null title list leaves the search view and the goods list
                    // untouched, so no goods are loaded.
                    if (!ListUtils.isEmpty(titleList)) {
                        searchView.setData(titleList);
                        //默认选第一个
                        titleList.get(0).isCheck = true;
                        // The first title's url becomes spwName and its tag_id becomes
                        // customizedLabel, and the goods list is loaded with that filter.
                        goodsWords.spwName = titleList.get(0).url;
                        goodsWords.customizedLabel = titleList.get(0).tag_id;
                        goodsListView.setGoodsWords(goodsWords);
                    }
                }
            }

            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
            }
        });
    }

    /**
     * The group id and the colour are stored under "groupId" and "color", which initData reads
     * back.
     */
    public static DefaultZoneFragment newInstance(String groupId, String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("color", color);
        DefaultZoneFragment fragment = new DefaultZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The titles are fetched once per fragment instance; the goods request waits for them.
        getTitles();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        searchView.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int i, Object... args) {
                // 100: 点击标题, 101: 搜索关键字
                if (i == 100) {
                    ZTitleItemBean bean = (ZTitleItemBean) args[0];
                    goodsWords.spwName = bean.url;
                    goodsWords.customizedLabel = bean.tag_id;
                    goodsListView.setGoodsWords(goodsWords);
                } else if (i == 101) {
                    String words = (String) args[0];
                    goodsWords.keyWords = words;
                    goodsListView.setGoodsWords(goodsWords);
                }
            }
        });

        goodsListView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The product is read from the goods list view's adapter at the tapped position.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout://进商品详情
                        // A product id of 0 shows a toast instead of opening the detail screen.
                        if (goods.getId() == 0) {
                            ToastUtils.showToast(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    case R.id.regmn_add://购买
                        // Nothing happens when stock is 0 or below.
                        if (goods.getStockNum() > 0) {
                            new NewBuyGoodsDialog(getActivity(), goods).showPopupWindow();
                        }
                        break;
                }
            }

        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout = findView(R.id.view_zone_lyout);
        searchView = findView(R.id.view_zone_search);
        goodsListView = findView(R.id.view_zone_goods);

        // Without a colour the layout keeps its own background; otherwise the string must be a
        // form Color.parseColor accepts.
        if (TextUtils.isEmpty(color)) return;
        layout.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        // The filter is created before any listener or load can use it, since initData runs first
        // in onContentViewReady.
        goodsWords = new GoodsWords();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values stay null when no arguments were set; getTitles then requests with a
            // null group id.
            groupId = (String) bundle.getSerializable("groupId");
            color = (String) bundle.getSerializable("color");
        }
    }
}

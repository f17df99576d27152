/*
 * Shows goods matching a set of search filters (GoodsWords) as a paged list on top of
 * BaseListFragment. The filters travel as JSON in the fragment arguments and are parsed in
 * initViews, but a hosting activity that implements FilterListener supplies them instead on each
 * load. Each page takes two requests: a search returning goods keys, then a lookup of full goods
 * by those ids, whose result goes to onDataLoaded. Missing filters or a logged-out user yield an
 * empty page without any request, and rows are GoodsHolder views that open the goods detail or the
 * buy dialog.
 */
package goodslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.ListGoodsKey;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.item.GoodsClickHelper;
import com.jalvera.eyg.tools.item.GoodsItemView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import app.filter.FilterListener;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseListFragment {

    /**
     * Current filters; set from the arguments in initViews and replaced by the activity's filters
     * in resolveWords.
     */
    private GoodsWords words;
    /**
     * Hint text inside the empty view; it is set only once the load view has asked for the empty
     * view, and server messages are written into it.
     */
    private TextView emptyHintView;

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, parent, false);
        emptyHintView = view.findViewById(R.id.tv_hint);
        emptyHintView.setText("暂无相关商品~");
        return view;
    }

    public static GoodsListFragment newInstance(GoodsWords words) {
        //Bundle参数用来传递数据
        Bundle args = new Bundle();
        // Filters are stored as a JSON string so the arguments hold only a String; initViews
        // parses it back.
        args.putString("words", JSON.toJSON(words).toString());
        //fragment实例
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected GoodsWords resolveWords() {
        FragmentActivity activity = getActivity();
        // When the activity implements FilterListener, each call replaces the field with the
        // activity's current filters; otherwise the filters from the arguments are returned.
        if (activity instanceof FilterListener) {
            words = ((FilterListener) activity).getGoodsWords();
        }
        return words;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String wordsString = arguments.getString("words");
            // A missing or unparseable string still leaves a non-null empty GoodsWords; only when
            // the arguments themselves are absent does words stay null, unless the activity
            // supplies filters.
            try {
                words = JSON.parseObject(wordsString, GoodsWords.class);
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                words = new GoodsWords();
            }
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder gh = (GoodsHolder) holder;
        gh.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    protected void loadPage(int page) {
        // The full loading view appears only while the list is empty; later pages and refreshes of
        // a filled list show no loading view.
        if (getItems().size() == 0) {
            loadView.showLoading();
        }
        setRefreshEnabled(false);
        GoodsWords words = resolveWords();
        // Without filters, or for a logged-out user, an empty list goes straight to onDataLoaded,
        // which on page 0 shows the empty view and on later pages turns load-more off.
        if (words == null) {
            onDataLoaded(page, new ArrayList<>());
        } else {
            if (!(MyApp.getInstance().isLogin())) {
                onDataLoaded(page, new ArrayList<>());
            } else {
                words.setOldString(words.toString());
                ApiRequests
                        .searchOnCondition(page, words)
                        .submit(
                                new JsonCallback<ResponseData<ListGoodsKey>>() {
                                    @Override
                                    public void onFailure(ERR err) {
                                        ToastUtils.showToast(getContext(), "");
                                        // null marks a failure: the fail view on page 0, a page
                                        // step-back on later pages.
                                        onDataLoaded(page, null);

                                    }

                                    @Override
                                    public void onSuccess(ResponseData<ListGoodsKey> data) {
                                        if ("000000".equals(data.getCode())) {
                                            // When keys are found, the full goods are fetched for
                                            // them; when none are, an empty page is shown and the
                                            // hint reset to the default text.
                                            if (data.getContent().getList().size() > 0) {
                                                loadGoodsDetails(page, data.getContent().getList());
                                            } else {
                                                onDataLoaded(page, new ArrayList<>());
                                                emptyHintView.setText("暂无相关商品~");
                                            }

                                        } else if ("".equals(data.getCode())) {
                                            getActivity().finish();//结束此页面 并退出
                                            ToastUtils.showToast(getContext(), data.getMessage());
                                        } else {
                                            // Any other code shows an empty page with the server
                                            // message as the hint.
                                            onDataLoaded(page, new ArrayList<>());
                                            emptyHintView.setText(data.getMessage());
                                        }
                                    }
                                }
                        );

            }
        }
    }

    /**
     * Second step of a page load: the goods ids, in search order, are turned into strings and sent
     * with the current filters; on code "000000" the returned goods become the page's items,
     * otherwise an empty page shows the server message.
     */
    public void loadGoodsDetails(int page, List<ListGoodsKey.Item> list) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item i : list) {
            ids.add(i.getGoodsId() + "");
        }
        ApiRequests
                .getGoodsList(ids, false, resolveWords())
                .submit(
                        new JsonCallback<ResponseData<List<Goods>>>() {
                            @Override
                            public void onFailure(ERR err) {
                                ToastUtils.showToast(getContext(), "");
                                onDataLoaded(page, null);

                            }

                            @Override
                            public void onSuccess(ResponseData<List<Goods>> data) {
                                if ("000000".equals(data.getCode())) {
                                    onDataLoaded(page, data.getContent());
                                } else {
                                    onDataLoaded(page, new ArrayList<>());
                                    emptyHintView.setText(data.getMessage());
                                }
                            }
                        }
                );
    }

    /**
     * Load-more is on, so the first non-empty page enables it again in onDataLoaded.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The click listener is set once per holder and reads the goods field, which bind updates, so
     * a recycled holder acts on the goods it currently shows: view id 101 opens the detail page,
     * 102 the buy dialog.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        View topView;
        GoodsItemView goodsItemView;
        Goods goods;

        public GoodsHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.re_top);
            goodsItemView = itemView.findViewById(R.id.goods_item_view);
            goodsItemView.setOnViewChangeListener(new OnViewChangeListener() {
                @Override
                public void onViewChange(int viewId, Object... params) {
                    switch (viewId) {
                        case 101:
                            GoodsClickHelper.openGoodsDetail(getContext(), goods);
                            break;
                        case 102:
                            GoodsClickHelper.openBuyDialog(getContext(), goods);
                            break;
                    }
                }
            });
        }

        public void bind(int position) {
            goods = getItem(position);
            goodsItemView.bind(goods, null);
            // The top view shows only on the first row.
            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
        }
    }
}

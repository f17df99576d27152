/*
 * Shows brands that match a keyword in a list with pull-to-refresh and load-more. RefreshListBase
 * calls loadPage for each page. loadPage queries the shop and hands that page's brands, or null on
 * any failure, to handleResultNoPayload. Tapping a row opens GoodListActivity, titled with the
 * brand's name and filtered to the brand's id.
 */
package brand;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.new_list.RefreshListBase;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.goods.XPageList;
import com.jalvera.eyg.bean.home_bean.Brand;
import com.jalvera.eyg.module.product.GoodListActivity;

import adapter.ViewHolder;
import adapter.WrapperAdapter;
import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * 品牌专区：按关键字分页搜索品牌，点击品牌进入该品牌的商品列表
 */
public class SearchFragment extends RefreshListBase {

    /**
     * Empty until search is called, so a load started before then sends an empty keyword.
     */
    private String keyword = "";

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void search(String keyword) {
        // A null keyword is stored as "", so the request never gets null.
        this.keyword = keyword == null ? "" : keyword;
        startLoading();
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        getAdapter().setOnItemClickListener(new WrapperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Brand brand = getItem(position);
                GoodsWords words = new GoodsWords();
                // The id becomes a string by concatenation; for example, id 12 gives "12".
                words.brandId = brand.id + "";
                GoodListActivity.launch(getContext(), brand.name, words);
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadPage(final int page) {
        ApiRequests.searchBrandByCondition(keyword, page).submit(new JsonCallback<ResponseData<XPageList<Brand>>>() {
            @Override
            public void onFailure(ERR e) {
                // A network failure passes a null list for this page, so the base class can finish
                // this page's load without data.
                handleResultNoPayload(page, null);
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Brand>> entity) {
                // Only code "000000" with content counts as success; any other code gives an empty
                // result and the server's message as a toast.
                if (entity.getCode().equals("000000") && entity.getContent() != null) {
                    handleResultNoPayload(page, entity.getContent().list);
                } else {
                    handleResultNoPayload(page, null);
                    ToastUtils.showToast(getContext(), entity.getMessage());
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses one layout, whatever viewType is.
        return R.layout.item_brand_search;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        Brand brand = getItem(position);
        ImageLoader.load((ImageView) holder.getView(R.id.iv_brand), brand.img);
        holder.setText(R.id.tv_name, brand.name);
    }
}

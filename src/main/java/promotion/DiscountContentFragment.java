/*
 * Shows the discount activity goods as a paged list with pull-to-refresh and load-more, and opens
 * a product's detail screen when a row is tapped. The base list class calls loadPage with a page
 * number. The request result goes back to the base through handleResultNoPayload. The base then
 * calls getLayoutId and bindView to draw each row, and getItem reads the rows it holds.
 */
package promotion;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.new_list.RefreshListBase;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.goods.XPageList;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import adapter.ViewHolder;
import adapter.WrapperAdapter;
import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * 优惠页的内容：分页列出折扣活动商品，点击进入商品详情
 */
public class DiscountContentFragment extends RefreshListBase {

    /**
     * Takes no arguments, so nothing is put into a Bundle; the page needs no parameters to load.
     */
    public static DiscountContentFragment newInstance() {
        return new DiscountContentFragment();
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // The listener goes on the base adapter after super.initLoadView has set up the list; the
        // tapped row is read back through getItem at the adapter position.
        getAdapter().setOnItemClickListener(new WrapperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                HomeItem item = getItem(position);
                GoodsDetailActivity.start(getContext(), item.id);
            }
        });
    }

    /**
     * Together with isRefreshEnabled, this turns on both ways of fetching: later pages are
     * requested by scrolling, and page reloads by pulling.
     */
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
        // The page number comes straight from the base class; the other two arguments are always 0
        // here.
        ApiRequests.listDiscountActivities(page, 0, 0).submit(new JsonCallback<ResponseData<XPageList<HomeItem>>>() {
            @Override
            public void onFailure(ERR e) {
                // A transport failure hands the page a null list, the same as a rejected response
                // below, but it shows no toast.
                handleResultNoPayload(page, null);
            }

            @Override
            public void onSuccess(ResponseData<XPageList<HomeItem>> entity) {
                // Rows are kept only when the code is exactly "000000" and content is present; for
                // example a "000000" reply with null content still takes the else branch and
                // toasts the server message.
                if (entity.getCode().equals("000000") && entity.getContent() != null) {
                    handleResultNoPayload(page, entity.getContent().list);
                } else {
                    handleResultNoPayload(page, null);
                    ToastUtils.showToast(getContext(), entity.getMessage());
                }
            }
        });
    }

    /**
     * Every view type uses the same row layout, so viewType is ignored.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_discount_goods;
    }

    /**
     * Fills one row from the item at this position; sellingPrice goes through PriceFormatter, and
     * preferentialPercent is shown as received.
     */
    @Override
    public void bindView(ViewHolder holder, int position) {
        HomeItem item = getItem(position);
        ImageLoader.load((ImageView) holder.getView(R.id.iv_img), item.img);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_company, item.manufacturerName);
        holder.setText(R.id.tv_model, item.specification);
        holder.setText(R.id.tv_tips, item.preferentialPercent);
        holder.setText(R.id.tv_price, PriceFormatter.format(item.sellingPrice));
    }
}

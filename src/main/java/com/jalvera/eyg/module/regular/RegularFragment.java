/*
 * Shows a paged list of items the user buys regularly, on top of BaseListFragment. loadPage
 * fetches one page from the server and hands its items, an empty list or null to onDataLoaded,
 * while onCreateItem and onBindItem make and fill one row holder per item. Each row shows the
 * picture, name, manufacturer, specification, count and formatted price. Tapping a row opens the
 * goods detail screen, and tapping its add icon puts the goods into the cart. Both click paths
 * read the item most recently given to bind.
 */
package com.jalvera.eyg.module.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.PageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.RegularItem;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

import java.util.ArrayList;

public class RegularFragment extends BaseListFragment {
  public static RegularFragment newInstance() {
    Bundle args = new Bundle();
    RegularFragment fragment = new RegularFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View createEmptyView(ViewGroup parent) {
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    ((TextView) view.findViewById(R.id.tv_hint)).setText("");
    return view;
  }

  /**
   * The casts rely on every list item being a RegularItem and every holder coming from
   * onCreateItem.
   */
  @Override
  protected void onBindItem(RecyclerView.ViewHolder holder, int i) {
    ((ItemViewHolder) holder).bind((RegularItem) getItem(i));
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int type) {
    return new ItemViewHolder(
        LayoutInflater.from(getContext()).inflate(R.layout.item_regular, parent, false));
  }

  @Override
  protected void loadPage(int page) {
    ApiRequests.getFrequentPurchase(page)
        .submit(
            new JsonCallback<ResponseData<PageResult<RegularItem>>>() {

              @Override
              public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
              }

              @Override
              public void onSuccess(ResponseData<PageResult<RegularItem>> result) {

                // Every branch calls onDataLoaded exactly once: with the page data on the success
                // code, with an empty list for the second known code, and with null plus the
                // server message otherwise.
                if (result.getCode().equals("000000")) {
                  onDataLoaded(page, result.getContent().getData());
                } else if (result.getCode().equals("")) {
                  onDataLoaded(page, new ArrayList<RegularItem>());
                } else {
                  onDataLoaded(page, null);
                  ToastUtils.showToast(getContext(), result.getMessage());
                }
              }
            });
  }

  class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Set by bind and read by both click handlers, so after recycling a click acts on the row's
     * current item.
     */
    RegularItem item;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The whole-row tap goes through this holder's own onClick, separate from the add icon that
      // ButterKnife binds.
      itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
    }

    public void bind(RegularItem item) {
      this.item = item;
      ImageLoader.load(ivImg, item.getPicture());
      tvName.setText(item.getGoodsName());
      tvCompany.setText(item.getManufacturer());
      tvModel.setText(item.getSpecification());
      // Concatenating with empty strings turns the number into text, so setText gets a string and
      // not an int resource id.
      tvNum.setText("" + item.getNumber() + "");
      tvPrice.setText(PriceFormatter.format(item.getSellingPrice()));
    }

    @Override
    public void onClick(View view) {
      GoodsDetailActivity.start(getContext(), item.getGoodsId());
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
      // Adds the row's goods with the arguments 1 and 1. On any code other than the success one,
      // the server's message is shown.
      ApiRequests.addCart(item.getGoodsId(), 1, 1)
          .submit(
              new JsonCallback<ResponseData<String>>() {

                @Override
                public void onFailure(ERR err) {
                  ToastUtils.showToast(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> result) {
                  if (result.getCode().equals("000000"))
                    ToastUtils.showToast(getContext(), "");
                  else ToastUtils.showToast(getContext(), result.getMessage());
                }
              });
    }
  }
}

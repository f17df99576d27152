/*
 * Shows HomeItem goods for exchange in a recycler fragment. The base class provides the item for
 * each position; this class inflates one row per item and fills it through UnitViewHolder.bind. A
 * row shows the image, name, maker, specification, an optional description and the selling price.
 * A second price and its background appear only when the gift price exceeds 0.006. Tapping the buy
 * button opens goods detail for the item most recently bound to that row.
 */
package com.jalvera.eyg.module.columncx.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ImageLoader;

import base.BaseRecyclerFragment;

public class ExchangeItemFragment extends BaseRecyclerFragment {
  /**
   * The arguments Bundle is empty, so the fragment takes no parameters.
   */
  public static ExchangeItemFragment newInstance() {
    Bundle args = new Bundle();
    ExchangeItemFragment fragment = new ExchangeItemFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((UnitViewHolder)holder).bind((HomeItem)getItem(position));
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false, so the row gets the parent's layout params while RecyclerView
    // attaches it itself.
    return new UnitViewHolder(getContext(),LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_exchange_unit,parent,false));
  }

  class UnitViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_price_hg)
    TextView tvPriceHg;

    @BindView(R.id.iv_img_bg_hg)
    ImageView ivImgBgHg;

    HomeItem item;

    public UnitViewHolder(Context context, View view) {
      super(view);
      // ButterKnife.bind fills the @BindView fields and wires the @OnClick buy handler through the
      // generated binding.
      ButterKnife.bind(this, view);
    }

    public void bind(HomeItem homeItem) {
      item = homeItem;
      ImageLoader.load(ivImg, homeItem.getImg());
      tvName.setText(homeItem.getName());
      tvCompany.setText(homeItem.getManufacturerName());
      tvModel.setText(homeItem.getSpecification());
      // TextUtils.isEmpty is true for both null and "", and in either case the tips line is hidden
      // and takes no space.
      if (TextUtils.isEmpty(homeItem.getDesc())) {
        tvTips.setText(homeItem.getDesc());
        tvTips.setVisibility(View.GONE);
      } else {
        tvTips.setText(homeItem.getDesc());
        tvTips.setVisibility(View.VISIBLE);
      }
      tvPrice.setText(PriceFormatter.format(homeItem.getSellingPrice()));
      // For example, a gift price of 0.005 hides both the second price and its background image,
      // while 0.01 formats and shows both.
      if (homeItem.getGiftPrice() > 0.006) {
        tvPriceHg.setText(PriceFormatter.format(homeItem.getGiftPrice()));
        ivImgBgHg.setVisibility(View.VISIBLE);
        tvPriceHg.setVisibility(View.VISIBLE);
      } else {
        ivImgBgHg.setVisibility(View.GONE);
        tvPriceHg.setVisibility(View.GONE);
      }
    }

    @OnClick(R.id.tv_btn_buy)
    public void onViewClicked() {
      // item is whatever the latest bind stored, so a recycled row opens the product it currently
      // shows.
      GoodsDetailActivity.start(ExchangeItemFragment.this.getContext(), item.getId());
    }
  }
}

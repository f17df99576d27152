/*
 * Shows a discount page made of a banner fragment above a content fragment, with back and more
 * buttons in the title bar. initContent sets the layout, binds the views, swaps in both fragments
 * and then requests the posters. A successful poster response is handed to the banner fragment.
 * The more button creates one ShortcutMenu on first use and reuses it, and the anchor popup built
 * in initViews is dismissed when the activity is destroyed.
 */
package com.jalvera.eyg.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeUnit;

import java.util.HashMap;

import app.api.ApiRequests;
import app.dialog.ShortcutMenu;
import promotion.DiscountContentFragment;
import app.request.JsonCallback;
import app.util.ToastUtils;
import app.promotion.BannerFragment;
import popup.AnchorPopup;

/**
 * 优惠activity
 */
public class DiscountActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initContent. The title view is looked up as optional, so it
     * may stay null if the layout lacks it.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private BannerFragment advFragment;
    private ShortcutMenu moreMenu;
    private AnchorPopup anchorPopup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscountActivity.class));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        // Binding has to follow setContentView so the bound ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because the callback writes into advFragment, which is assigned
        // there.
        loadPosters();
    }

    private void initViews() {
        tvTitleCenter.setText("");

        ivBtnMore.setVisibility(View.VISIBLE);

        anchorPopup = new AnchorPopup(DiscountActivity.this, findViewById(R.id.iv_btn_more));

        advFragment = BannerFragment.newInstance();

        // Both fragments go in with one transaction: the banner in fragment_adv and the discount
        // content in fragment_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DiscountContentFragment.newInstance())
                .commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused on later taps.
                if (moreMenu == null) moreMenu = new ShortcutMenu(DiscountActivity.this);
                moreMenu.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup when the activity is destroyed.
        if (anchorPopup != null) anchorPopup.dismiss();
    }

    private void loadPosters() {
        ApiRequests.getAdsByPage("discount").submit(new JsonCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                // Posters are applied only when the code equals 000000, and they are taken from
                // the discountPoster entry of the returned map. Any other code toasts the server
                // message instead.
                if (responseData.getCode().equals("000000")) {
                    advFragment.setItems(responseData.getContent().get("discountPoster").getItems());
                } else {
                    ToastUtils.showToast(DiscountActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

}

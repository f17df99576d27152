/*
 * Shows a promotions screen whose title, banner and goods list depend on the "type" extra.
 * readIntent reads that extra into promotionType and sets the title. setupViews builds a
 * BannerFragment and a PromotionGoodsFragment for that type. loadBanner then requests ads for one
 * of two pages and reads the matching banner entry from the reply. These steps must run in that
 * order, because the later two read promotionType. Back closes the screen, and more shows a
 * ShortcutMenu that is built on first use.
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

import app.request.JsonCallback;
import app.util.ToastUtils;
import app.goods.promotion.PromotionGoodsFragment;
import app.promotion.BannerFragment;
import popup.AnchorPopup;
import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

public class PromotionsAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private String promotionType;
    private PromotionGoodsFragment promotionFragment;
    private BannerFragment bannerFragment;
    private ShortcutMenu sharePanel;
    private AnchorPopup anchorPopup;

    /**
     * The type goes in the "type" extra, which is the only extra readIntent reads.
     */
    public static void start(Context context,String type) {
        Intent starter = new Intent(context, PromotionsAreaActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        ButterKnife.bind(this);

        // readIntent must come first because both setupViews and loadBanner read promotionType.
        readIntent();
        setupViews();
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorPopup != null) {
            anchorPopup.dismiss();
        }
    }

    private void loadBanner() {
        // The type "discountNormal" requests the "normalPromotional" page, and any other value
        // requests "activityPromotional".
        ApiRequests.getAdsByPage(promotionType.equals("discountNormal")? "normalPromotional":"activityPromotional")
                .submit(new JsonCallback<ResponseData<HashMap<String,HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String,HomeUnit>> data) {
                        if (data.getCode().equals("000000")) {
                            // The same test is repeated so that the key read from the reply
                            // matches the page requested, either "normalPromotionalBanner" or
                            // "activityPromotionalBanner".
                            if (promotionType.equals("discountNormal")) {
                                bannerFragment.setItems(data.getContent().get("normalPromotionalBanner").getItems());
                            } else {
                                bannerFragment.setItems(data.getContent().get("activityPromotionalBanner").getItems());
                            }
                        }else {
                            // Any code other than "000000" leaves the banner empty and shows the
                            // server's message.
                            ToastUtils.showToast(PromotionsAreaActivity.this,data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {

                    }
                });
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            promotionType = intent.getStringExtra("type");
        }
        // The title choice follows the same "discountNormal" test that loadBanner uses.
        if (promotionType.equals("discountNormal")) {
            tvTitleCenter.setText("");
        }else {
            tvTitleCenter.setText("");
        }
    }

    private void setupViews() {
        ivBtnMore.setVisibility(View.VISIBLE);
        anchorPopup = new AnchorPopup(this, findViewById(R.id.iv_btn_more));

        bannerFragment = BannerFragment.newInstance();
        // The goods fragment receives the same type string, so readIntent must already have run.
        promotionFragment = PromotionGoodsFragment.newInstance(promotionType);

        // The banner goes to fragment_adv and the goods list to fragment_content in one commit.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, bannerFragment)
                .replace(R.id.fragment_content, promotionFragment)
                .commit();
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused afterwards.
                if (sharePanel == null) {
                    sharePanel = new ShortcutMenu(this);
                }
                sharePanel.show();
                break;
        }
    }
}

/*
 * Shows a screen with a banner slot and a LadderFragment content slot, and fills the banner from
 * the ads request for the "tiered" page. initContent inflates the layout, binds the views,
 * attaches both fragments and then requests the banner items. The request callback writes into the
 * bannerFragment that setupViews created. The back button closes the screen, and the more button
 * builds a ShortcutMenu on first use and shows it.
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
import com.jalvera.eyg.module.columncx.item.LadderFragment;

import java.util.HashMap;

import app.request.JsonCallback;
import app.util.ToastUtils;
import app.promotion.BannerFragment;
import popup.AnchorPopup;
import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

public class LadderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private BannerFragment bannerFragment;
    private ShortcutMenu sharePanel;
    private AnchorPopup anchorPopup;

    /**
     * Starts the screen with a bare intent, since this class reads no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LadderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_ladder);
        // Binding has to follow setContentView so the annotated fields can be found in the
        // inflated layout; setupViews then dereferences them.
        ButterKnife.bind(this);

        setupViews();
        // Runs after setupViews because the response callback writes into bannerFragment, which
        // setupViews assigns.
        loadTieredPosters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // anchorPopup is only assigned in setupViews, hence the null check before dismissing it.
        if (anchorPopup != null) {
            anchorPopup.dismiss();
        }
    }

    private void loadTieredPosters() {
        ApiRequests.getAdsByPage("tiered")
                .submit(new JsonCallback<ResponseData<HashMap<String,HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String,HomeUnit>> data) {
                        // Only the response code "000000" fills the banner, from the
                        // "tieredPoster" entry; any other code shows the server's message as a
                        // toast.
                        if (data.getCode().equals("000000")) {
                            bannerFragment.setItems(data.getContent().get("tieredPoster").getItems());
                        }else {
                            ToastUtils.showToast(LadderActivity.this,data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {

                    }
                });
    }

    private void setupViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        // The popup is anchored to the same more button that is bound to ivBtnMore.
        anchorPopup = new AnchorPopup(this, findViewById(R.id.iv_btn_more));

        bannerFragment = BannerFragment.newInstance();
        // A single transaction puts the banner fragment in fragment_adv and a fresh LadderFragment
        // in fragment_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, bannerFragment)
                .replace(R.id.fragment_content, LadderFragment.newInstance())
                .commit();
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused for later taps.
                if (sharePanel == null) {
                    sharePanel = new ShortcutMenu(this);
                }
                sharePanel.show();
                break;
        }
    }
}

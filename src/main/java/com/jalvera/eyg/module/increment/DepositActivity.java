/*
 * Shows the deposit screen: it sets the title texts, shows the right title, and loads a banner
 * fragment and a deposit fragment in a single transaction. A popup is anchored to the "more"
 * button and dismissed when the activity is destroyed. The right title opens
 * IncrementOrderActivity and the back button closes the screen.
 */
package com.jalvera.eyg.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.increment.fragment.DepositFragment;

import app.promotion.BannerFragment;
import popup.AnchorPopup;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    private BannerFragment advFragment;
    private AnchorPopup morePopup;
    public static void start(Context context){
        Intent intent = new Intent(context,DepositActivity.class);
        context.startActivity(intent);
    }
    // 初始化view
    private void initViews(){
        tvTitleCenter.setText("");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("");
        // The popup is only created here; keeping it in a field lets onDestroy dismiss it.
        morePopup = new AnchorPopup(this, findViewById(R.id.iv_btn_more));
        advFragment = BannerFragment.newInstance();
        // Both containers are filled by one commit, so the banner and the content appear together.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DepositFragment.newInstance()).commit();
    }
    /** Lifecycle */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_deposit);
        ButterKnife.bind(this);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy before initViews ran; dismissing keeps the popup window from
        // outliving the activity.
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }
    /** Listener */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // The right title opens the increment order list over this screen, which stays in the back
        // stack.
        switch (view.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(this);
                break;
        }
    }

}

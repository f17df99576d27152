/*
 * Plays a replay held by the ReplayVideoManager singleton and offers its product list in a popup.
 * A video bean must already be stored in ReplayVideoManager before start, because initViews reads
 * its title and room_id and attaches the player to the live layout. The LiveShopListPop built in
 * initViews reports back through onViewChange: 112 carries the loaded products for the count
 * badge, 111 a tapped product with its position, and 102 asks for the list to be reset. Leaving
 * through back, from the key or the back layout, runs the default handling and then releases the
 * shared replay player.
 */
package com.jalvera.eyg.module.live_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.module.live_zb.pop.LiveShopListPop;
import com.jalvera.eyg.module.live_zb.pop.PlayAddPop;
import com.jalvera.eyg.module.live_zb.tools.ReplayVideoManager;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;

import log.Logger;

import java.util.List;

public class TBackLivePayActivity extends BaseXActivity implements OnViewChangeListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, TBackLivePayActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work when the given context is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private LinearLayout backLayout;
    private FrameLayout shopLayout;
    private FrameLayout liveLayout;
    private LiveShopListPop shopListPop;
    private TextView titleView;
    private TextView spNumView;

    @Override
    protected void initListeners() {
        super.initListeners();
        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onBackPressed();
            }
        });
        shopLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The popup is normally created in initViews, so this builds one only if it is
                // still null when the shop area is tapped.
                if (shopListPop == null) {
                    shopListPop = new LiveShopListPop(TBackLivePayActivity.this, "直播商品", ReplayVideoManager.getInstance().getVideoBean().room_id);
                }
                // An empty product list never opens the popup; it shows a toast and resets the
                // badge to "0" instead.
                if (shopListPop.isListEmpty()) {
                    ToastUtils.showToast(TBackLivePayActivity.this, "暂无直播售卖商品");
                    spNumView.setText("0");
                } else {
                    shopListPop.showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        shopLayout = findViewById(R.id.back_live_shop);
        titleView = findViewById(R.id.back_live_title);
        liveLayout = findViewById(R.id.back_live_lyout);
        backLayout = findViewById(R.id.back_live_back);
        spNumView = findViewById(R.id.back_spnum);
        ReplayVideoManager.getInstance().attachTo(liveLayout);
        titleView.setText(ReplayVideoManager.getInstance().getVideoBean().title);
        shopListPop = new LiveShopListPop(TBackLivePayActivity.this, "直播商品", ReplayVideoManager.getInstance().getVideoBean().room_id);
        shopListPop.setOnViewChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Releasing the player here ties its lifetime to leaving this screen, which is why the
        // back layout routes through this method instead of calling finish.
        super.onBackPressed();
        ReplayVideoManager.getInstance().release();
    }

    @Override
    public void onViewChange(int viewId, Object... values) {
        switch (viewId) {
            case 102:
                shopListPop.resetShopList();
                break;
            // values[0] is the product and values[1] its position; the add popup opens only when
            // cartBasketStatus is 0, and this activity also receives that popup's events.
            case 111:
                VideoPShopBean bean2 = (VideoPShopBean) values[0];
                int location2 = (int) values[1];
                if (bean2.cartBasketStatus == 0) {
                    BaseXPopup addPop2 = new PlayAddPop(TBackLivePayActivity.this, bean2, location2);
                    addPop2.setOnViewChangeListener(this);
                    addPop2.showPopupWindow();
                }
                break;
            case 112:
                Logger.log("弹窗商品列表加载回调");
                List<VideoPShopBean> shopList = (List<VideoPShopBean>) values[0];
                // An empty or missing list leaves the badge unchanged, so the count shown is from
                // the last non-empty load or the "0" set on an empty tap.
                if (!ListUtils.isEmpty(shopList)) {
                    spNumView.setText("" + shopList.size());
                }
                break;
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        ImmersionBar.with(TBackLivePayActivity.this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.C7)
                .keyboardMode(16)
                .init();
        // Both base-class bars are hidden so the replay layout has the whole screen.
        setTopVisible(false);
        setTitleBarVisible(false);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_tback_pay;
    }
}

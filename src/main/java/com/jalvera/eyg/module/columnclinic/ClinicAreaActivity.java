/*
 * Shows the clinic area. A fragment fills the content area, the title is blanked, and the more
 * button is made visible with an AnchorPopup built against it. A row of five menu buttons each
 * opens the product list for a category read from AppSession. The search icon opens the category
 * screen, and the more button also opens a ShortcutMenu that is created on first use. When the
 * screen is created, any user who is missing or not of type 2 sees a hint popup; any change that
 * popup reports closes the activity. The AnchorPopup is released in onDestroy.
 */
package com.jalvera.eyg.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.UserData;
import com.jalvera.eyg.module.columnclinic.dialog.HintClinicPop;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import app.core.UserStateManager;

import app.dialog.ShortcutMenu;

import norrizo.ClinicFragment;

import popup.AnchorPopup;

public class ClinicAreaActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    private ShortcutMenu morePopup;
    private AnchorPopup anchorPopup;

    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_area_clinic);
        ButterKnife.bind(this);
        initViews();

        showHintIfNotClinicUser();
    }

    private void showHintIfNotClinicUser() {
        UserData userData = UserStateManager.getInstance().getUser();

        // A missing user counts the same as any type other than 2, so only type 2 skips the hint.
        boolean isClinicUser = (userData != null && userData.getType() == 2);

        if (!isClinicUser) {
            
            // The popup and its listener are built once and reused on later calls.
            if (hintPopup == null) {

                hintPopup = new HintClinicPop(this);
                hintPopup.setOnViewChangeListener(new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int i, Object... objects) {
                        // Finishes whatever the value of i and whatever arguments the popup
                        // passes.
                        finish();
                    }
                });
            }

            hintPopup.showPopup();
        }
    }

    /**
     * Stays null until showHintIfNotClinicUser first finds the user is not type 2.
     */
    private HintClinicPop hintPopup;

    private void initViews() {
        tvTitleCenter.setText("");
        
        ivBtnMore.setVisibility(View.VISIBLE);

        
        // Looks up the same more-button view that the bound ivBtnMore field holds.
        anchorPopup = new AnchorPopup(this, findViewById(R.id.iv_btn_more));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, ClinicFragment.newInstance())
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (anchorPopup != null) {
            anchorPopup.release();
        }
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.tv_btn_menu_1, R.id.tv_btn_menu_2,
            R.id.tv_btn_menu_3, R.id.tv_btn_menu_4, R.id.tv_btn_menu_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                
                ClinicCateActivity.start(this);
                break;
            case R.id.iv_btn_more:

                if (morePopup == null) {
                    morePopup = new ShortcutMenu(this);
                }

                morePopup.show();
                break;

            
            case R.id.tv_btn_menu_1:
                // Each menu button passes an empty first argument. The category is read from
                // AppSession at click time, so it reflects the session's current value.
                GoodListActivity.launch(this, "", AppSession.getMenu1Category());
                break;
            case R.id.tv_btn_menu_2:
                GoodListActivity.launch(this, "", AppSession.getMenu2Category());
                break;
            case R.id.tv_btn_menu_3:
                GoodListActivity.launch(this, "", AppSession.getMenu3Category());
                break;
            case R.id.tv_btn_menu_4:
                GoodListActivity.launch(this, "", AppSession.getMenu4Category());
                break;
            case R.id.tv_btn_menu_5:
                GoodListActivity.launch(this, "", AppSession.getMenu5Category());
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ClinicAreaActivity.class);
        context.startActivity(starter);
    }
}

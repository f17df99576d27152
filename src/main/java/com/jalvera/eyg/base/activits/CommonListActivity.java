/*
 * Generic list screen that picks one of four list fragments from the "type" extra and shows an
 * optional "more" menu button. `start` writes both extras and `initFragment` reads them after the
 * views are bound. A missing intent or an unknown type finishes the screen. Back and more clicks
 * both go through `onViewClicked`.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.collection.CollectionFragment;
import com.jalvera.eyg.module.regular.RegularFragment;
import com.jalvera.eyg.ui.fragments.PeriodFragment;

import app.dialog.ShortcutMenu;
import list.ListFragment;

/**
 * 通用列表
 */
public class CommonListActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private ShortcutMenu morePopup;

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as -1 and, like any value other than 1 to 4, reaches the
            // default branch, which finishes the screen. For example, type 3 sets the title and
            // shows `ListFragment`.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case 1:
                    tvTitleCenter.setText("");
                    showFragment(RegularFragment.newInstance());
                    break;
                case 2:
                    tvTitleCenter.setText("");
                    showFragment(CollectionFragment.newInstance());
                    break;
                case 3:
                    tvTitleCenter.setText("");
                    showFragment(ListFragment.newInstance());
                    break;
                case 4:
                    tvTitleCenter.setText("");
                    showFragment(PeriodFragment.newInstance());
                    break;
                default:
                    finish();
                    break;
            }
            //显示更多
            ivBtnMore.setVisibility(intent.getBooleanExtra("more", false) ? View.VISIBLE : View.GONE);
        } else {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        // `replace` swaps out whatever fragment is already in `fragment_list`, so the container
        // holds at most the one selected list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_list, fragment).commit();
    }

    /**
     * Writes the two extras that `initFragment` reads. Callers must pass a type from 1 to 4, or
     * the screen closes at once.
     */
    public static void start(Context context, int type, boolean more) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("more", more);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceBundle) {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        initFragment();
    }

    @OnClick({R.id.iv_btn_back,
            R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and then reused for later taps.
                if (morePopup == null) {
                    morePopup = new ShortcutMenu(this);
                }
                morePopup.show();
                break;
        }
    }
}

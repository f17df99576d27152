/*
 * Product detail screen that switches between two fragments for the same goods id, chosen by a
 * radio group, under a title bar with back and more buttons. initContent sets the order of work:
 * it reads the id from the intent, then creates the views and both fragments with it, then
 * attaches the listeners, and finally shows the product fragment. The anchor popup is dismissed
 * when the activity is destroyed.
 */
package com.jalvera.eyg.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.goods.fragment.GoodFragment;

import ui.goods.GoodsDetailFragment;

import popup.AnchorPopup;

import app.dialog.ShortcutMenu;

public class GoodsDetailActivity extends BaseActivity {
    private int goodsId;
    private RadioGroup typeGroup;
    private GoodsDetailFragment detailFragment;
    private GoodFragment goodFragment;
    private ImageView moreButton;
    private ShortcutMenu moreMenu;
    private AnchorPopup anchorPopup;
    private TextView titleView;
    private boolean loaded = false;

    /**
     * Shows GoodFragment, the same fragment the radio group falls back to for any button other
     * than rb_2.
     */
    private void showDefaultFragment() {
        switchFragment(goodFragment);
    }

    private void readGoodsId() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to -1, which is below zero and finishes the activity.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                finish();
            }
        }
    }

    private void bindListeners() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_2 selects the detail fragment. Every other checked id, including -1 when
                // the group is cleared, selects the product fragment.
                if (checkedId == R.id.rb_2) {
                    switchFragment(detailFragment);
                } else {
                    switchFragment(goodFragment);
                }
            }
        });

        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built on the first tap and reused after that.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(GoodsDetailActivity.this);
                }
                moreMenu.show();
            }
        });
    }

    private void initViews() {
        moreButton = findViewById(R.id.iv_btn_more);
        titleView = findViewById(R.id.tv_title_center);

        typeGroup = findViewById(R.id.rg_type);
        // Both fragments are created once here and reused on every switch, so goodsId must already
        // be read before this method runs.
        goodFragment = GoodFragment.newInstance(goodsId);
        detailFragment = GoodsDetailFragment.newInstance(goodsId);

        titleView.setText("");
        moreButton.setVisibility(View.VISIBLE);
        anchorPopup = new AnchorPopup(this, moreButton);
    }

    /**
     * replace removes whatever fragment is in fragment_content and adds the given one, and the
     * same two instances are added again on each switch.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    public static void start(Context context,int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
    
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        readGoodsId();
        initViews();
        bindListeners();
        showDefaultFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorPopup != null) {
            anchorPopup.dismiss();
        }
    }
}

/*
 * Shows the clinic categories as tabs. The list is fetched and one radio button is built per
 * category in a horizontal group; selecting one tells the CategoryAdapter in the vertical
 * RecyclerView which category to show. DefaultLoadView moves between loading, failed and content
 * states, and its refresh callback re-runs the same request. Only a response code of "000000"
 * builds the tabs; any other code or a request failure shows a toast and the failed state. The
 * categories list is shared by showCategories and the selection listener. Radio ids i + 1 map back
 * to list index i.
 */
package com.jalvera.eyg.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.load.EmptyLoadMutual;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryAdapter;

import app.api.ApiRequests;

import app.request.JsonCallback;

import app.dialog.ShortcutMenu;

import app.util.ToastUtils;

public class ClinicCateActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView scrollviewH;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.rv_cate)
    RecyclerView rvContent;

    /**
     * Created in setupRecyclerView; the selection listener needs it, so setupRecyclerView must run
     * before any categories load.
     */
    private CategoryAdapter adapter;
    private ShortcutMenu morePopup;

    /**
     * Emptied and refilled on every successful load; its positions define the radio ids.
     */
    private List<CateItem> categories = new ArrayList<>();

    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_clinic_cate);
        ButterKnife.bind(this);
        setupRecyclerView();
        // The listener is attached before loading, so it is already in place when the first radio
        // is added.
        setupListeners();
        loadInitialData();
    }

    private void loadInitialData() {
        loadCategories();
    }

    private void setupListeners() {
        vLoad.setLoadMutual(new EmptyLoadMutual(this));
        vLoad.setLoadRefresh(new com.lornelio.xbase.ui.load.RefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        // radio button ids are the 1-based category positions
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ignores ids outside 1..size, including -1 for no selection. For example, with
                // three categories the ids are 1 to 3, and checking id 2 selects index 1.
                if (checkedId > 0 && checkedId <= categories.size()) {
                    adapter.setCate(categories.get(checkedId - 1));
                }
            }
        });
    }

    private void setupRecyclerView() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);

        adapter = new CategoryAdapter(this);
        rvContent.setAdapter(adapter);
    }

    private void loadCategories() {
        vLoad.showLoad();
        ApiRequests.getClinicMenu().submit(new JsonCallback<ResponseData<List<CateItem>>>() {
            @Override
            public void onFailure(ERR err) {
                // Shows an empty toast text, then the failed state, where refresh can retry.
                ToastUtils.showToast(ClinicCateActivity.this, "");
                vLoad.showFail();
            }

            @Override
            public void onSuccess(ResponseData<List<CateItem>> response) {
                // Any code other than "000000" counts as failure, even though the request itself
                // succeeded.
                if (response.getCode().equals("000000")) {
                    showCategories(response.getContent());
                    // Content is revealed only after the radio buttons have been rebuilt.
                    vLoad.showContent();
                } else {
                    ToastUtils.showToast(ClinicCateActivity.this, response.getMessage());
                    vLoad.showFail();
                }
            }
        });
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                showMorePopup();
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ClinicCateActivity.class);
        context.startActivity(starter);
    }

    private void showMorePopup() {
        if (morePopup == null) {
            morePopup = new ShortcutMenu(this);
        }
        morePopup.show();
    }

    public void showCategories(List<CateItem> list) {
        // A null list leaves categories empty, so the group ends up with no buttons and the
        // adapter is not given a category.
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }

        radioGroup.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            RadioButton radio = new RadioButton(this);
            // Ids start at 1 so they line up with the listener's range check and its checkedId - 1
            // index.
            radio.setId(i + 1);
            radio.setButtonDrawable(null);
            radio.setGravity(Gravity.CENTER);
            radio.setText(categories.get(i).getCategoryName());
            radio.setTextColor(getResources().getColor(R.color.color_radio_goods_type));
            radio.setBackground(getResources().getDrawable(R.drawable.bg_radio_home_week));
            // Two dp of horizontal padding and one pixel at the bottom.
            radio.setPadding(DensityUtil.dp2px(this, 2), 0, DensityUtil.dp2px(this, 2), 1);
            
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = DensityUtil.dp2px(this, 5);
            params.rightMargin = DensityUtil.dp2px(this, 5);
            radio.setLayoutParams(params);

            // RadioGroup reports a child that is added already checked to its listener, so the
            // first category reaches the adapter as soon as the buttons are built.
            if (i == 0) {
                radio.setChecked(true);
            }
            radioGroup.addView(radio);
        }
    }
}

/*
 * Lists the goods found by a scan and lets the user open one or start a purchase dialog. start
 * puts the list into the intent as a Serializable extra under "goods", initArgs reads it back, and
 * initViews hands it to the ScanListView, so the list must be read before the views are bound.
 * Child clicks on the list's adapter pick the goods at the clicked position and act on which child
 * view was tapped.
 */
package com.jalvera.eyg.module.scan_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.scan_act.view.ScanListView;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

import app.util.ToastUtils;

public class ScanListActivity extends BaseXActivity {

    private List<Goods> goodsList;

    private ScanListView listView;

    public static void start(Context context, List<Goods> goods) {
        Intent intent = new Intent(context, ScanListActivity.class);
        // The cast needs a List implementation that is Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("goods", (Serializable) goods);
        context.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_scan_list;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        super.initArgs(savedInstanceState);
        setTopVisible(true);
        setTitleText("识别结果");
        goodsList = (List<Goods>) getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // A goods id of 0 shows a toast instead of opening the detail screen.
                        if (goods.getId() == 0) {
                            ToastUtils.showToast(ScanListActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(ScanListActivity.this, goods.getId());
                        break;
                    // The add button opens NewBuyGoodsDialog for this goods.
                    case R.id.regmn_add:
                        new NewBuyGoodsDialog(ScanListActivity.this, goods).showPopupWindow();
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.scan_list_view);
        listView.setData(goodsList);
    }
}

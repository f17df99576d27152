package com.jalvera.eyg.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.GoodsWords;

import app.filter.FilterListener;
import fragment.GoodsListFragment;

/**
 * 商品列表：按 GoodsWords 的条件列出商品
 */
public class GoodListActivity extends BaseActivity implements FilterListener {

    private GoodsWords goodsWords;

    public static void launch(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("words", JSON.toJSONString(words == null ? new GoodsWords() : words));
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_list);
        String title = getIntent().getStringExtra("title");
        try {
            goodsWords = JSON.parseObject(getIntent().getStringExtra("words"), GoodsWords.class);
        } catch (Exception e) {
            goodsWords = null;
        }
        if (goodsWords == null) {
            goodsWords = new GoodsWords();
        }
        ((TextView) findViewById(R.id.tv_title_center)).setText(TextUtils.isEmpty(title) ? goodsWords.title : title);
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, GoodsListFragment.newInstance(title, goodsWords))
                    .commit();
        }
    }

    @Override
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }
}

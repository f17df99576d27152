/*
 * Sets its own layout in initContent, as BaseActivity's subclasses do, and wires the back button
 * to finish. It then puts a new GoldCoinChangeFragment into the fragment_content container.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.ui.fragments.GoldCoinChangeFragment;

/**
 * Exchanging points for gold coins: hosts GoldCoinChangeFragment under a title bar.
 */
public class GoldCoinChangeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GoldCoinChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gold_coin_change);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        // replace removes any fragment already in fragment_content before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, GoldCoinChangeFragment.newInstance()).commit();
    }
}

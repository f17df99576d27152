/*
 * Screen that only hosts the cart: `start` opens it from any context, and `initContent` inflates
 * the layout and puts `CartFragment.newInstance(1)` into its `fragment_content` container.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;

import app.cart.CartFragment;

public class CartActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceBundle) {
        setContentView(R.layout.activity_cart);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, CartFragment.newInstance(1)).commit();
    }

}

/*
 * Shows one fixed layout resource as its screen and does nothing else on creation or afterwards.
 */
package com.jalvera.eyg.pages;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class PageZeroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eygcom_jalvera_eyg_kntzbp15_activity_ypjwwa0);
    }
}

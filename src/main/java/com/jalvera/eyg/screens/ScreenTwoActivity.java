/*
 * Sets a single layout resource as its content when created, and keeps no state or other behavior.
 */
package com.jalvera.eyg.screens;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class ScreenTwoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eygcom_jalvera_eyg_lhshas18_activity_rohflc2);
    }
}

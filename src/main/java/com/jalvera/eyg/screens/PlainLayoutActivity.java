/*
 * Shows a single layout resource as the screen, with no further setup, state or input handling of
 * its own.
 */
package com.jalvera.eyg.screens;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class PlainLayoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eygcom_jalvera_eyg_xcwxwj9_activity_cljzme4);
    }


}

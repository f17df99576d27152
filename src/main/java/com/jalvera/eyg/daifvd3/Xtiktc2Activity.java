/*
 * Activity that, when created, only sets its own layout resource as the content view and keeps no
 * state.
 */
package com.jalvera.eyg.daifvd3;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class Xtiktc2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eygcom_jalvera_eyg_daifvd3_activity_xtiktc2);
	}
}

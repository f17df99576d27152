/*
 * Activity that, when created, only sets its own layout resource as the content view and keeps no
 * state.
 */
package com.jalvera.eyg.cdzquo14;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class Sppbjb1Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eygcom_jalvera_eyg_cdzquo14_activity_sppbjb1);
	}
}

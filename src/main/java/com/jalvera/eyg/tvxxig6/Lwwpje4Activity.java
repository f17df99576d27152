/*
 * Activity with no logic of its own: onCreate only sets its dedicated layout resource as content.
 */
package com.jalvera.eyg.tvxxig6;

import android.app.Activity;
import android.os.Bundle;

import com.jalvera.eyg.R;

public class Lwwpje4Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eygcom_jalvera_eyg_tvxxig6_activity_lwwpje4);
	}
}

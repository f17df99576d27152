/*
 * A screen that hosts a LiveFragment in the live_framelayout container, with the base title bar
 * and top area hidden and a back button wired to normal back navigation. The static start method
 * launches it from a Context with a plain Intent that carries no extras.
 */
package com.jalvera.eyg.module.live_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import fragment.LiveFragment;

public class LiveListActivity extends BaseXActivity {


    private LinearLayout backButton2;

    @Override
    protected int getContentId() {
        return R.layout.activity_live_list;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,LiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(){
        super.initViews();
        backButton2 = findViewById(R.id.live_back);
        // The click arrives through SafeClickListener's onSafeClick, and routing it to
        // onBackPressed makes the on-screen button act like the system back key.
        backButton2.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                LiveListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTitleBarVisible(false);
        setTopVisible(false);

        // Using replace removes any fragment already in live_framelayout before the new
        // LiveFragment is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_framelayout, LiveFragment.newInstance()).commit();
    }
}

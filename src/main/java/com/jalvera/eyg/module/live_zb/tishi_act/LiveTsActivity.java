/*
 * Shows the user's submitted feedback list and opens the new-feedback form from a toolbar button
 * labelled "添加". The list is reloaded on every resume, so an entry submitted in the form shows up
 * after the form closes.
 */
package com.jalvera.eyg.module.live_zb.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

public class LiveTsActivity extends BaseXActivity {

    private LiveTsListView listView;

    /**
     * Builds the toolbar's right-hand view; SafeClickListener routes taps to onSafeClick, which
     * opens the new-feedback screen.
     */
    private View createRightView() {
        View rightView = View.inflate(this, R.layout.view_right_txt, null);
        TextView txt_right = rightView.findViewById(R.id.txt_right);

        txt_right.setText("添加");

        txt_right.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                TsDelActivity.start(LiveTsActivity.this);
            }
        });
        return rightView;
    }




    public static void start(Context context) {
        Intent starter = new Intent(context, LiveTsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // onResume dereferences listView, so this lookup must have run before the first resume.
        listView = findViewById(R.id.ts_list_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the list is fetched again each time
        // the screen comes back into view.
        listView.retryLoad();  // 强制触发刷新
    }

    @Override
    protected void initArgs(Bundle args) {
        super.initArgs(args);
        setTitleText("投诉与建议");
        // Installs the button made by createRightView in the toolbar's right slot.
        setToolbarRightView(createRightView());
        setTopVisible(true);
        setTitleBarVisible(true);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_live_ts;
    }
}

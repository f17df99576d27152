/*
 * Shows a caller-supplied list of name/value pairs as rows in a vertical layout, with a button
 * that moves on to QualificationActivity. start packs the list into the launching Intent. initArgs
 * reads it back and sets the title, and initViews finds the views and renders the rows, so
 * initArgs must have set the list before initViews runs.
 */
package com.jalvera.eyg.main.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.NameVal;
import com.jalvera.eyg.module.qualification.QualificationActivity;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

public class QualActivity extends BaseXActivity {


    private LinearLayout qualLayout;
    private List<NameVal> qualList;
    private TextView nextButton;

    public static void start(Context context, List<NameVal> qualList) {
        Intent intent = new Intent(context, QualActivity.class);
        // The cast requires the caller's List implementation to be Serializable; otherwise it
        // throws ClassCastException at launch.
        intent.putExtra("nameVals", (Serializable) qualList);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        nextButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                QualificationActivity.launch(QualActivity.this);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        qualLayout = findViewById(R.id.qual_layout);
        nextButton = findViewById(R.id.qual_next);
        renderQualList(qualList);
    }

    private void renderQualList(List<NameVal> qualList) {
        // Clearing first means a repeat call replaces the rows instead of appending a second copy;
        // a null list throws when the loop starts.
        qualLayout.removeAllViews();
        for (NameVal item : qualList) {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // qualLayout, while the actual add is left to addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, qualLayout, false);
            TextView tvName = view.findViewById(R.id.qual_item_name);
            TextView tvVal = view.findViewById(R.id.qual_item_msg);
            tvName.setText(item.getName());
            tvVal.setText(item.getValue());

            // Only the exact value 已过期 turns the value text red; any other value keeps the
            // layout's colour.
            if ("已过期".equals(item.getValue())) {
                tvVal.setTextColor(Color.parseColor("#e14541"));
            }
            qualLayout.addView(view);
        }
    }

    @Override
    protected void initArgs(Bundle extras) {
        super.initArgs(extras);
        setTopVisible(true);
        setTitleText("我的资质");
        qualList = (List<NameVal>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_qual;
    }
}

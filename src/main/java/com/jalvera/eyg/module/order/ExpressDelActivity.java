/*
 * Shows the full trace list of one shipment and hands it to the ExpressDelListView in the layout.
 * The list arrives as a Serializable extra under "Traces" from start and is read back in initArgs,
 * which must run before initViews uses it.
 */
package com.jalvera.eyg.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.List;

import com.jalvera.eyg.bean.common.ExpressTrace;

/*
* 物流详情
* */
public class ExpressDelActivity extends BaseXActivity {
    private ExpressDelListView listView;

    private List<ExpressTrace> traces;


    public static void start(Context ctx, List<ExpressTrace> traces) {
        Intent intent = new Intent(ctx, ExpressDelActivity.class);
        // The list passed in must be Serializable at runtime for this cast to succeed.
        intent.putExtra("Traces", (Serializable) traces);
        ctx.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.exp_list_view);
        listView.setList(traces);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTopVisible(true);
        setTitleText("物流详情");
        traces = (List<ExpressTrace>) getIntent().getSerializableExtra("Traces");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_express_del;
    }


}

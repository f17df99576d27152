/*
 * Shows demands inside a hosted DemandFragment. The right title action opens AddDemandActivity
 * with request code 22. When a result for that request comes back, the fragment's list is
 * refreshed.
 */
package com.jalvera.eyg.module.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.demand.fragment.DemandFragment;

public class DemandListActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private DemandFragment demandFragment;

    private void initViews() {
        tvTitleCenter.setText("");
        tvTitleRight.setText("");
        demandFragment = DemandFragment.newInstance();
        // Replaces whatever sits in fragment_content. The reference is kept so onActivityResult
        // can call refreshList.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,demandFragment).commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        // Binding must come before initViews, which writes to the title views.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                AddDemandActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared, so the list refreshes on any return from
        // AddDemandActivity.
        if (requestCode == 22 && requestCode == 22){
            demandFragment.refreshList();
        }
    }
}

/*
 * Shows two increment order lists in one container and switches between them with a radio group.
 * Both fragments are created once with arguments 1000 and 1001 and reused on each switch. The
 * second list is shown first, and the switch listener is bound only after that. Only the back
 * button is handled among the click targets.
 */
package com.jalvera.eyg.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.increment.fragment.IncrementOrderFragment;

public class IncrementOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center) TextView tvTitleCenter;
    @BindView(R.id.rg_type) RadioGroup rgType;
    private IncrementOrderFragment firstFragment, secondFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, IncrementOrderActivity.class);
        context.startActivity(intent);
    }

    // 初始化Fragment
    private void initFragments() {
        tvTitleCenter.setText("");
        // Both fragments are kept in fields, so switching back reuses the same instance instead of
        // creating a new one.
        firstFragment = IncrementOrderFragment.newInstance(1000);
        secondFragment = IncrementOrderFragment.newInstance(1001);
        // Shown before the listener is bound, so this first display does not go through
        // onCheckedChanged.
        switchFragment(secondFragment);
    }

    // 绑定类型切换监听器
    private void bindTypeListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_type_1, including -1 when the group is cleared,
                // shows the second list.
                if (i == R.id.rb_type_1) {
                    switchFragment(firstFragment);
                } else {
                    switchFragment(secondFragment);
                }
            }
        });
    }

    private void switchFragment(Fragment fragment) {
        // replace removes whichever fragment currently fills the container; the commit runs
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    /** Lifecycle */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_increment);
        ButterKnife.bind(this);
        initFragments();
        bindTypeListener();
    }

    /** Listener */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // tv_title_right is routed here too, but it has no case, so its clicks change nothing.
        switch (view.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

}

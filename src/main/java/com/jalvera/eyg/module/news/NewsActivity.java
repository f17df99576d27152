/*
 * Shows the notice list: a screen with a title bar and a back button, whose body is a
 * NoticeFragment placed into the fragment_content container.
 */
package com.jalvera.eyg.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.module.msg.fragment.NoticeFragment;

// 设置 → 消息：系统通知列表
public class NewsActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewsActivity.class));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        ((TextView) findViewById(R.id.tv_title_center)).setText("\u901a\u77e5\u6d88\u606f");
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        // Runs on every creation, a restore included, so the container always gets a fresh
        // NoticeFragment in place of any fragment the system restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, NoticeFragment.newInstance()).commit();
    }
}

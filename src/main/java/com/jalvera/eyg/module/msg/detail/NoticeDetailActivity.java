/*
 * Reads a NoticeData that start passed as a Serializable extra and shows its title, its creation
 * time and its content rendered from html. Without a notice, the screen closes at once.
 */
package com.jalvera.eyg.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.NoticeData;
import com.jalvera.eyg.tools.HtmlImageGetter;

/** A notice in full: its title, time and html content. */
public class NoticeDetailActivity extends BaseActivity {

    public static void start(Context context, NoticeData notice) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("notice", notice);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail);
        // A missing extra comes back null, which the check below turns into finish.
        NoticeData notice = (NoticeData) getIntent().getSerializableExtra("notice");
        if (notice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title_center)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(notice.getCreatTime());
        TextView contentView = findViewById(R.id.tv_content);
        // Null content is rendered as empty text. HtmlImageGetter gets contentView to supply
        // drawables for img tags, and no tag handler is set.
        contentView.setText(Html.fromHtml(notice.getContent() == null ? "" : notice.getContent(), new HtmlImageGetter(contentView), null));
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
    }
}

package com.jalvera.eyg.module.join;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

public class JoinActivity_ViewBinding implements Unbinder {
    private JoinActivity target;

    private View viewBack;
    private View viewMore;
    private View viewHunt;

    public JoinActivity_ViewBinding(final JoinActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = c_2.b(source, R.id.iv_btn_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = c_2.b(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewHunt = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        JoinActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitleCenter = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewMore.setOnClickListener(null);
            viewMore = null;
            viewHunt.setOnClickListener(null);
            viewHunt = null;
        }
    }
}

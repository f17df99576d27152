/*
 * Binds CommonListActivity's title and more-button fields and routes clicks on the more and back
 * buttons to `onViewClicked`. Both clickable views are kept so `unbind` can remove their
 * listeners, and `unbind` throws if called twice.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonListActivity_ViewBinding implements Unbinder {
    private CommonListActivity target;

    private View viewIvBtnMore;
    private View viewIvBtnBack;

    public CommonListActivity_ViewBinding(CommonListActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click source, so it is looked up once and cast.
        View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewIvBtnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        CommonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        // Detaching both listeners drops the anonymous classes that point back to the activity,
        // and the stored views are nulled afterwards.
        viewIvBtnMore.setOnClickListener(null);
        viewIvBtnMore = null;
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
    }
}

package com.jalvera.eyg.module.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MsgActivity's views and click targets. Every lookup is required, so a layout missing any
 * of these ids throws during binding.
 */
public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    /**
     * Views that carry listeners are kept so that unbind can detach them.
     */
    private View viewMore;
    private View viewBack;
    private View viewMsg1;
    private View viewMsg2;
    private View viewMsg3;

    public MsgActivity_ViewBinding(final MsgActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // One lookup fills the ivBtnMore field and also receives its click listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewMore = view;
        // Every listener forwards to the single onViewClicked, which switches on the view id. The
        // debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'tvMsg1'", TextView.class);
        target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg2'", TextView.class);
        target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg3'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_3, "field 'tvNum3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_msg_1, "method 'onViewClicked'");
        viewMsg1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_msg_2, "method 'onViewClicked'");
        viewMsg2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_msg_3, "method 'onViewClicked'");
        viewMsg3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The listeners captured the constructor's target parameter, not this field, so clearing
        // the field alone would not detach them. That is why each listener is removed explicitly.
        // A second unbind throws, because the view fields are already null.
        target = null;

        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMsg1.setOnClickListener(null);
        viewMsg1 = null;
        viewMsg2.setOnClickListener(null);
        viewMsg2 = null;
        viewMsg3.setOnClickListener(null);
        viewMsg3 = null;
    }
}

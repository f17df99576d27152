/*
 * Connects AdditionalActivity to its layout. The constructor looks up the title and list views by
 * id, failing if one is missing. It also routes taps on the back and submit buttons to
 * onViewClicked through debouncing listeners. unbind undoes this, clearing the activity's fields
 * and the listeners; a second call throws IllegalStateException.
 */
package com.jalvera.eyg.module.zqht;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.WrapRecyclerView;
import com.jalvera.eyg.R;

public class AdditionalActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private AdditionalActivity target;

    private View btnBack;
    private View btnSubmit;

    public AdditionalActivity_ViewBinding(final AdditionalActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", WrapRecyclerView.class);
        btnBack = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not run onViewClicked twice.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnSubmit = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AdditionalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails the null check above.
        this.target = null;

        target.tvTitleCenter = null;
        target.rvItem = null;

        btnBack.setOnClickListener(null);
        btnBack = null;
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}

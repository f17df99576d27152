/*
 * Binds RelationDetailActivity's annotated fields and click methods when ButterKnife.bind is
 * called on it. The constructor assigns each @BindView field through findRequiredViewAsType, which
 * throws if the id is missing from the layout or the view has a different class, so the layout
 * must contain every one of these ids. It then attaches DebouncingOnClickListeners to back and
 * more, so rapid repeat taps are dropped; both forward to onViewClicked.
 */
package com.jalvera.eyg.module.relation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.jalvera.eyg.R;
import com.jalvera.eyg.module.relation.view.GoodsTimeView;

public class RelationDetailActivity_ViewBinding implements Unbinder {
    private RelationDetailActivity target;

    private View backView;
    private View moreView;

    public RelationDetailActivity_ViewBinding(final RelationDetailActivity target, View source) {
        this.target = target;

        // The activity fields are package-private, so this class, which sits in the same package,
        // can assign them directly. The quoted description only names the field in the exception
        // message.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center,"field 'tvTitleCenter'", TextView.class);
        target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit,"field 'llIn'", LinearLayout.class);
        target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel,"field 'tvBtnCancel'", TextView.class);
        target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in,"field 'etIn'", EditText.class);
        target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt,"field 'tvBtnHunt'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView,"field 'scrollView'", ParentScrollView.class);
        target.childView = Utils.findRequiredViewAsType(source, R.id.childview,"field 'childView'", ChildView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top,"field 'clTop'", ConstraintLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top,"field 'ivTop'", ImageView.class);
        target.gvTime = Utils.findRequiredViewAsType(source, R.id.gtv_time,"field 'gvTime'", GoodsTimeView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info,"field 'tvInfo'", TextView.class);
        target.sortMenu = Utils.findRequiredViewAsType(source, R.id.sortmenu,"field 'sortMenu'", SortScreenMenu.class);

        // Click views are looked up without a type check, because only setOnClickListener is
        // needed.
        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        moreView = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}

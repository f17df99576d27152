/*
 * Dialog listing repayment installments: each RepaymentItem in the given list becomes one row of a
 * vertical RecyclerView showing its period and formatted amount. bindViews wires the close and OK
 * buttons and attaches the adapter. Both buttons only dismiss the dialog. The adapter reads
 * couponList directly on every call, so the list given to the constructor is the live data source.
 */
package com.jalvera.eyg.dialog;

import app.base.BaseDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import credit.RepaymentItem;

//账期还款
public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    private List<RepaymentItem> couponList;
    private RecyclerView recyclerView;
    private CouponAdapter adapter;

    /**
     * Uses the dialog_common_down style; the list is stored by reference.
     */
    public PeriodRepaymentDialog(Activity context, List<RepaymentItem> couponList) {
        super(context, R.style.dialog_common_down);
        this.activity=context;
        this.couponList=couponList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }


    @Override
    protected void bindViews() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        findViewById(R.id.tv_btn_ok).setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_coupon);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fillData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
            // Close and OK share one branch, and neither reports anything back.
            case R.id.tv_btn_ok:
                dismiss();
                break;
            default:
                break;
        }

    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public void onBindViewHolder(CouponViewHolder couponViewHolder, int position) {
            couponViewHolder.bind(couponList.get(position));
        }


        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are inflated with the stored activity and not attached to the parent, leaving
            // that to the RecyclerView.
            return new CouponViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_period, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows.
            return couponList.size();
        }

        @OnClick
        public void onViewClicked() {

        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            RepaymentItem item;

            public CouponViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(RepaymentItem item) {
                this.item = item;
                // period becomes text through string concatenation, and amount goes through
                // PriceFormatter.
                tvTime.setText(item.period+"");
                tvPrice.setText(PriceFormatter.format(item.amount));
            }

        }
    }
}

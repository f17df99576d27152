/*
 * Order screen row that shows the member's points deduction. It stays hidden until setData gets a
 * non-null XPoint. Tapping the right part opens SureJfPop on that same object. When the popup
 * confirms, the row redraws and passes code 101 with the point on to its own listener.
 */
package com.jalvera.eyg.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.XPoint;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

public class SureJfView extends BaseXViewGroup {
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvMsg;
    private XPoint point;
    private LinearLayout rightLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_jf;
    }

    public SureJfView(Context context) {
        super(context);
    }

    public SureJfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureJfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        tvTitle = (TextView) findViewById(R.id.tv_jf_title);
        tvPrice = (TextView) findViewById(R.id.tv_jf_price);
        tvMsg = (TextView) findViewById(R.id.tv_jf_msg);
        rightLayout = (LinearLayout) findViewById(R.id.tv_jf_right);
        // Starts hidden so nothing shows until setData supplies data.
        setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        rightLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The row is GONE until setData stores a point, so by the time this can be tapped,
                // point is set.
                SureJfPop pop = new SureJfPop(SureJfView.this.getContext(), point);
                pop.setOnViewChangeListener(new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... objects) {
                        // The popup returns the same object it edited, already holding the
                        // adjusted points and amount.
                        point = (XPoint) objects[0];
                        setData(point);
                        SureJfView.this.getListener().onViewChange(101,point);
                        pop.closePopup();
                    }
                });
                pop.showPopupWindow();
            }
        });
    }

    public void setData(XPoint point) {
        // Null only hides the row; the earlier point stays stored.
        if (point == null) {
            setVisibility(GONE);
        } else {
            this.point = point;
            setVisibility(VISIBLE);
            tvTitle.setText("积分:" + "(剩余" + this.point.memberPoints + ")");
            tvMsg.setText(this.point.ratio + "%");
            // Zero points used shows a prompt to use points; otherwise it shows des, the summary
            // calcPoint builds from the points used and the amount.
            if (this.point.pointNumber == 0) {
                tvPrice.setText("使用积分");
            } else {
                tvPrice.setText(this.point.des);
            }
        }
    }
}

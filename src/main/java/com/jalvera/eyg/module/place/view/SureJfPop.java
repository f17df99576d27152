/*
 * Popup where the user types how many points to spend against the order. Each edit restarts a 700
 * ms delay. When it runs, the text is parsed, rounded down to a multiple of point.number, capped
 * by point.maxPoint, and written back to the field along with the matching money amount. The
 * result is stored in the XPoint passed as the first argument, which is the caller's own object.
 * OK hands that object to the listener with code 100 and closes the popup.
 */
package com.jalvera.eyg.module.place.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.XPoint;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;

public class SureJfPop extends BaseXPopup {
    private TextView tvMsg;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tvOk;
    private EditText edtPoint;
    /**
     * The caller's object, changed in place by calcPoint as the user types.
     */
    private XPoint point;
    /**
     * Created on the constructing thread, so the delayed runs happen there and can update the text
     * views.
     */
    private Handler handler=new Handler();
    private int inputPoint=0;
    private Runnable pendingRunnable;
    /**
     * Rounds down to whole units of point.number, capped at maxPoint. For example, with number
     * 100, input 350 gives amount 3 and 300 points. With maxPoint 1000, input 1500 gives amount
     * 10, returns 1000 and shows a toast.
     */
    private int calcPoint(XPoint point,int inputPoint){
        try {
            if (inputPoint > point.maxPoint) {
                point.pointAmount = (int) Math.floor(point.maxPoint / point.number);
                inputPoint= point.number * point.pointAmount;
                point.pointNumber = inputPoint;
                point.des=point.pointNumber+"积分抵扣"+point.pointAmount+"元";
                ToastUtils.showToast(context, "最大可使用" +inputPoint + "积分");
            } else {
                point.pointAmount = (int) Math.floor(inputPoint / point.number);
                inputPoint= point.number * point.pointAmount;
                point.pointNumber = inputPoint;
                point.des=point.pointNumber+"积分抵扣"+point.pointAmount+"元";
            }
        }catch (Exception e){}
        return inputPoint;
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides any keyboard the entry field opened before the popup goes away.
        KeyboardUtils.hideKeyboard(edtPoint);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        showPopup();
        // args[0] must be an XPoint or the cast throws; it has to be set before onInitListeners
        // reads maxDes and number.
        point = (XPoint) args[0];
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Relies on onInitListeners having already found tvOk and edtPoint.
        tvOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                SureJfPop.this.getListener().onViewChange(100,point);
                SureJfPop.this.closePopup();
            }
        });
        edtPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling the earlier run means only the last edit within 700 ms counts: typing
                // 1, 12, 120 quickly recalculates once, for 120.
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
                // 创建新的Runnable
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(edtPoint.getText().toString())){
                            inputPoint=0;
                        }else{
                            try {
                                // Text that is not a number or is out of int range counts as 0.
                                inputPoint = Integer.parseInt(edtPoint.getText().toString());
                            } catch (NumberFormatException e) {
                                inputPoint = 0;
                            }
                        }
                        // Shows the rounded value, so with number 100 a typed 350 becomes 300 and
                        // the price shows 3.
                        edtPoint.setText(String.valueOf(calcPoint(point,inputPoint)));
                        tvPrice.setText(String.valueOf(point.pointAmount));
                        handler.removeCallbacks(pendingRunnable);
                    }
                };
                handler.postDelayed(pendingRunnable, 700);//延迟运行
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        edtPoint = (EditText) findViewById(R.id.pop_sure_edt);
        tvMsg = (TextView) findViewById(R.id.pop_sure_msg);
        tvPrice = (TextView) findViewById(R.id.pop_sure_price);
        tvNum = (TextView) findViewById(R.id.pop_sure_num);
        tvOk = (TextView) findViewById(R.id.pop_sure_ok);
        tvMsg.setText(point.maxDes + "");
        tvNum.setText(point.number + "");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_sure_jf;
    }

    public SureJfPop(Context context, Object... args) {
        super(context, 1, args);
    }
}

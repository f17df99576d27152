/*
 * Shows a list of bank payment options in a dialog and reports the user's choice through
 * OnCloseListener. The three-argument constructor supplies the list and the listener, and onCreate
 * inflates the layout and then wires the views. The selection path, the add-bank path and the
 * close icon each dismiss the dialog. show stretches the window to the full screen width after the
 * dialog appears.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvera.eyg.R;
import com.talvatia.pay.lib.bank.activity.ListViewForScrollView;
import com.talvatia.pay.lib.bank.adapter.BankModel;
import com.talvatia.pay.lib.bank.adapter.BankTypeAdapter;

import java.util.List;

/**
 * 支付类型弹框
 */
public class PayTypeDialog extends Dialog {


    private Context mContext;

    private ListViewForScrollView listView;

    private RelativeLayout addBankRl;

    private ImageView closeImageView;

    private OnCloseListener listener;

    private List<BankModel> list;


    /**
     * This constructor and the protected one leave list and listener null. Item clicks then only
     * move the check mark, and the add-bank row only dismisses.
     */
    public PayTypeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PayTypeDialog(Context context, List<BankModel> list, OnCloseListener listener) {
        // The only constructor that applies the Dialog style and sets the data and callback the
        // dialog needs.
        super(context, R.style.Dialog);
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    protected PayTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext =context;
    }

    /**
     * Must run after setContentView, because every findViewById here looks up views in the
     * inflated layout.
     */
    protected void initView(){
        closeImageView = (ImageView) findViewById(R.id.closeImageView);
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        addBankRl = (RelativeLayout) findViewById(R.id.addBankRl);

        BankTypeAdapter bankTypeAdapter = new BankTypeAdapter(mContext);
        listView.setAdapter(bankTypeAdapter);
        // The adapter is attached before the models are added, and the click listener below uses
        // it to mark the chosen row.
        bankTypeAdapter.addModels(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankTypeAdapter.setCheck(position);
                // Without a list, the row is marked but the dialog stays open and the listener is
                // not called.
                if(null != list){
                    BankModel bankModel = list.get(position);
                    if(null != listener){
                        listener.onClick(bankModel);
                    }
                    // dismiss comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                }
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        addBankRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onAddBank();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talvatia_dialog_paytype);
        // A tap outside the dialog does not close it; the row, the close icon and the add-bank row
        // call dismiss.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        // An exception from super.show is only printed, and the window attributes below are
        // applied either way.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied after super.show: the width fills the screen and the height follows the content.
        WindowManager.LayoutParams params =getWindow().getAttributes();
        //宽度铺满屏幕
        params.width =WindowManager.LayoutParams.MATCH_PARENT;
        //高度随内容自适应
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Receives the two outcomes that carry a result, a chosen BankModel or a request to add a
     * bank. Closing with the icon calls neither method.
     */
    public interface OnCloseListener{

        void onClick(BankModel model);

        void onAddBank();
    }
}

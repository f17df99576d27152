/*
 * Confirm popup built on BaseXPopup, with a title, a message and OK and cancel buttons from
 * simple_popup. Each constructor stores its text and listeners after the super constructor
 * returns, then updateViews applies them to the TextViews that onInitListeners looked up. Either
 * button closes the popup before calling its listener. The cancel button is shown only when a
 * cancel listener is given.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvera.eyg.R;

public class XXPopup extends BaseXPopup {

    public String okText;
    public String noText;
    public String title;
    public String content;
    public View.OnClickListener okListener;
    public View.OnClickListener noListener;
    /**
     * Assigned by onInitListeners during the super constructor; because these fields have no
     * initializers, Java keeps those values once super returns.
     */
    private TextView noView;
    private TextView okView;
    private TextView contentView;
    private TextView titleView;

    public XXPopup(@NonNull Context context, String content) {
        super(context, 2);
        this.content = content;
        updateViews();
    }

    /**
     * Called only from the constructors, so the public fields count only as they stand at
     * construction. Empty text keeps the layout's own text, while an empty title hides the title
     * view.
     */
    private void updateViews() {

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {

            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        if (!TextUtils.isEmpty(noText)) noView.setText(noText);
        if (!TextUtils.isEmpty(okText)) okView.setText(okText);

        // Cancel visibility follows the listener, not noText: with a null noListener the
        // six-argument constructor hides the button even when noText is set.
        if (noListener == null) {
            noView.setVisibility(View.GONE);
        } else {
            noView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitData() {

        super.onInitData();

        // The popup closes in both branches before okListener runs; with no listener, the button
        // only dismisses the popup.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (okListener != null) {
                    closePopup();
                    okListener.onClick(v);

                } else {
                    closePopup();
                }
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (noListener != null) {
                    closePopup();
                    noListener.onClick(v);
                } else {
                    closePopup();
                }
            }
        });

    }

    @Override
    protected void onInitListeners() {

        super.onInitListeners();

        // onInitData dereferences okView and noView, so it relies on these lookups having run
        // before it; the ids must exist in simple_popup.
        titleView = (TextView) findViewById(R.id.xxp_title);
        contentView = (TextView) findViewById(R.id.xxp_context);
        okView = (TextView) findViewById(R.id.xxp_ok);
        noView = (TextView) findViewById(R.id.xxp_no);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.simple_popup;
    }

    public XXPopup(@NonNull Context context, String content, View.OnClickListener okListener) {
        super(context, 2);
        this.content = content;
        this.okListener = okListener;
        updateViews();
    }


    public XXPopup(@NonNull Context context, String content, String okText, String noText, View.OnClickListener okListener, View.OnClickListener noListener) {
        super(context, 2);
        this.okText = okText;
        this.noText = noText;
        this.content = content;
        this.okListener = okListener;
        this.noListener = noListener;
        updateViews();
    }

}

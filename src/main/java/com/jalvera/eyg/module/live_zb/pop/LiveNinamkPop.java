/*
 * Lets the viewer set a live nickname in a popup. The text field is prefilled from the current
 * video bean, the confirm button checks the text is non-empty and posts it, and a loading overlay
 * covers the form while the request runs. On a "000000" reply the popup passes code 100 and the
 * new name to its listener, then closes; other replies show the server message under the field.
 * Views are looked up in onInitListeners, which must have run before onInitData attaches the click
 * handlers.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.ClearEditText;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;

public class LiveNinamkPop extends BaseXPopup {
    private RelativeLayout loadingView;
    private ClearEditText nameEdit;
    private TextView msgText;
    private ImageView clearButton;
    private TextView okButton;

    public LiveNinamkPop(Context context) {
        super(context, 2);
    }

    /**
     * Shows the overlay first and hides it in both callbacks, so either outcome removes it. A
     * failed request only hides it and shows no message.
     */
    private void submitNickname(String nickname) {
        showLoading();
        ApiRequests.setLiveNickname(nickname).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoading();
                if (response.getCode().equals("000000")) {
                    msgText.setText("");
                    ToastUtils.showToast(getContext(), "昵称设置成功");
                    getListener().onViewChange(100, nickname);
                    LiveNinamkPop.this.closePopup();
                } else {
                    msgText.setText(response.getMessage());
                }
            }
        });
    }

    /**
     * The overlay view is looked up on first use and cached in loadingView, so show and hide work
     * whichever is called first.
     */
    private void hideLoading() {
        if (loadingView == null) {
            loadingView = (RelativeLayout) findViewById(R.id.pop_loading_view);
        }
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = (RelativeLayout) findViewById(R.id.pop_loading_view);
        }
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the keyboard on dismissal, whichever path closed the popup.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtils.hideKeyboard(nameEdit);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(getContext());
                LiveNinamkPop.this.closePopup();
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(getContext());
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    submitNickname(nameEdit.getText().toString());
                } else {
                    msgText.setText("请输入昵称");
                }
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        nameEdit = (ClearEditText) findViewById(R.id.niname_edt);
        msgText = (TextView) findViewById(R.id.niname_msg);
        clearButton = (ImageView) findViewById(R.id.pop_clear);
        okButton = (TextView) findViewById(R.id.pop_ok);
        setBackPressEnabled(false);
        adjustResize();

        // Prefills only when a video bean exists and its nickname is non-empty; otherwise the
        // field keeps its layout default.
        if(LivePlayManager.getInstance().getVideoBean()!=null&&!TextUtils.isEmpty(LivePlayManager.getInstance().getVideoBean().user_nickname)){
            nameEdit.setText(LivePlayManager.getInstance().getVideoBean().user_nickname);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_live_niname;
    }
}

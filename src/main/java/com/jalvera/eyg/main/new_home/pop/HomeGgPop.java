/*
 * Displays a system notice in a popup, with its title and its HTML content rendered through
 * HtmlImageGetter. The NoticeData arrives as the first constructor argument. Once initialisation
 * finishes, the notice is marked read on the server. The close icon simply dismisses the popup.
 * The OK icon opens NoticeDetailActivity for the same notice and then dismisses it. Every
 * dismissal reports view change 100 to the popup's listener.
 */
package com.jalvera.eyg.main.new_home.pop;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.NoticeData;
import com.jalvera.eyg.module.msg.detail.NoticeDetailActivity;
import com.jalvera.eyg.tools.HtmlImageGetter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;
import app.core.UserStateManager;
import app.request.JsonCallback;

/**
 * 公告显示Pop
 */
public class HomeGgPop extends BaseXPopup {
    private NoticeData notice;
    private TextView titleText;
    private TextView contentText;
    private ImageView clearButton;
    private ImageView okButton;


    public HomeGgPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_home_gg;
    }

    /**标为已读*/
    public void markRead(NoticeData data){
        // The read type and id are sent as strings through "" concatenation, for example id 42
        // becomes "42".
        ApiRequests.readSystemMessage(""+data.getReadType(),""+data.getId()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> bean) {
                // Only response code "000000" counts as success. Only then are the local notice
                // flag set to 1 and UserStateManager updated; any other code changes nothing.
                if (bean.getCode().equals("000000")) {
                    data.setRead(1);
                    UserStateManager.getInstance().markOneRead(0);
                }
            }
            @Override
            public void onFailure(ERR err) {

            }

        });
    }

    @Override
    public void closePopup() {
        super.closePopup();
        getListener().onViewChange(100);
    }

    @Override
    public void initArgs(Object... args) {
        // args[0] must be a NoticeData. An empty array or another type throws here, and later code
        // uses notice without a null check.
        notice = (NoticeData) args[0];
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // The read request starts after the base initialisation completes, so the popup is already
        // set up when the notice is reported as read.
        markRead(notice);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePopup();
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The detail screen gets the same NoticeData object that markRead may already have
                // flagged as read.
                NoticeDetailActivity.start(getContext(),notice);
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The back key is disabled, so the notice can only be left through the clear or OK icons.
        setBackPressEnabled(false);
        titleText = (TextView) findViewById(R.id.pop_gg_title);
        contentText = (TextView) findViewById(R.id.pop_gg_contxt);
        clearButton = (ImageView) findViewById(R.id.pop_gg_clear);
        okButton = (ImageView) findViewById(R.id.pop_gg_ok);

        titleText.setText(notice.getTitle());
        // A null tag handler means unknown HTML tags get no custom handling. HtmlImageGetter is
        // given contentText so that it can supply images for the HTML.
        Spanned spanned = Html.fromHtml(notice.getContent(),new HtmlImageGetter(contentText),null);
        contentText.setText(spanned);
    }
}

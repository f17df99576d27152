/*
 * Shows a title and a vertical list of guide entries from a GuideData, and hides itself when there
 * is nothing to show. setData sets the title and passes the list to AsyncViewFiller with a factory
 * that inflates one row per item. Tapping a row's start area opens the item's url through
 * JumpRouter with type 5, if the url is not empty. setData needs onInitViews to have found the
 * title view and list container first.
 */
package com.jalvera.eyg.module.chat_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.AsyncViewFiller;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import chat.GuideData;
import chat.GuideItem;

public class TalkYindaoView extends BaseXViewGroup {
    private TextView titleView;
    private LinearLayout listLayout;

    public TalkYindaoView(Context context) {
        super(context);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        titleView = findViewById(R.id.mtalk_yindao_title);
        listLayout = findViewById(R.id.mtalk_yindao_lyout);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
    }

    public void setData(GuideData data) {
        // A null object and an empty list both hide the view; the early return leaves any earlier
        // rows in listLayout, just hidden.
        if (data == null || ListUtils.isEmpty(data.list)) {
            setVisibility(GONE);
            return;
        }else{
            // Shown again in case an earlier empty call hid it.
            setVisibility(VISIBLE);
        }

        titleView.setText(data.text);

        AsyncViewFiller.fill(listLayout, data.list, new AsyncViewFiller.ItemViewFactory<GuideItem>() {
            @Override
            public View createView(GuideItem item, int position) {
                // Inflated with no parent, so the returned row is not attached anywhere yet.
                View inflate = View.inflate(getContext(), R.layout.re_talk_yindao_item, null);

                // This local shadows the titleView field; it is the row's own label.
                TextView titleView = inflate.findViewById(R.id.mtalk_yindao_name);
                LinearLayout startLayout = inflate.findViewById(R.id.mtalk_yindao_start);

                titleView.setText(item.name);

                startLayout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Items with a null or empty url get a listener that does nothing on tap.
                        if (!TextUtils.isEmpty(item.url)) {
                            JumpRouter.openByType(getContext(), 5, item.url);
                        }
                    }
                });
                return inflate;
            }
        });
    }

    public TalkYindaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkYindaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_yindao;
    }

}

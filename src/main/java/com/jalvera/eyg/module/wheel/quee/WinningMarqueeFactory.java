/*
 * Builds one ticker line per MqrqussList for NewMarqueeView, reading 恭喜, the user name, 抽中 and the
 * award name, with both names in red font tags that Html.fromHtml renders.
 */
package com.jalvera.eyg.module.wheel.quee;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.wheel_bean.MqrqussList;

/**
 * 文件描述：转盘中奖跑马灯
 **/
public class WinningMarqueeFactory extends com.gongwen.marqueen.MarqueeFactory<LinearLayout, MqrqussList> {

    private LayoutInflater inflater;

    public WinningMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * user_name and award_name pass through String.valueOf, so a null shows as "null", and
     * htmlEncode escapes markup characters so that a name cannot add tags of its own.
     */
    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflating with a null root ignores the layout_* attributes on the root element of the
        // layout.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_wheel_quee, null);

        // 恭喜 用户昵称 抽中 奖品名称 ！
        String msg = "恭喜 <font color='red'>"+TextUtils.htmlEncode(String.valueOf(data.user_name))+"</font> 抽中 <font color='red'>"+TextUtils.htmlEncode(String.valueOf(data.award_name))+"</font>！";
        ((TextView)mView.findViewById(R.id.quee_txt)).setText(Html.fromHtml(msg));
        return mView;
    }
}

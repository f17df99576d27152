/*
 * Renders live chat rows from XMsgBean items, picking the text and background by item.type. Every
 * branch starts from buildSenderName, which asks the LivePlayManager singleton whether to add the
 * real name, and toHalfWidth turns full-width characters into ASCII. Types 1 to 4 build coloured
 * HTML from escaped user text. Any other type builds a SpannableString, and owner 2 gets a badge
 * drawn by CenteredImageSpan before the name.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.XMsgBean;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;

import java.util.List;

public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public LiveNewMsgAdapter(List<XMsgBean> data) {
        super(R.layout.re_live_new_msg, data);
    }


    /**
     * Maps the ideographic space and the full-width forms U+FF01..U+FF5E to ASCII by subtracting
     * 65248 (0xFEE0), and leaves all other characters alone; null or empty input returns "".
     * Example: 'Ａ' is U+FF21 = 65313, and 65313 - 65248 = 65 = 'A'.
     */
    public static String toHalfWidth(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') { // 空格
                c[i] = '\u0020';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') { // 转换为半角字符
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    @Override
    protected void convert(BaseViewHolder helper, XMsgBean item) {
        String username = buildSenderName(item);
        // Escaping makes characters such as < and & in the name show as text instead of being read
        // as tags by Html.fromHtml. goods_name and msg are escaped the same way below.
        String htmlName = TextUtils.htmlEncode(username);
        TextView textView;
        String dmagstr;
        switch (item.type) {
            case 1:
                dmagstr = "<font color='#7BEEFF'>" + htmlName + "</font> ";
                dmagstr += "<font color='#e41ea3'>把「" + TextUtils.htmlEncode(String.valueOf(item.goods_name)) + "」加入购物车</font> ";
                // The congratulation prefix is added last, so the order is prefix, name, action.
                dmagstr = "<font color='#e41ea3'>恭喜</font> " + dmagstr;

                helper.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_1);
                helper.setText(R.id.re_msg, Html.fromHtml(dmagstr));
                break;
            case 2:
                dmagstr = "<font color='#7BEEFF'>" + htmlName + "</font> ";
                dmagstr += "<font color='#ff3b30'>抢到红包</font> ";
                dmagstr = "<font color='#ff3b30'>恭喜</font> " + dmagstr;
                helper.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_3);
                helper.setText(R.id.re_msg, Html.fromHtml(dmagstr));
                break;
            case 3:
                dmagstr = "<font color='#7BEEFF'>" + htmlName + "</font>  ";
                dmagstr += "<font color='#ffffff'>" + TextUtils.htmlEncode(toHalfWidth(item.msg)) + "</font>";
                helper.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                helper.setText(R.id.re_msg, Html.fromHtml(dmagstr));
                break;
            case 4:
                dmagstr = "<font color='#ECECEC'>" + htmlName + "</font>  ";
                dmagstr += "<font color='#ffffff'>" + TextUtils.htmlEncode(toHalfWidth(item.msg)) + "</font>";
                helper.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_3);
                helper.setText(R.id.re_msg, Html.fromHtml(dmagstr));
                break;
            default:
                textView = helper.getView(R.id.re_msg);
                // Going through fromHtml and then toString removes any markup from the message and
                // leaves plain text, which is trimmed.
                String dm = Html.fromHtml(toHalfWidth(item.msg)).toString().trim();
                helper.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                if (item.owner == 2) {
                    // the leading character is replaced by the admin badge image
                    String txdmstr = "图 " + username + dm;
                    SpannableString spannableString = new SpannableString(txdmstr);
                    ImageSpan imageSpan=new CenteredImageSpan(getContext(),R.drawable.icon_zb_gly);
                    // The span covers only index 0, the placeholder character, which
                    // CenteredImageSpan replaces with the badge.
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // After the two-character prefix the name starts at index 2. The colour span
                    // covers the name and its trailing ": ", and the white text colour set below
                    // applies to the rest.
                    int start = txdmstr.indexOf(username);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7BEEFF")), start, start + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//start-end 头部到尾部
                    textView.setText(spannableString);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    String txdmstr = username + dm;
                    SpannableString spannableString = new SpannableString(txdmstr);
                    // txdmstr begins with username, so start is 0 here.
                    int start = txdmstr.indexOf(username);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7BEEFF")), start, start + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//start-end 头部到尾部
                    textView.setText(spannableString);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }

    }

    /**
     * With show_real_name set, nick_name "A" and real_name "B" give "A(B): ". With no video bean,
     * or with the flag off, the result is "A: ". A null field is joined in as the text "null".
     */
    public String buildSenderName(XMsgBean item) {
        if (LivePlayManager.getInstance().getVideoBean() != null) {
            if (LivePlayManager.getInstance().getVideoBean().show_real_name) {
                return toHalfWidth(item.nick_name + "(" + item.real_name + "): ");
            }
            return toHalfWidth(item.nick_name + ": ");
        }
        return toHalfWidth(item.nick_name + ": ");
    }

    /**
     * An ImageSpan that centres its drawable in the line and changes the font metrics so the line
     * is tall enough for the drawable.
     */
    class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, final int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // Saving and restoring keeps the translation from affecting later drawing on this
            // canvas.
            canvas.save();
            // center the image vertically within the line
            int tranY = top + (bottom - top - b.getBounds().bottom) / 2;
            canvas.translate(x, tranY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // When fm is null only the width is being measured, so the metrics are left unchanged.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The ascent and descent are split around the drawable's midpoint by a quarter of
                // the font height. Example: drawable 48, font 40 gives top = 24 - 10 = 14 and
                // bottom = 24 + 10 = 34, so the ascent is -34, the descent is 14, and the line
                // height is 48.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

    }

}

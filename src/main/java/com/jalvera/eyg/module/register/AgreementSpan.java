/*
 * Clickable span for the user agreement text on the first registration screen; tapping it opens
 * CommonWebActivity titled with the agreement name.
 */
package com.jalvera.eyg.module.register;

import android.view.View;

import com.jalvera.eyg.web.CommonWebActivity;

class AgreementSpan extends Register1Activity.NoUnderlineSpan {

    final Register1Activity activity;

    AgreementSpan(Register1Activity activity) {
        // NoUnderlineSpan is an inner class of Register1Activity, so its constructor needs an
        // enclosing instance, supplied by this qualified super call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        CommonWebActivity.start(activity, "用户使用协议", "http://www.portal.example:10001/#/agreement");
    }

}

/*
 * Connects the views of an inflated layout to PeriodAgreementActivity and sends clicks from eight
 * views to its single onViewClicked method; unbind later undoes all of it. The constructor looks
 * up each view by id in source. The Butter Knife Utils lookups throw if an id is missing or the
 * view has the wrong type, and the quoted description string is used in that error message. Every
 * click listener is a DebouncingOnClickListener, which drops rapid repeat clicks. The clickable
 * views are also kept in fields of this object, because unbind needs them to remove the listeners.
 * Call unbind once, after the constructor; a second call throws.
 */
package com.jalvera.eyg.module.zqht;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.github.barteksc.pdfviewer.PDFView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodAgreementActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, so this field also records whether unbinding has already happened.
     */
    private PeriodAgreementActivity target;

    /**
     * These are held only so unbind can detach each listener; none of them is exposed to the
     * activity.
     */
    private View viewBtnBack;
    private View viewTitleRight;
    private View viewBtn1;
    private View viewBtn2;
    private View viewBtn3;
    private View viewBtnStatus2;
    private View viewBtnStatus3;
    private View viewBtnStatus4;

    public PeriodAgreementActivity_ViewBinding(PeriodAgreementActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // This view is both a bound field and a click target, so it is looked up once, then cast
        // for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTitleRight = view;
        // All listeners forward to the same onViewClicked, so the activity must tell the buttons
        // apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);

        // Both a PDF view and a WebView are bound; the activity decides which one is used.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.v_pdf, "field 'pdfView'", PDFView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.v_web, "field 'webView'", WebView.class);

        // The five status rows are only bound as fields; no click handling is attached to them
        // here.
        target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
        target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
        target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
        target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
        target.llStatus5 = Utils.findRequiredViewAsType(source, R.id.ll_status_5, "field 'llStatus5'", LinearLayout.class);

        // The back button has no field on the activity; this binding holds the only stored
        // reference to it.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
        viewBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
        viewBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_3, "method 'onViewClicked'");
        viewBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The status buttons are click-only like the ones above, and each gets its own listener
        // instance.
        view = Utils.findRequiredView(source, R.id.tv_btn_status_2, "method 'onViewClicked'");
        viewBtnStatus2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_status_3, "method 'onViewClicked'");
        viewBtnStatus3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_status_4, "method 'onViewClicked'");
        viewBtnStatus4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A binding can be released only once; after that target is null and any further call
        // fails here.
        if (target == null) throw new IllegalStateException();
        // The reference is copied to a local first, so the guard above catches repeated calls
        // while the fields below are still cleared through the local.
        PeriodAgreementActivity target = this.target;
        this.target = null;

        // Nulling the activity's view fields stops it from keeping the detached layout alive after
        // unbinding.
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.vLoad = null;
        target.pdfView = null;
        target.webView = null;
        target.llStatus1 = null;
        target.llStatus2 = null;
        target.llStatus3 = null;
        target.llStatus4 = null;
        target.llStatus5 = null;

        // Each anonymous listener captures the activity, so removing the listeners breaks the path
        // from the views back to it.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtn1.setOnClickListener(null);
        viewBtn1 = null;
        viewBtn2.setOnClickListener(null);
        viewBtn2 = null;
        viewBtn3.setOnClickListener(null);
        viewBtn3 = null;
        viewBtnStatus2.setOnClickListener(null);
        viewBtnStatus2 = null;
        viewBtnStatus3.setOnClickListener(null);
        viewBtnStatus3 = null;
        viewBtnStatus4.setOnClickListener(null);
        viewBtnStatus4 = null;
    }
}

/*
 * Shows the current contract as a web page or a downloaded PDF and collects what signing needs.
 * Attachment photos come from AdditionalActivity (request 11) and two signatures from SignActivity
 * (requests 12 and 13), each accepted only with result code 10 and counted on a badge. The
 * server's status picks which of five panels is shown. Submitting first uploads each signature
 * file that has no url yet, one per pass of submitOrUpload, then sends all urls through
 * editContract and opens SubmitFinishActivity on success. A separate button signs directly through
 * getContractSign.
 */
package com.jalvera.eyg.module.zqht;

import app.web.CookieHelper;
import app.web.UrlRouter;
import app.request.JsonCallback;
import app.api.ApiRequests;

import app.dialog2.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.github.barteksc.pdfviewer.PDFView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.tools.DownloadManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;

public class PeriodAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.v_pdf)
    PDFView pdfView;

    @BindView(R.id.v_web)
    WebView webView;

    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;

    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;

    @BindView(R.id.ll_status_3)
    LinearLayout llStatus3;

    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;

    @BindView(R.id.ll_status_5)
    LinearLayout llStatus5;

    private Badge badge1;
    private Badge badge2;
    private Badge badge3;

    private LoadingDialog loadingDialog;

    /**
     * Attachment urls returned by AdditionalActivity, which uploads them itself; they are passed
     * back when it reopens so it starts prefilled.
     */
    private String imagePath1;
    private String imagePath2;
    private String imagePath3;
    /**
     * Server urls of uploaded signatures; null means the matching signPath still has to be
     * uploaded.
     */
    private String signUrl1;
    private String signUrl2;
    /**
     * The "sign" extras returned by SignActivity, used as file paths by uploadSign.
     */
    private String signPath1;
    private String signPath2;

    public static void start(Context context) {
        Intent starter = new Intent(context, PeriodAgreementActivity.class);
        context.startActivity(starter);
    }

    private void initExtra() {

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_period_agreement);
        ButterKnife.bind(this);
        initBadges();
        initWebView();
        initExtra();
        // Loads the contract last, once views, badges and WebView are set up.
        loadContract();
    }

    private void initBadges() {
        tvTitleCenter.setText("账期电子合同");
        // Each badge sits on one of the three action buttons and shows how many results that
        // screen has returned.
        badge1 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_1))
                .setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badge2 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_2))
                .setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badge3 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_3))
                .setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
    }

    private final void initWebView() {
        // Configured before any page loads, since showContract calls loadUrl on this view.
        UrlRouter.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void showPdf(final String filePath) {
        pdfView.fromFile(new File(filePath)).defaultPage(0).enableAnnotationRendering(true)
                .password(null).load();
        pdfView.resetZoom();
    }

    private void downloadPdf(String url) {
        // A fresh name per download from the current time, inside the cache directory's pdf
        // folder, for example cache/pdf/<millis>.pdf.
        final String filePath = getCacheDir().getPath() + File.separator + "pdf" + File.separator + System.currentTimeMillis() + ".pdf";
        DownloadManager.getInstance().download(url, filePath, new DownloadManager.DownloadCallback() {
            @Override
            public void onFailure() {
                vLoad.showFail();
            }

            @Override
            public void onSuccess() {
                // The load view stays in its loading state until the PDF download finishes or
                // fails.
                vLoad.showContent();
                showPdf(filePath);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });
    }

    private void loadContract() {
        vLoad.showLoad();
        ApiRequests.getContract().submit(new JsonCallback<ResponseData<HashMap<String, String>>>() {

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    // Type and status are read as ints; a missing or non-numeric value makes
                    // parseInt throw inside this callback.
                    int type = Integer.parseInt(responseData.getContent().get("type"));
                    int status = Integer.parseInt(responseData.getContent().get("status"));
                    String url = responseData.getContent().get("contract");
                    showContract(type, status, url);
                } else {
                    vLoad.showFail();
                    ToastUtils.showToast(PeriodAgreementActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(PeriodAgreementActivity.this, "失败,请检查网络是否通畅");
                vLoad.showFail();
            }
        });
    }

    private void showContract(int type, int status, String data){
        //根据通片类型显示不同的view
        if (type == 1) {
            //h5通片
            vLoad.showContent();
            pdfView.setVisibility(View.GONE);
            // For a web contract, the app token goes both in a cookie for the URL's host and in a
            // request header. A malformed URL skips only the cookie. Types other than 1 and 2
            // leave both views and the load view unchanged.
            webView.setVisibility(View.VISIBLE);
            try {
                CookieHelper.setTokenCookie(this, new URL(data).getHost(), MyApp.getInstance().getToken());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            //加载web
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // max-age=0 asks for the page to be revalidated rather than served from cache.
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("hesytoken", MyApp.getInstance().getToken());
            webView.loadUrl(data, extraHeaders);
        } else if (type == 2) {
            //pdf通片
            pdfView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            downloadPdf(data);
        }
        //根据状态显示不同的view
        if (status == 0) {
            // Status n (0–4) shows only panel llStatus(n+1); any other value hides all five. Only
            // status 0 puts a label on the title-right action.
            llStatus1.setVisibility(View.VISIBLE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);
            tvTitleRight.setText("确认签署");
            tvTitleRight.setTextColor(Color.parseColor("#D81B60"));
        } else if (status == 1) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.VISIBLE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);
            tvTitleRight.setText("");
        } else if (status == 2) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.VISIBLE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);
            tvTitleRight.setText("");
        } else if (status == 3) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.VISIBLE);
            llStatus5.setVisibility(View.GONE);
            tvTitleRight.setText("");
        } else if (status == 4) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.VISIBLE);
            tvTitleRight.setText("");
        } else {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);
            tvTitleRight.setText("");
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_status_2, R.id.tv_btn_status_3, R.id.tv_btn_status_4})
    public void onViewClicked(View view) {
        // Request codes 11, 12 and 13 here must match the cases in onActivityResult.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                toSubmit();
                break;
            case R.id.tv_btn_status_3:
                submitDirectly();
                break;
            case R.id.tv_btn_1:
                // Passes the current urls so the attachment screen reopens with them prefilled.
                AdditionalActivity.start(this, 11, imagePath1, imagePath2, imagePath3);
                break;
            case R.id.tv_btn_2:
                // Passes the previous signature path, or null on the first visit.
                SignActivity.start(this, 1, 12, signPath1);
                break;
            case R.id.tv_btn_3:
                SignActivity.start(this, 2, 13, signPath2);
                break;
        }
    }

    private void submitDirectly() {
        // Created on first use and reused by both submit paths.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        ApiRequests.getContractSign().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode().equals("000000")) {
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                } else {
                    ToastUtils.showToast(PeriodAgreementActivity.this, responseData.getMessage());
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(PeriodAgreementActivity.this, "签章失败请重新签章");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                // The badge counts non-empty urls: img1 and img3 set with img2 empty gives 2.
                if (resultCode == 10 && data != null) {
                    imagePath1 = data.getStringExtra("img1");
                    imagePath2 = data.getStringExtra("img2");
                    imagePath3 = data.getStringExtra("img3");
                    int count = 0;
                    if (!TextUtils.isEmpty(imagePath1)) {
                        count++;
                    }
                    if (!TextUtils.isEmpty(imagePath2)) {
                        count++;
                    }
                    if (!TextUtils.isEmpty(imagePath3)) {
                        count++;
                    }
                    badge1.setBadgeNumber(count);
                }
                break;
            case 12:
                if (resultCode == 10 && data != null) {
                    signPath1 = data.getStringExtra("sign");
                    // A new signature clears the old url so submitOrUpload uploads the new file
                    // instead of reusing it.
                    signUrl1 = null;
                    if (!TextUtils.isEmpty(signPath1)) {
                        badge2.setBadgeNumber(1);
                    } else {
                        badge2.setBadgeNumber(0);
                    }
                }
                break;
            case 13:
                if (resultCode == 10 && data != null) {
                    signPath2 = data.getStringExtra("sign");
                    signUrl2 = null;
                    if (!TextUtils.isEmpty(signPath2)) {
                        badge3.setBadgeNumber(1);
                    } else {
                        badge3.setBadgeNumber(0);
                    }
                }
                break;
        }
    }

    public void toSubmit() {
        // The attachment and the guarantor signature are always required; the spouse signature is
        // required only when the spouse ID (imagePath2) is present.
        if (TextUtils.isEmpty(imagePath1)) {
            ToastUtils.showToast(this, "请在上传合同附件");
            return;
        }
        if (TextUtils.isEmpty(signPath1)) {
            ToastUtils.showToast(this, "请完成担保人签名");
            return;
        }
        if (!TextUtils.isEmpty(imagePath2) && TextUtils.isEmpty(signPath2)) {
            ToastUtils.showToast(this, "请完成担保人配偶签名");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        submitOrUpload();
    }

    /**
     * Each pass does at most one upload, and that upload's success calls back in, so the steps run
     * in order: signature 1, then signature 2 if a path exists, then submitContract. Urls kept
     * from an earlier attempt skip their upload, so a retry after a failed submit does not upload
     * them again.
     */
    private void submitOrUpload() {
        if (TextUtils.isEmpty(signUrl1)) {
            uploadSign(1);
        } else if (!TextUtils.isEmpty(signPath2)) {
            if (TextUtils.isEmpty(signUrl2)) {
                uploadSign(2);
            } else {
                submitContract();
            }
        } else {
            submitContract();
        }
    }

    private void uploadSign(final int type) {
        String path;
        if (type == 1) {
            path = signPath1;
        } else if (type == 2) {
            path = signPath2;
        } else {
            // A type other than 1 or 2 closes the dialog and stops the chain.
            loadingDialog.dismiss();
            ToastUtils.showToast(this, "提交错误");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            loadingDialog.dismiss();
            ToastUtils.showToast(this, "请完成担保人签名");
            return;
        }
        ApiRequests.uploadPicture(new File(path), 0).submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    if(type == 1){
                        // The first list element is taken as the url; get(0) throws if the list is
                        // empty.
                        signUrl1 = responseData.getContent().get(0);
                        submitOrUpload();
                    }else{
                        signUrl2 = responseData.getContent().get(0);
                        submitOrUpload();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(PeriodAgreementActivity.this, "提交失败请重新提交");
                }
            }

            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(PeriodAgreementActivity.this, "提交失败请重新提交");
            }
        });
    }

    private void submitContract(){
        // Repeats toSubmit's checks because this runs after asynchronous uploads; each failure
        // also closes the dialog opened by toSubmit.
        if(TextUtils.isEmpty(imagePath1)){
            ToastUtils.showToast(this, "请上传合同附件");
            loadingDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(signPath1)) {
            ToastUtils.showToast(this, "请完成担保人签名");
            loadingDialog.dismiss();
            return;
        }
        // imagePath2, imagePath3 and signUrl2 may be null when the optional parts were skipped.
        ApiRequests.editContract(imagePath1, signUrl1, imagePath2, signUrl2, imagePath3)
                .submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if(responseData.getCode().equals("000000")){
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                }else{
                    loadingDialog.dismiss();
                    ToastUtils.showToast(PeriodAgreementActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(PeriodAgreementActivity.this, "提交失败请重新提交");
            }
        });
    }
}

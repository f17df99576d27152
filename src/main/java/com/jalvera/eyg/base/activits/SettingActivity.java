/*
 * Runs the settings screen for the signed-in user. It loads the user's contact record and the
 * remote version status, fills the views with them, and sends each tap to another screen or
 * action. The loaded UserInfo is the shared state: showUserInfo stores it, the click handler reads
 * it, logout clears it, and saveContactInfo writes edited fields back to it and to the server when
 * the activity stops. loadUserInfo runs at creation and again on resume only after a four-second
 * gap, timed by lastRefreshTime.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.UserInfo;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.clear_user.ClearXUserActivity;
import com.jalvera.eyg.module.msg_user.UserMsgListActivity;
import com.jalvera.eyg.module.news.NewsActivity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.web.CommonWebActivity;

import app.dialog2.LoadingDialog;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.core.VersionChecker;
import app.request.JsonCallback;

import app.util.ToastUtils;

import app.event.Tracker;

/**
 * 我的 设置
 */

public class SettingActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initContent, so no view field may be read before that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.et_email)
    EditText etEmail;


    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_qq)
    EditText etQq;

    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tjm)
    LinearLayout llTjm;
    @BindView(R.id.tv_tjm)
    TextView tvTjm;

    /**
     * Created on the first logout and null until then, which is why each callback checks it before
     * dismissing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Launches this screen with a plain intent and no extra flags, so the caller's context must be
     * able to start activities.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Last record shown; null until the first successful load and again after logout, and each
     * reader checks for that.
     */
    private UserInfo userInfo;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind, and bind must finish before
        // initTitleBar and the loaders touch any view.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        loadUserInfo();
    }

    private void initData() {
    }


    /**
     * Reads the installed package's versionName through the package manager; if the own package is
     * not found, the exception is only printed and the initial blank value is returned.
     */
    public String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private long lastRefreshTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Throttle: initContent's loadUserInfo stamps lastRefreshTime, so the first resume after
        // creation usually skips. For example, stamped at t=10000, a resume at t=12500 gives 2500,
        // which is not above 4000, so there is no reload; at t=15000 the gap of 5000 reloads.
        if (System.currentTimeMillis() - lastRefreshTime > 4000) {
            loadUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveContactInfo();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_logout, R.id.ll_address, R.id.ll_psd, R.id.ll_version,
            R.id.ll_clear, R.id.tv_phone, R.id.tv_tjm_btn, R.id.tv_weixin, R.id.iv_weixin_right,
            R.id.set_qindan_lyout,R.id.set_sanfang_lyout,R.id.set_xx_lyout, R.id.tv_tjm})
    public void onViewClicked(View view) {
        // The switch handles each id in the @OnClick list; stacked cases let two ids run the same
        // action.
        switch (view.getId()) {
            case R.id.tv_tjm:
            case R.id.tv_tjm_btn:   // 推荐码
                // Copying waits until a record has loaded, since the code comes from userInfo.
                if (userInfo!=null){
                    PayHelper.copyToClipboard(SettingActivity.this, userInfo.getInvitationCode());
                    ToastUtils.showToast(SettingActivity.this, "");
                }
                break;
            case R.id.set_sanfang_lyout:  // 第三方
                CommonWebActivity.start(SettingActivity.this, "");
                break;
            case R.id.set_xx_lyout:   // 消息
                NewsActivity.start(SettingActivity.this);
                break;
            case R.id.set_qindan_lyout:    // 亲单
                UserMsgListActivity.start(SettingActivity.this);
                break;
            case R.id.iv_phone_right:
            case R.id.tv_phone:   // 绑定手机号   后面 > 也是
                BindPhoneActivity.start(SettingActivity.this);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_clear:   // 账户注销
                ClearXUserActivity.start(SettingActivity.this);
                break;
            case R.id.tv_weixin:
            case R.id.iv_weixin_right:// 绑定微信
                if (userInfo!=null) {
                    // Picks the mode passed to WXBindActivity: 0 when getBindWechat is exactly the
                    // empty string, 1 otherwise, including null, because "".equals(null) is false.
                    if ("".equals(userInfo.getBindWechat())) {
                        WXBindActivity.start(SettingActivity.this, 0, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    } else {
                        WXBindActivity.start(SettingActivity.this, 1, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    }
                }
                break;
            case R.id.tv_btn_logout:  // 退出登录
                logout();
                break;
            case R.id.ll_address:
                AddressActivity.start(SettingActivity.this);
                break;
            case R.id.ll_psd:
                UpdatePsdActivity.start(SettingActivity.this);
                break;
            case R.id.ll_version:   // 版本更新
                // Uses the cached result when it is under 40 seconds old. For example, with the
                // last check at t=0, a tap at t=30000 reads the cache and a tap at t=45000 runs a
                // new check. A null cache always forces a check, so version is dereferenced below
                // only when non-null.
                VersionChecker.VersionInfo version = VersionChecker.getInstance().getCachedVersion();
                if (System.currentTimeMillis() - VersionChecker.getInstance().getLastCheckTime() >
                        40000L || version == null) {
                    VersionChecker.getInstance().check(2, new VersionChecker.Callback() {
                        @Override
                        public void onSuccess(VersionChecker.VersionInfo version) {
                            if (version.hasUpdate) {
                                DiaLogActivtiy.start(SettingActivity.this);
                            }else {
                                ToastUtils.showToast(SettingActivity.this, "");
                            }
                        }

                        @Override
                        public void onFail(String errMsg) {
                            ToastUtils.showToast(SettingActivity.this, errMsg);
                        }
                    });
                    // Returns so the cached-result branch below does not also run on the null or
                    // stale value.
                    return;
                }
                if (version.hasUpdate) {
                    DiaLogActivtiy.start(SettingActivity.this);
                } else {
                    ToastUtils.showToast(SettingActivity.this, "");
                }
                break;
        }
    }

    /**
     * The binding's long-press listener returns true, so a long press on this row does not also
     * trigger the version click.
     */
    @OnLongClick(R.id.ll_version)
    public void onViewLongClicked(View view) {
        if (view.getId() == R.id.ll_version) {
            JumpRouter.openByType(this, 5, "");
        }
    }


    private void initTitleBar() {
        tvTitleCenter.setText("");
    }

    /**
     * 退出登录
     */
    public void logout() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(SettingActivity.this);
        }
        loadingDialog.show();
        // Sends the current token to the logout request; both callbacks dismiss the dialog so it
        // does not stay up after either outcome.
        ApiRequests.logoutUser(MyApp.getInstance().getToken()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> resp) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Only response code 000000 takes the sign-out path; any other code shows the
                // server's message and keeps the session.
                if (resp.getCode().equals("000000")) {
                    // userInfo is cleared first so the saveContactInfo call from the coming onStop
                    // returns early instead of sending contact data. Then the token is dropped,
                    // every activity but the main one is finished, and MainActivity starts with
                    // argument 0.
                    userInfo = null;
                    MyApp.getInstance().setToken(null);
                    ToastUtils.showToast(SettingActivity.this, "");
                    ActivityStack.finishAllExceptMain();
                    Tracker.postCode(555);
                    MainActivity.start(SettingActivity.this,0);
                } else {
                    ToastUtils.showToast(SettingActivity.this, resp.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(SettingActivity.this, "");
            }
        });
    }

    /**
     * 保存联系方式
     */
    public void saveContactInfo() {
        // With nothing loaded there is nothing to compare against, so edits made before the first
        // load are not sent.
        if (userInfo == null) {
            return;
        }
        // Each field is trimmed and compared with the stored value. A null stored value never
        // equals the text, so it counts as a change even for an empty field. The record is updated
        // before the request, so it keeps the new values even if the request fails.
        boolean isCommit = false;
        if (!etContact.getText().toString().trim().equals(userInfo.getContactNumber())) {
            userInfo.setContactNumber(etContact.getText().toString().trim());
            isCommit = true;
        }
        if (!etEmail.getText().toString().trim().equals(userInfo.getEmail())) {
            userInfo.setEmail(etEmail.getText().toString().trim());
            isCommit = true;
        }
        if (!etQq.getText().toString().trim().equals(userInfo.getQq())) {
            userInfo.setQq(etQq.getText().toString().trim());
            isCommit = true;
        }

        // No request when all three fields match; stopping without editing sends nothing.
        if (!isCommit) {
            return;
        }
        // Sends all three values, not only the changed ones; success is silent, and only a
        // non-000000 code or a failure shows a toast.
        ApiRequests.updateContact(userInfo.getContactNumber(), userInfo.getEmail(), userInfo.getQq())
                .submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> resp) {
                        if (!resp.getCode().equals("000000")) {
                            ToastUtils.showToast(SettingActivity.this, "");
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        ToastUtils.showToast(SettingActivity.this, "");
                    }
                });
    }

    /**
     * 获取联系方式and 版本更新
     */
    private void loadUserInfo() {
        // Stamped when the request starts, not when it returns, so the onResume throttle counts
        // from the start.
        lastRefreshTime = System.currentTimeMillis();
        ApiRequests.getContactInfo().submit(new JsonCallback<ResponseData<UserInfo>>() {
            @Override
            public void onSuccess(ResponseData<UserInfo> resp) {
                // The dialog is the one logout creates; this only dismisses it if it exists.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (resp.getCode().equals("000000")) {
                    showUserInfo(resp.getContent());
                } else {
                    ToastUtils.showToast(SettingActivity.this, resp.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(SettingActivity.this, "");
            }
        });
        // Starts without waiting for the contact request's callback.
        loadVersionInfo();
    }

    private void loadVersionInfo() {
        // The installed version appears at once; the remote check only sets the status text beside
        // it.
        tvVersion.setText(getVersionName(this));
        // Unlike the version-row tap, this checks every time user info loads, with no cache-age
        // test.
        VersionChecker.getInstance().check(2, new VersionChecker.Callback() {
            @Override
            public void onSuccess(VersionChecker.VersionInfo version) {
                if (version.hasUpdate) {
                    tvVersionInfo.setText("");
                } else {
                    tvVersionInfo.setText("");
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showToast(SettingActivity.this, errMsg);
            }
        });
    }

    /**
     * 显示界面
     */
    public void showUserInfo(UserInfo userInfo) {
        // The parameter shadows the field; storing it here is what lets the click handlers and
        // saveContactInfo see the new record.
        this.userInfo = userInfo;
        tvName.setText(userInfo.getUserName());

        if (userInfo.getVip() == 1) {
            tvStatus.setText("");
        } else {
            tvStatus.setText("");
        }

        // An empty server value leaves an edit field as it was, so earlier text stays and
        // saveContactInfo will compare it against that empty stored value.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }

        if (!TextUtils.isEmpty(userInfo.getQq())) {
            etQq.setText(userInfo.getQq());
        }

        if (!TextUtils.isEmpty(userInfo.getContactNumber())) {
            etContact.setText(userInfo.getContactNumber());
        }

        tvPhone.setText(userInfo.getBindMobile());

        // The row shows only when the code has non-whitespace content: "  AB12 " shows as "AB12",
        // while null or "   " hides it.
        if (!TextUtils.isEmpty(userInfo.getInvitationCode()) && !TextUtils.isEmpty(userInfo.getInvitationCode().trim())){
            llTjm.setVisibility(View.VISIBLE);
            tvTjm.setText(userInfo.getInvitationCode().trim());
        }else {
            llTjm.setVisibility(View.GONE);
        }

        // Only the text colour depends on the value, lighter grey when it is exactly empty and
        // darker otherwise; both branches set the same text.
        if ("".equals(userInfo.getBindWechat())){
            tvWeixin.setTextColor(Color.parseColor("#999999"));
            tvWeixin.setText(""+userInfo.getBindWechat());
        }else {
            tvWeixin.setTextColor(Color.parseColor("#333333"));
            tvWeixin.setText(""+userInfo.getBindWechat());
        }

    }
}

/*
 * Receives callbacks from the WeChat SDK and turns them into app actions: authorization results
 * for login or account binding, and mini-program launch results. onCreate and onNewIntent pass the
 * incoming intent to the IWXAPI, which calls back onResp, and onResp routes each result by its
 * type and, for auth, by its state string. A successful auth sends the returned code to the
 * server, and the server's reply decides whether to store a token, open the binding screen, or
 * post an event. Most paths end by finishing this activity.
 */
package com.jalvera.eyg.wxapi;

import app.dialog2.LoadingDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.LoginBindActivity;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.base.PayResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.request.JsonCallback;

import java.util.HashMap;

import app.util.ToastUtils;
import app.bus.EventBusHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onActivityResult and onNewIntent both use it, so they rely on onCreate
     * having run first.
     */
    private IWXAPI wxApi;
    /**
     * Created lazily on the first successful auth and then reused. It is shown before each server
     * call and dismissed in the login callbacks.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the returned intent to the SDK so that any response it carries reaches onResp.
        wxApi.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with ActivityStack.remove in onDestroy, so the stack holds this activity only
        // while it is alive.
        ActivityStack.push(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");
        try {
            // handleIntent returns false when the intent is not an SDK callback, and the activity
            // then closes instead of staying blank. If handleIntent throws, the exception is only
            // printed and the activity stays open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this newer one.
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    private void handleLoginResult(SendAuth.Resp resp) {
        // Only ERR_OK reaches the server. Denied, cancelled and every other code show a toast and
        // close.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                // The one-time auth code from WeChat is sent to the server to be exchanged for a
                // login.
                ApiRequests.loginWithWechatCode(resp.code).submit(new JsonCallback<ResponseData<HashMap<String,String>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(WXEntryActivity.this, "");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String,String>> t) {
                        loadingDialog.dismiss();
                        // With "000000" and a non-empty token, the token is stored, the stack is
                        // cleared and MainActivity opens with 0. "100003" leads to binding. Any
                        // other code shows the server's message and closes.
                        if (t.getCode().equals("000000")) {
                            String token = t.getContent().get("token");
                            if (TextUtils.isEmpty(token)) {
                                finish();
                                ToastUtils.showToast(WXEntryActivity.this, "");
                            } else {
                                MyApp.getInstance().setToken(token);
                                ActivityStack.finishAll();
                                MainActivity.start(WXEntryActivity.this, 0);
                            }
                        } else if (t.getCode().equals("100003")){
                            // Both openid and unionid must be non-empty before the binding screen
                            // opens; if either is missing, the flow stops here.
                            if(TextUtils.isEmpty(t.getContent().get("openid"))|| TextUtils.isEmpty(t.getContent().get("unionid"))){
                                finish();
                                ToastUtils.showToast(WXEntryActivity.this, "");
                                return;
                            }

                            // The whole content map is serialized, not just the two ids, so any
                            // other fields the server returned also reach LoginBindActivity.
                            String wechatInfo = JSON.toJSONString(t.getContent());
                            if(TextUtils.isEmpty(wechatInfo)){
                                finish();
                                ToastUtils.showToast(WXEntryActivity.this, "");
                                return;
                            }
                            LoginBindActivity.start(WXEntryActivity.this, wechatInfo);
                            finish();
                        } else {
                            ToastUtils.showToast(WXEntryActivity.this, t.getMessage());
                            finish();
                        }
                    }
                });
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(this, "");
                finish();
                break;
            default:
                ToastUtils.showToast(this, "");
                finish();
                break;
        }
    }

    /**
     * Mirrors handleLoginResult, but the server binds the code instead of logging in, and success
     * is announced on the event bus rather than by navigating.
     */
    private void handleBindResult(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                ApiRequests.bindWechat(resp.code).submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        ToastUtils.showToast(WXEntryActivity.this, "");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> t) {
                        if (t.getCode().equals("000000")) {
                            // Posts MessageEvent(4) for bus subscribers and then closes, so the
                            // caller learns of the bind through the event and not through a result
                            // intent.
                            EventBusHelper.getInstance().post(new MessageEvent(4));
                            finish();
                        } else {
                            ToastUtils.showToast(WXEntryActivity.this, t.getMessage());
                            finish();
                        }
                    }
                });
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(this, "");
                finish();
                break;
            default:
                ToastUtils.showToast(this, "");
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; nothing else is done with them.
        Log.d("baseReq:", JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only type and error code are logged; the response may carry the auth code
        Log.d("resp:", "type = " + resp.getType() + ", errCode = " + resp.errCode);
        // SENDAUTH responses are split by the state string given when auth was requested. An
        // unknown state closes the activity without any toast.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            if ("wechat_login".equals(sendAuthResp.state)) {
                handleLoginResult(sendAuthResp);
            } else if ("wechat_bind".equals(sendAuthResp.state)) {
                handleBindResult(sendAuthResp);
            } else {
                finish();
            }
        } else if(resp.getType() == 19){
            JSONObject jsonObject = JSON.parseObject(((WXLaunchMiniProgram.Resp)resp).extMsg);
            if(jsonObject != null && "20".equals(jsonObject.getString("status"))){
                EventBusHelper.getInstance().post(new PayResult(1,""));
            }else{
                EventBusHelper.getInstance().post(new PayResult(0,""));
            }
            finish();
        } else {
            // Any other response type closes the activity without posting anything.
            finish();
        }
    }
}

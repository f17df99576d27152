/*
 * Receives WeChat payment results and mini-program launch results and reports them on the event
 * bus as PayResult, with 1 for success and 0 otherwise. initContent passes the launching intent to
 * the SDK, onNewIntent does the same for later intents, and onResp finishes the activity after
 * handling.
 */
package com.jalvera.eyg.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bus.EventBusHelper;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp", "onPayFinish, errCode = " + resp.errCode);
        // Type 19 is read the same way as in WXEntryActivity, with extMsg status "20" counting as
        // success.
        if(resp.getType() == 19){
            JSONObject jsonObject = JSON.parseObject(((WXLaunchMiniProgram.Resp)resp).extMsg);
            if(jsonObject != null && "20".equals(jsonObject.getString("status"))){
                EventBusHelper.getInstance().post(new PayResult(1,""));
            }else{
                EventBusHelper.getInstance().post(new PayResult(0,""));
            }
        }else if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 means the payment succeeded. Failed or cancelled payments both post
            // PayResult(0).
            if(resp.errCode==0) {
                EventBusHelper.getInstance().post(new PayResult(1, ""));
            } else {
                EventBusHelper.getInstance().post(new PayResult(0, ""));
            }
        }
        // Runs for every response type, including types matching neither branch, which close
        // without posting a result.
        finish();
    }
}

/*
 * Handles the room-info response for LiveEnterManager: it hides the loading view, checks the
 * result and either enters the room directly or asks for a nickname first through a popup whose
 * NicknameCallback completes the entry.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.module.live_zb.pop.LiveNinamkPop;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.request.JsonCallback;

import app.util.ToastUtils;

class RoomInfoCallback extends JsonCallback<ResponseData<VideoDelBean>> {

    final LiveEnterManager manager;
    final Context context;

    RoomInfoCallback(LiveEnterManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFailure(ERR err) {
        // Failures show the error's message as a toast.
        ToastUtils.showToast(context, err.msg);
        manager.hideLoading(); // 隐藏 loading
    }

    @Override
    public void onSuccess(ResponseData<VideoDelBean> rdata) {
        // The loading view is hidden before the code check, so it closes on every successful
        // response.
        manager.hideLoading(); // 隐藏 loading
        if (rdata.getCode().equals("000000")) {
            VideoDelBean vdb = rdata.getContent();
            if (vdb != null) {
                // 判断是否可以播放
                if (vdb.status == 1 && !TextUtils.isEmpty(vdb.url.play_flv)) {
                    // Entry needs both the is_set_nickname flag and a non-empty nickname;
                    // otherwise the nickname popup is shown.
                    if (vdb.is_set_nickname && !TextUtils.isEmpty(vdb.user_nickname)) {
                        manager.enterRoom(context, vdb); // 进入房间
                    } else {
                        // 弹窗让用户输入昵称
                        BaseXPopup baseXPopup = new LiveNinamkPop(context);
                        baseXPopup.setOnViewChangeListener(new NicknameCallback(this, vdb));
                        baseXPopup.showPopup();
                    }
                }
            }
        } else {
            ToastUtils.showToast(context, rdata.getMessage());
        }
    }

}

/*
 * Receives the nickname entered in the popup, stores it on the room bean and enters the room
 * through the owning callback's manager and context.
 */
package com.jalvera.eyg.module.live_zb.tools;

import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

class NicknameCallback implements OnViewChangeListener {


    final RoomInfoCallback owner;
    final VideoDelBean bean;

    NicknameCallback(RoomInfoCallback owner, VideoDelBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onViewChange(int i, Object... objs) {
        // Expects the first argument to be a String; any other type throws ClassCastException, and
        // the index argument is ignored.
        bean.user_nickname = (String) objs[0];
        owner.manager.enterRoom(owner.context, bean); // 进入房间
    }

}

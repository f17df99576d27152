/*
 * Shows a four-column grid of gifts fetched from the server in a popup. Tapping a row marks it as
 * the single checked gift, and tapping its confirm control sends a like event to the room's IM
 * group. The adapter is built over an empty list in onViewInflated, and onInitListeners attaches
 * it and starts the first load. The click handler set in onInitData reads positions from the
 * liwuList field.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.im.IMManager;
import app.request.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.module.live_zb.adapter.LiveLiwuAdapter;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

import live.GiftMessage;
import live.LiveEvent;
import live.LikeParams;

public class LiveLiwuPop extends BaseXPopup {
    private LiveLiwuAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Data shown by the adapter. loadList swaps in the server's list and hands the same reference
     * to the adapter, so click positions index the list that is on screen.
     */
    private List<GiftMessage> liwuList;

    public LiveLiwuPop(Context context) {
        super(context, 1);
    }

    /**
     * Starts a reload but returns whatever list is held now. The fetch is asynchronous, so the
     * caller gets the previous load and the new data reaches the adapter later.
     */
    public List<GiftMessage> getLiwuList() {
        loadList();
        return liwuList;
    }

    private void loadList() {
        ApiRequests.listLiveGifts().submit(new JsonCallback<ResponseData<List<GiftMessage>>>() {
            @Override
            public void onSuccess(ResponseData<List<GiftMessage>> response) {
                // Only a "000000" code replaces the list; other codes and failures leave the
                // current list in place.
                if (response.getCode().equals("000000")) {
                    liwuList=response.getContent();
                    adapter.setNewData(liwuList);
                }
            }

            @Override
            public void onFailure(ERR err) {
            }
        });
    }

    /**
     * Wraps the gift id and the current room's group id in a LikeParams payload of type
     * liveRoomLike. It sends the payload to the room robot through the IM manager and returns the
     * same event to the caller. It relies on LivePlayManager holding a video bean.
     */
    public LiveEvent sendLike(GiftMessage giftBean) {
        LiveEvent event = new LiveEvent<>();
        LikeParams like = new LikeParams();
        like.groupId = "" + LivePlayManager.getInstance().getVideoBean().im_group;
        like.giftId = "" + giftBean.id;
        event.data = like;
        event.type = "liveRoomLike";

        //发送点赞消息
        IMManager.getInstance().sendAtMessage(
                LivePlayManager.getInstance().getVideoBean().robot,
                LivePlayManager.getInstance().getVideoBean().im_group,
                event);
        return event;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        liwuList = new ArrayList<>();
        adapter = new LiveLiwuAdapter(liwuList);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.re_liwu_line) {
                    // Clearing every flag before setting one keeps at most one gift checked.
                    // notifyDataSetChanged redraws all rows so the old selection loses its
                    // highlight.
                    for (int i = 0; i < liwuList.size(); i++) {
                        liwuList.get(i).checked = false;
                    }
                    liwuList.get(position).checked = true;
                    adapter.notifyDataSetChanged();
                } else if (id == R.id.re_liwu_ok) {
                    sendLike(liwuList.get(position));
                }
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        recyclerView = (RecyclerView) findViewById(R.id.pop_liwu_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        loadList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_live_liwu;
    }
}

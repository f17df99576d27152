/*
 * Runs the viewer screen of a live room. On each resume it binds the layout's views once and fills
 * the counters, cover and background from the shared LivePlayManager video bean. It loads chat
 * history on the first pass only, then starts playback and wires the click handlers. Playback,
 * socket, chat and popup callbacks arrive through onLiveStateChanged, onSocketEvent, onReceiveMsg
 * and onViewChange, which update the bean and the matching views. Leaving goes through an exit
 * popup that either finishes the screen or, with overlay permission, hands the player to a
 * floating window; the exiting flag then tells onDestroy whether to release playback.
 */
package com.jalvera.eyg.module.live_zb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.permissionx.guolindev.request.ExplainScope;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.bean.live_bean.MsgHttpInfo;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.bean.live_bean.XMsgBean;
import com.jalvera.eyg.module.live_zb.pop.LiveLiwuPop;
import com.jalvera.eyg.module.live_zb.pop.LiveNinamkPop;
import com.jalvera.eyg.module.live_zb.pop.LiveOutPop;
import com.jalvera.eyg.module.live_zb.pop.LiveShopListPop;
import com.jalvera.eyg.module.live_zb.pop.LiveToolPop;
import com.jalvera.eyg.module.live_zb.pop.PlayAddPop;
import com.jalvera.eyg.module.live_zb.tishi_act.LiveTsActivity;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;
import com.jalvera.eyg.module.live_zb.tools.SoftKeyboardPopup;
import com.jalvera.eyg.module.live_zb.tools.ViewAnimators;
import com.jalvera.eyg.module.live_zb.tools.ax.KsgLikeView;
import com.jalvera.eyg.module.live_zb.view.LiveEdtView;
import com.jalvera.eyg.module.live_zb.view.LiveGiftView;
import com.jalvera.eyg.module.live_zb.view.LiveJshbView;
import com.jalvera.eyg.module.live_zb.view.LiveMsgView;
import com.jalvera.eyg.module.live_zb.view.LiveShopUpView;
import com.jalvera.eyg.tools.ShareUtils;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import callback.PermissionResultCallback;

import permission.PermissionBuilder;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import live.CoverChangedMessage;
import live.ForbiddenMessage;
import live.GoodsInfoEvent;
import live.GoodsListEvent;
import live.LiveEvent;
import live.OnlineStatusMessage;
import live.RedRainDelayMessage;
import live.ShopItemEvent;

import log.Logger;

/**
 * Viewer activity whose layout, live container and red-rain container ids come from the three
 * getters at the end; it registers itself as the change listener of the shop-list, gift and
 * add-to-cart popups.
 */
public class TLivePayActivity extends TBaseLiveActivity {
    private FrameLayout liveLayout;
    private LiveMsgView msgView;
    private LiveJshbView jshbView;
    private LiveGiftView giftView;
    private LiveEdtView edtView;
    private ImageView coverImage, butImage, popImage, backImage;
    private RelativeLayout colorLayout, liwuLayout;
    private TextView editText, likeNumText, viewerNumText,shopNumText;
    private FrameLayout shopLayout, danmLayout;
    private LiveShopUpView shopUpView;

    private KsgLikeView likeView;
    private ImageView likeImage, danmImage;

    /**
     * exiting is true only after exitWithFloatView, so onDestroy keeps playback alive for the
     * floating window; editing marks that the keyboard was opened from the chat bar, and only then
     * do keyboard height changes move edtView.
     */
    private boolean exiting, editing;
    /**
     * Created in initViews when a video bean exists, or later by the shop button or socket event
     * 41; null until one of those runs.
     */
    private LiveShopListPop shopListPop;
    private LiveLiwuPop liwuPop;

    /**
     * Muting disables taps on the chat bar and swaps its hint text; unmuting re-enables taps even
     * before live state 100 or 101 has arrived.
     */
    private void setInputMuted(boolean muted) {
        if (muted) {
            editText.setClickable(false);
            editText.setHint("很抱歉,您当前已被禁言");
        } else {
            editText.setClickable(true);
            editText.setHint("说点什么...");
        }
    }


    /**
     * Order matters: the player view is detached from liveLayout before the float view is shown,
     * and exiting is set before finish so onDestroy skips releaseLive and playback continues in
     * the floating window.
     */
    private void exitWithFloatView() {
        exiting = true;
        liveLayout.removeAllViews();
        LivePlayManager.getInstance().showFloatView();
        finish();
    }

    /**
     * Plain exit: exiting stays false, so onDestroy releases playback.
     */
    private void exitLive() {
        exiting = false;
        finish();
    }

    /**
     * 设置事件
     */
    private void setupListeners() {



        // Tool menu codes: 100 shares the room, 101 opens a nickname popup, 102 opens
        // LiveTsActivity; any other code is ignored.
        popImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BaseXPopup tempPop = new LiveToolPop(TLivePayActivity.this);
                tempPop.setOnViewChangeListener(new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int e, Object... data) {
                        switch (e) {
                            case 100:
                                shareLive();

                                break;
                            case 101:
                                BaseXPopup nmPop = new LiveNinamkPop(TLivePayActivity.this);
                                nmPop.setOnViewChangeListener(new OnViewChangeListener() {
                                    @Override
                                    public void onViewChange(int e, Object... data) {
                                        // data[0] must be a String; the new nickname is only
                                        // stored on the shared video bean, and no request is made
                                        // here.
                                        LivePlayManager.getInstance().getVideoBean().user_nickname = (String) data[0];
                                    }
                                });
                                nmPop.showPopup();
                                break;
                            case 102:
                                LiveTsActivity.start(TLivePayActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                });

                tempPop.showPopup();
            }
        });
        liwuLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.log(liwuPop.getLiwuList());
                    // Shows a toast instead of the gift popup while the popup is missing or its
                    // gift list is still empty.
                    if (liwuPop == null || ListUtils.isEmpty(liwuPop.getLiwuList())){
                        ToastUtils.showToast(TLivePayActivity.this, "礼物准备中");
                        return;
                    }
                    liwuPop.showPopup();

            }
        });
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap pulses the button and adds one floating like; the like counter text is
                // not changed here.
                ViewAnimators.pulse(likeImage);
                likeView.addLike();
            }
        });

        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the popup if initViews had no video bean to build it, but this path does
                // not register the activity as its listener. An empty list shows a toast and
                // resets the count to 0 instead of opening the popup.
                if (shopListPop == null) {
                    shopListPop = new LiveShopListPop(TLivePayActivity.this, LivePlayManager.getInstance().getVideoBean().goods_title, LivePlayManager.getInstance().getVideoBean().id);
                }
                if (shopListPop.isListEmpty()){
                    ToastUtils.showToast(TLivePayActivity.this, "暂无直播售卖商品");
                    shopNumText.setText("0");
                    return;
                }
                shopListPop.showPopup();

                onShopListShown();
            }
        });
        danmLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Toggles danmaku by passing the inverse of the current visibility, together with
                // danmImage.
                msgView.setDanmakuVisible(!msgView.getDmVis(), danmImage);
            }
        });
        backImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        editText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // editing is set before the keyboard opens so the keyboard listener below knows to
                // lift edtView.
                editing = true;
                edtView.showInput(TLivePayActivity.this);
            }
        });
        edtView.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int e, Object... data) {
                // data[0] must be the typed text as a String; it is passed to sendMsg unchanged.
                String cmd = (String) data[0];
                sendMsg(cmd);
            }
        });
        // A new keyboard watcher is created on every initViews call, which means on every resume.
        new SoftKeyboardPopup(this)
                .show()
                .setListener(new SoftKeyboardPopup.OnKeyboardHeightListener() {
                    @Override
                    public void onHeightChanged(int height) {
                        // For a height of 900, 900 > 300 counts as open and slides edtView up by
                        // 900 in 150 ms. A height of 0 gives 0 > 0, which counts as closed and
                        // resets editing, clears focus, undoes the translation and hides edtView.
                        boolean open = (height > (height / 3));
                        if (open) {
                            if (editing) {
                                edtView.setVisibility(View.VISIBLE);
                                ViewAnimators.slideY(edtView, 0, -height, 150).start();
                            }
                        } else {
                            if (editing) {
                                editing = false;
                                edtView.getEdt().clearFocus();
                                edtView.setTranslationY(0);
                                edtView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }
    private void shareLive() {
        // Loads the share icon as a 100-pixel bitmap through the app context, then shares the room
        // id and title to WeChat with that bitmap as the thumbnail. Sharing happens only in
        // onResourceReady, so nothing is shared if the load fails.
        Glide.with(MyApp.getAppContext())
                .asBitmap()
                .override(100)
                .load(R.drawable.icon_zb_fx)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ShareUtils.shareToWeChat(TLivePayActivity.this, "YOUR_WX_APP_ID", "http://live.example:10001/#/pages/liveBro/shareLiveBro?room_id="+ LivePlayManager.getInstance().getVideoBean().id, LivePlayManager.getInstance().getVideoBean().title, "直播专属福利，爆款优惠享不停", resource);
                    }
                });

    }
    /**
     * 启动活动
     */
    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such
        // as the application.
        Intent intent = new Intent(context, TLivePayActivity.class);
        //添加新任务到栈顶
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // firstInit is true only on the first resume, so view lookup and history loading happen
        // once. The counters, images, playback start, popups and listeners below are refreshed on
        // every resume.
        boolean firstInit = liveLayout == null;
        if (liveLayout == null) {
            liveLayout = findViewById(R.id.tlive_live_lyout);
            coverImage = findViewById(R.id.tlive_fm);
            editText = findViewById(R.id.tlive_edt_txt);
            colorLayout = findViewById(R.id.tlive_but_color);
            butImage = findViewById(R.id.tlive_but_img);
            popImage = findViewById(R.id.tlive_live_pop);
            msgView = findViewById(R.id.tlive_msg_view);
            giftView = findViewById(R.id.tlive_gift_view);
            edtView = findViewById(R.id.tlive_edt_view);
            jshbView = findViewById(R.id.tlive_jshb_view);
            shopUpView = findViewById(R.id.tlive_shop_view);
            shopUpView.setOnViewChangeListener(this);
            likeNumText = findViewById(R.id.tlive_dianzan_num);
            viewerNumText = findViewById(R.id.tlive_guankan_num);
            shopNumText = findViewById(R.id.tive_spnum);
            shopLayout = findViewById(R.id.tlive_shop);
            liwuLayout = findViewById(R.id.tlive_liwu);
            danmLayout = findViewById(R.id.tlive_danm);
            danmImage = findViewById(R.id.tlive_danm_img);
            msgView.setDanmakuVisible(true, danmImage);
            backImage = findViewById(R.id.tlive_live_back);

            likeView = findViewById(R.id.tlive_dianz_lyout);
            likeView.setLikeImages(R.drawable.icon_ax_ok, R.drawable.icon_ax_no);
            likeImage = findViewById(R.id.tlive_dianzan);

        }
        // Everything in this block needs the shared video bean; without one, counters and cover
        // keep their previous values and playback is not started.
        if (LivePlayManager.getInstance().getVideoBean() != null) {
            likeNumText.setText(LivePlayManager.getInstance().getVideoBean().give_like_num+"次点赞");
            viewerNumText.setText(LivePlayManager.getInstance().getVideoBean().online+"人观看");
            jshbView.refresh();

            ImageLoader.load(coverImage, LivePlayManager.getInstance().getVideoBean().room_cover);
            ImageLoader.load(butImage, LivePlayManager.getInstance().getVideoBean().bg_img);
            // Chat input stays disabled until onLiveStateChanged reports code 100 or 101.
            editText.setClickable(false);
            if (firstInit)
                loadHistoryMsg(LivePlayManager.getInstance().getVideoBean().id);
            startLive();
        }

        // autoScroll decides whether the cover is shown over the player; onLiveStateChanged clears
        // it when playback starts and sets it when the live ends.
        if (LivePlayManager.getInstance().autoScroll) {
            coverImage.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.GONE);
        }
        if (LivePlayManager.getInstance().getVideoBean() != null) {
            shopListPop = new LiveShopListPop(this, LivePlayManager.getInstance().getVideoBean().goods_title, LivePlayManager.getInstance().getVideoBean().id);
            shopListPop.setOnViewChangeListener(this);
        }
        // The gift popup is recreated on each resume, replacing the previous instance. exiting is
        // reset last so that a resumed screen releases playback normally on destroy.
        liwuPop =new LiveLiwuPop(this);
        liwuPop.setOnViewChangeListener(this);
        setupListeners();
        exiting = false;
    }


    @Override
    public void onLiveStateChanged(int e, Object... data) {
        // Codes 100 and 101, first and later playback start, both hide the cover, clear autoScroll
        // and enable chat input. Code 102, live ended, shows the cover and sets autoScroll but
        // leaves the input as it was. autoScroll is only updated while the cover view exists.
        switch (e) {
            case 100:
                Logger.log("第一次开始直播触发");
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                    LivePlayManager.getInstance().setAutoScroll(false);
                }
                editText.setClickable(true);
                break;
            case 101:
                Logger.log("后续开始直播触发");
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                    LivePlayManager.getInstance().setAutoScroll(false);
                }
                editText.setClickable(true);
                break;
            case 102:
                Logger.log("直播已结束");
                if (coverImage != null) {
                    coverImage.setVisibility(View.VISIBLE);
                    LivePlayManager.getInstance().setAutoScroll(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveMsg(XMsgBean msgBean) {
        // The base class handles the message first, then it is appended to the chat list.
        super.onReceiveMsg(msgBean);
        msgView.addMsg(msgBean);
    }
    /**
     * 退场弹窗
     */
    public void showExitPopup() {
        // Exit popup codes: 100 finishes and releases playback. 101 keeps playback in a floating
        // window, asking for overlay permission first when it is missing, and falls back to a
        // plain exit with a toast if the permission is refused.
        BaseXPopup pop = new LiveOutPop(this);
        pop.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int e, Object... data) {
                switch (e) {
                    case 100:
                        exitLive();
                        break;
                    case 101:
                        if (!hasOverlayPermission()) {
                            PermissionBuilder.with(TLivePayActivity.this)
                                    .permissions("android.permission.SYSTEM_ALERT_WINDOW")
                                    .explainReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                                        }
                                    })
                                    .request(new PermissionResultCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            if (!allGranted) {
                                                ToastUtils.showToast(TLivePayActivity.this, "缺少相关权限");
                                                exitLive();
                                            } else {
                                                exitWithFloatView();
                                            }
                                        }
                                    });
                        } else {
                            exitWithFloatView();
                        }

                        break;
                    default:
                        break;
                }

            }
        });
        pop.showPopup();
    }


    public boolean hasOverlayPermission() {
        // Before API 23 overlay permission is granted at install time, so only newer versions
        // query Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }


    public void loadHistoryMsg(String room_id) {
        ApiRequests.getLiveHistory(room_id).submit(new JsonCallback<ResponseData<XPageData<MsgHttpInfo>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<MsgHttpInfo>> info) {
                // Only a response whose code equals "000000" is used, and only while msgView
                // exists; onFailure does nothing, so a failed load shows no history.
                if (info.getCode().equals("000000") && msgView != null) {
                    List<XMsgBean> msgBeanList = new ArrayList<XMsgBean>();
                    for (int i = 0; i < info.getContent().data.size(); i++) {
                        XMsgBean msgBean = new XMsgBean();
                        msgBean.real_name = info.getContent().data.get(i).real_name;
                        msgBean.nick_name = info.getContent().data.get(i).user_nickname;
                        msgBean.msg = info.getContent().data.get(i).message;
                        msgBean.owner = info.getContent().data.get(i).is_admin ? 2 : 0;
                        // Each item is inserted at index 0, so the order is reversed: server items
                        // A, B, C reach addMsgList as C, B, A. Admins get owner 2 and everyone
                        // else gets 0.
                        msgBeanList.add(0, msgBean);
                    }
                    msgView.addMsgList(msgBeanList);
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit popup instead of finishing directly.
        showExitPopup();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseLive runs only when playback is not being handed to the floating window; gift and
        // like animations are released in either case.
        if (!exiting)
            releaseLive();
        if (giftView !=null)
            giftView.release();
        if (likeView !=null)
            likeView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (giftView !=null)
            giftView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews runs on every resume, so returning from another screen re-reads the bean,
        // restarts playback and rebuilds the popups; the gift animation pauses and resumes with
        // the activity.
        initViews();
        if (giftView !=null)
           giftView.resume();
    }


    @Override
    public void onSocketEvent(int e, Object... data) {
        // The base class sees each socket event first; in each case below, data[0] is cast to that
        // event's own payload type.
        super.onSocketEvent(e, data);
        switch (e) {
            case 24:
                LiveEvent<OnlineStatusMessage> eventPerson = (LiveEvent<OnlineStatusMessage>) data[0];

                // Event 24 stores the new online count in the bean and shows it as the viewer
                // count.
                LivePlayManager.getInstance().getVideoBean().online = eventPerson.data.online;
                viewerNumText.setText(eventPerson.data.online + "人观看");
                break;

            case 39:
                LiveEvent<RedRainDelayMessage> eventRed = (LiveEvent<RedRainDelayMessage>) data[0];

                // Event 39 copies the red-rain time and delay into the bean, then refreshes
                // jshbView.
                LivePlayManager.getInstance().getVideoBean().time = eventRed.data.time;
                LivePlayManager.getInstance().getVideoBean().delay_time = eventRed.data.delayTime;
                jshbView.refresh();
                break;
            case 32:
                LiveEvent<GoodsListEvent> eventMark = (LiveEvent<GoodsListEvent>) data[0];
                LivePlayManager.getInstance();
                GoodsInfoEvent markedGoods = eventMark.data.goods;
                // not handled: fails fast
                throw new NullPointerException();
            case 40:
                LiveEvent eventCancel = (LiveEvent) data[0];
                break;
            case 25:
                LiveEvent<ForbiddenMessage> eventCodeError = (LiveEvent<ForbiddenMessage>) data[0];
                if (eventCodeError !=null){
                    ShopItemEvent errorInfo=eventCodeError.data.item;
                    // not handled: fails fast
                    throw new NullPointerException();
                }
                break;
            case 48:
                LiveEvent<CoverChangedMessage> eventCoverChanged = (LiveEvent<CoverChangedMessage>) data[0];

                // Event 48 applies a new cover only when the payload exists and the cover string
                // is non-empty. The bean is updated too, so later resumes load the same cover.
                if (eventCoverChanged != null && !TextUtils.isEmpty(eventCoverChanged.data.cover)) {
                    LivePlayManager.getInstance().getVideoBean().room_cover = eventCoverChanged.data.cover;
                    ImageLoader.load(coverImage, LivePlayManager.getInstance().getVideoBean().room_cover);
                }
                break;
            case 35:
                // Event 35 maps "1" to muteType 0 (muted) and "0" to 1 (unmuted); any other string
                // leaves -1, which counts as unmuted.
                String mute = (String) data[0];
                int muteType=-1;
                if (mute.equals("1")){
                   muteType=0;//禁言
                }else if (mute.equals("0")){
                    muteType=1;//取消禁言
                }
                setInputMuted(muteType == 0);
                break;
            case 41:
                // Event 41 refreshes the existing shop list. If the popup does not exist yet, it
                // is only created, with no listener and no refresh call here.
                if (shopListPop != null) {
                    shopListPop.refreshShopList();
                    break;
                }
                shopListPop = new LiveShopListPop(this, LivePlayManager.getInstance().getVideoBean().goods_title, LivePlayManager.getInstance().getVideoBean().id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChange(int e, Object... data) {

        // Popup callbacks arrive here because the activity was passed as listener to the
        // shop-list, gift and add-to-cart popups.
        switch (e) {
           case 112:
               Logger.log("弹窗商品列表加载回调");
               List<VideoPShopBean> list = (List<VideoPShopBean>) data[0];

                // Event 112 shows the loaded list size on the shop button; an empty or null list
                // leaves the previous count in place.
                if (!ListUtils.isEmpty(list)){
                    shopNumText.setText(""+list.size());
                }
                break;
            case 102:
                // Event 102 resets the shop list and needs shopListPop to exist already.
                shopListPop.resetShopList();
                break;
            case 111:
                VideoPShopBean goodsBean= (VideoPShopBean) data[0];
                // data[1] is the item's position, passed on to PlayAddPop. The add-to-cart popup
                // opens only for items whose cartBasketStatus is 0, with this activity as its
                // listener.
                int position = (int)data[1];
                if (goodsBean.cartBasketStatus==0){
                    BaseXPopup popPlayAdd = new PlayAddPop(TLivePayActivity.this,goodsBean,position);
                    popPlayAdd.setOnViewChangeListener(this);
                    popPlayAdd.showPopup();
                }

                break;
            case 120:
                    GoodsListEvent goodsInfo= (GoodsListEvent) data[0];
                // Event 120 runs only when the shop popup exists and its list is non-empty, and
                // then reads the first item's goodsId.
                if (shopListPop !=null && !ListUtils.isEmpty(shopListPop.getShopList())){
                    List<VideoPShopBean> list2 = shopListPop.getShopList();
                    if (list2.size() > 0 ) {
                        String goodsid = list2.get(0).goodsId;
                        GoodsInfoEvent buyGoods = goodsInfo.goods;
                        // not handled: fails fast
                        throw new NullPointerException();
                    }else {
                        ToastUtils.showToast(TLivePayActivity.this, "加购失败");
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected int getLiveLayoutId() {
        // Container id given to the base class; it is the same view bound as liveLayout, which
        // exitWithFloatView empties.
        return R.id.tlive_live_lyout;
    }

    @Override
    protected int getRedRainLayoutId() {
        // Red-rain container id given to the base class.
        return R.id.tlive_red_yu;
    }

    @Override
    protected int getLayoutId() {
        // Layout given to the base class; every findViewById in initViews looks up ids in this
        // layout.
        return R.layout.activity_tlive_play;
    }

}

/*
 * Runs a prize-wheel screen for the draw type given in the "type" extra. initData requests the
 * activity info, which fills the texts, rules, prize grid, backgrounds and draw id. The response
 * then loads the winner marquee for that draw id and builds the wheel config once the wheel bitmap
 * arrives. Tapping the wheel's start view calls startDraw, which asks the server for a result and
 * spins the wheel to the matching sector. When the spin ends, a popup shows the outcome and the
 * info is reloaded. The isDrawing flag and the shared startBean connect these steps, and a new
 * draw is refused while the flag is set.
 */
package com.jalvera.eyg.module.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.wheel_bean.MqrqussList;
import com.jalvera.eyg.bean.wheel_bean.WheAward;
import com.jalvera.eyg.bean.wheel_bean.WheSet;
import com.jalvera.eyg.bean.wheel_bean.WheStartBean;
import com.jalvera.eyg.bean.wheel_bean.WhereBean;
import com.jalvera.eyg.module.wheel.adapter.WheeAdapter;
import com.jalvera.eyg.module.wheel.pop.WheelListPop;
import com.jalvera.eyg.module.wheel.pop.WheelWinningNoPop;
import com.jalvera.eyg.module.wheel.pop.WheelWinningPop;
import com.jalvera.eyg.module.wheel.quee.NewMarqueeView;
import com.jalvera.eyg.module.wheel.view.WheelSurfView;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;
import app.api.ImageLoader;
import listener.RotateListener;
import log.Logger;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends BaseXActivity {

    private WheelSurfView surfView;
    private TextView residueDescText,titleInsText;
    private ImageView bgImage ,titleImage;
    private LinearLayout backButton4, msgLayout;
    private ImageView myButton;
    private RecyclerView recyclerView;
    private NewMarqueeView marqueeView;
    private WheeAdapter adapter;

    private boolean isDrawing = false; //是否再抽奖中
    /**
     * Remaining draws from the last info load. startDraw refuses to call the server when this is
     * below 1. It is only refreshed by reloading the info and is never decremented locally.
     */
    private int residueTimes = 0;
    /**
     * Id of the current draw, taken from the backdrop section of the info response. Both the
     * marquee and the draw request use it, and it stays 0 until a response with a backdrop
     * arrives.
     */
    private int drawId = 0;
    /**
     * Sector count of the wheel from the info response. It is also the base that toWheelPosition
     * uses to map server positions to wheel positions.
     */
    private int awardNum = 0;
    /**
     * Draw type from the launching intent, sent with every info request.
     */
    private int activityType = 0;
    private List<WheAward> awards ;
    private RelativeLayout bgLayout;
    private WheelSurfView.Config surfConfig;
    /**
     * Result of the latest successful draw request, read when the spin ends to choose which popup
     * to show.
     */
    private WheStartBean startBean;

    /**
     * The type is read back in initArgs and selects which draw list is requested.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context, WheelActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void initData() {
        super.initData();
        loadActivityInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        surfView.setRotateListener(new RotateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }

            @Override
            public void onRotateEnd(int position, String des) {
                // The outcome is handled 300 ms after the spin stops, on a Handler bound to the
                // current thread's looper.
                new Handler().postDelayed(()->{
                    Logger.log(toWheelPosition(position));
                    // The info reload refreshes the remaining-draw count. A result whose get.type
                    // is 4 opens the no-win popup, and any other type opens the winning popup with
                    // the full result. isDrawing is cleared only in this branch.
                    if (startBean != null && startBean.get != null){
                        loadActivityInfo();
                        if (startBean.get.type == 4){
                            new WheelWinningNoPop(WheelActivity.this).showPopupWindow();
                        }else {
                            new WheelWinningPop(WheelActivity.this,startBean).showPopupWindow();
                        }
                        isDrawing = false;
                    }else {
                        ToastUtils.showToast(WheelActivity.this, "数据异常");
                    }

                },300);

            }

            @Override
            public void onStartClick(ImageView startView) {
                // Ignores taps while a draw is being requested or the wheel is spinning, so
                // repeated taps cannot send a second draw request.
                if (isDrawing) return;
                isDrawing = true;
                startDraw();

            }

        });

        myButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                new WheelListPop(WheelActivity.this).showPopupWindow();
            }
        });

        backButton4.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();

        bgLayout = findViewById(R.id.whe_bg);
        bgImage = findViewById(R.id.whe_bg_img);
        titleImage = findViewById(R.id.whe_title_img);
        residueDescText = findViewById(R.id.whe_res_desc);
        titleInsText = findViewById(R.id.whe_title_ins);
        marqueeView = findViewById(R.id.whe_quee);
        surfView = findViewById(R.id.wheelSurfView);
        msgLayout = findViewById(R.id.whe_msg_lyout);
        myButton = findViewById(R.id.whe_my);
        backButton4 = findViewById(R.id.whe_back);

        recyclerView = findViewById(R.id.whe_re);//奖品列表
        // The adapter was created in initArgs over the shared awards list. The grid shows three
        // prize cells per row, and nested scrolling is turned off so the grid scrolls with its
        // parent.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).keyboardMode(16).init();
        setTitleBarVisible(false);
        setTopVisible(false);
        // The draw type defaults to 1 when the extra is missing.
        activityType = getIntent().getIntExtra("type",1);
        awards = new ArrayList<>();
        // The adapter is created here so that initViews can attach it. It starts empty and is
        // refilled after the info loads.
        adapter = new WheeAdapter(awards);
    }

    private void loadMarquee(){
        // Winner marquee for the current drawId. Failures are ignored, and a non-success code
        // shows the server message.
        ApiRequests.getAwardPublicity(drawId).submit(new JsonCallback<ResponseData<List<MqrqussList>>>() {

            @Override
            public void onFailure(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> data) {
                if (data.getCode().equals("000000")){
                    marqueeView.setData(data.getContent());
                }else {
                    ToastUtils.showToast(WheelActivity.this, data.getMessage());
                }
            }
        });
    }

    private View createMsgView(String message){
        // Each rule line gets its own inflated wheel_msg_txt view, with no parent at inflation
        // time.
        View view = View.inflate(this,R.layout.wheel_msg_txt,null);
        ((TextView)view.findViewById(R.id.wheel_mtxt)).setText(message);
        return view;
    }

    /**
     * Mirrors the server's sector position onto the wheel's numbering. For example, with awardNum
     * 8, position 1 becomes 8 and position 3 becomes 6.
     */
    private int toWheelPosition(int position){
        return (awardNum + 1 - position);
    }

    private void loadActivityInfo(){
        // The loading view is hidden in both callbacks. A failed request shows a toast and leaves
        // the screen.
        showLoadingView();
        ApiRequests.getDrawList(activityType).submit(new JsonCallback<ResponseData<WhereBean>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(WheelActivity.this, "活动未开始");
                onBackPressed();
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<WhereBean> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")){
                    try {
                        // All screen setup depends on a non-null backdrop. Without it, the layout
                        // is still shown and the marquee is still loaded, using the previous
                        // drawId.
                        if (data.getContent().backdrop != null){
                            awardNum = data.getContent().award_num;
                            residueTimes = data.getContent().residue_times;
                            residueDescText.setText(data.getContent().residue_times_desc);
                            titleInsText.setText(data.getContent().ins);
                            // The rule block is rebuilt on each reload: first a heading view, then
                            // one view per rule line.
                            if (!ListUtils.isEmpty(data.getContent().rule_ins)){//规则
                                msgLayout.removeAllViews();
                                msgLayout.addView(createMsgView("活动说明"));
                                for (int i = 0; i < data.getContent().rule_ins.size(); i++){
                                    msgLayout.addView(createMsgView(data.getContent().rule_ins.get(i).text));
                                }
                            }

                            // An empty or missing award list keeps the prizes already shown.
                            if (!ListUtils.isEmpty(data.getContent().award)){
                                awards = data.getContent().award;
                                adapter.setNewData(awards);
                            }

                            WheSet wheSet = data.getContent().backdrop;
                            drawId = wheSet.draw_id;
                            if (!TextUtils.isEmpty(wheSet.upper_img)){//主题背景图
                                ImageLoader.load(bgImage,wheSet.upper_img);
                            }

                            if (!TextUtils.isEmpty(wheSet.under_img)){//底图
                                // under_img holds a colour string for parseColor. A value it
                                // cannot parse throws, and the catch below turns that into leaving
                                // the screen.
                                bgLayout.setBackgroundColor(Color.parseColor(wheSet.under_img));
                            }

                            if (!TextUtils.isEmpty(wheSet.title_img)){//主题图
                                ImageLoader.load(titleImage,wheSet.title_img);
                            }

                            // The wheel config is built only after the wheel bitmap loads, so
                            // surfView has no config until then. It reads awardNum as set above;
                            // for example, awardNum 8 gives 8 sectors.
                            if (!TextUtils.isEmpty(wheSet.turntable_img)){//转盘
                                Glide.with(WheelActivity.this)
                                        .asBitmap()
                                        .load(wheSet.turntable_img)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                surfConfig = new WheelSurfView.Config()
                                                        .setPointerType(2)
                                                        .setSectorCount(awardNum)//扇区数
                                                        .setSpeed(4)
                                                        .setOffsetDegree(130)
                                                        .setWheelBitmap(resource)//转盘文件
                                                        .build();
                                                surfView.setConfig(surfConfig);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }
                        }
                        // This line is reached even without a backdrop, so the layout becomes
                        // visible whenever the code check passes and nothing above threw.
                        bgLayout.setVisibility(View.VISIBLE);
                        loadMarquee();
                    }catch (Exception e){
                        onBackPressed();
                    }

                }else {
                    onBackPressed();
                    ToastUtils.showToast(WheelActivity.this, data.getMessage());
                }
            }
        });
    }


    private void startDraw(){
        // The check uses the count from the last info load and runs before any request is sent.
        if (residueTimes < 1){ //次数
            ToastUtils.showToast(WheelActivity.this, "抽奖次数不足");
            return;
        }

        // On failure or a non-success code, isDrawing is cleared so the start view works again.
        ApiRequests.drawPrize(drawId).submit(new JsonCallback<ResponseData<WheStartBean>>() {
            @Override
            public void onFailure(ERR err) {
                isDrawing = false;
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<WheStartBean> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")){
                    // The result is kept for onRotateEnd, and the wheel spins to the mirrored
                    // sector of the server's position.
                    startBean = data.getContent();
                    surfView.startRotate(toWheelPosition(startBean.position));

                }else {
                    isDrawing = false;
                    ToastUtils.showToast(WheelActivity.this, data.getMessage());
                }
            }
        });

    }




}

/*
 * Shows a flash-sale block with a three-column grid of sale goods, a title, a countdown and the
 * next session's start time. setData stores the IndexFlashSale, derives an offset between the
 * server clock and the device clock, and calls refreshData. refreshData copies the goods into the
 * adapter's list and starts a repeating timer. Each tick calls updateCountdown, which compares the
 * sale's start and end times with the offset-corrected clock to pick the upcoming, running or
 * ended state. The timer is cancelled when the view leaves the window, and clicks lead to the
 * flash-sale screen or, when logged out, to login.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import countdown.CountDownHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.home_bean.IndexFlashSale;
import com.jalvera.eyg.bean.home_bean.SaleList;
import com.jalvera.eyg.main.new_home.adapter.HomeMsAdapter;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;
import com.jalvera.eyg.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseXViewGroup {

    private RecyclerView goodsList;
    private LinearLayout nextLayout;
    private TextView nextText;
    private SeckillTimeView timeView;

    private HomeMsAdapter adapter;

    private TextView titleView;
    /**
     * Backing list handed to the adapter at construction. refreshData clears and refills this same
     * instance, so the adapter and this list stay the same object.
     */
    private List<SaleList> saleList = new ArrayList<SaleList>();
    private CountDownHelper countdownTimer; // 倒计时工具
    private IndexFlashSale flashSale;

    private long serverTimeOffset = 0;  // 服务器时间偏移量（毫秒）
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Corrected-clock time of the last ended-sale event. Because it starts at 0, the first tick
     * after the sale ends posts at once.
     */
    private long lastEventTime;

    public HomeMsView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 卡片扫码按钮点击
     */
    private void onScanClick(View view) {
        if (MyApp.getInstance().isLogin()) {
            SeckillActivity.start(getContext());
        } else {
            XLoginActivity.start(getContext());
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.sv_time);
        goodsList = findViewById(R.id.rv_goods);
        nextLayout = findViewById(R.id.ll_next);
        nextText = findViewById(R.id.tv_next);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(saleList);
        goodsList.setAdapter(adapter);

        // Hidden until setData delivers a sale.
        setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        //扫码
        findViewById(R.id.ll_btn_scan).setOnClickListener(this::onScanClick);
        // Any grid item opens the flash-sale screen; the clicked position is not used.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApp.getInstance().isLogin()) {
                    SeckillActivity.start(getContext());
                } else {
                    XLoginActivity.start(getContext());
                }
            }
        });
    }

    // 获取当前准确时间（结合服务器偏移）
    public long getCurrentTime() {
        // Example: if the server reported 10:00:05 while the device read 10:00:00, the offset is
        // +5000 ms, and this returns device time plus 5 seconds.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    // 根据当前时间更新倒计时
    public void updateCountdown() {
        if (timeView != null) {
            // flashSale must already have been set by setData. An empty goods list shows no
            // countdown (-1).
            if (flashSale.list.size() < 1) {
                timeView.setCountdown(-1);
            } else {
                // 判断状态：未开始、进行中、已结束
                long countdownSeconds;

                try {
                    if (dateFormat.parse(flashSale.startTime).getTime() > getCurrentTime()) {   //未开始
                        // 未开始：计算到开始的剩余时间
                        countdownSeconds = (dateFormat.parse(flashSale.startTime).getTime() - getCurrentTime()) / 1000;
                        timeView.setCountdown(countdownSeconds);
                        titleView.setText("即将开始");

                    } else if (dateFormat.parse(flashSale.endTime).getTime() > getCurrentTime()) {   //进行中
                        // 进行中：计算到结束的剩余时间
                        countdownSeconds = (dateFormat.parse(flashSale.endTime).getTime() - getCurrentTime()) / 1000;
                        timeView.setCountdown(countdownSeconds);
                        titleView.setText("本场剩余");

                    } else {           //已结束
                        // 已结束：每分钟最多发送一次事件，并清空倒计时
                        if (getCurrentTime() - lastEventTime > 60 * 1000) {
                            EventBus.getDefault().post(new MessageEvent(3));
                            lastEventTime = getCurrentTime();
                        }
                        timeView.setCountdown(-1);
                        titleView.setText("本场已结束");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    timeView.setCountdown(-1);
                }
            }
        }
    }

    // 刷新列表并启动倒计时
    public void refreshData() {

        // The next-session row shows startTimeDisplay whenever the sale has goods, and is hidden
        // otherwise.
        if (flashSale.list.size() >= 1) {
            nextLayout.setVisibility(VISIBLE);
            nextText.setText(flashSale.startTimeDisplay);
        } else {
            nextLayout.setVisibility(GONE);
        }

        saleList.clear();
        if (flashSale.list.size() > 0) {
            saleList.addAll(flashSale.list);
        }

        if (saleList.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        adapter.setNewData(saleList);

        // The timer object is created once and reused. Each refreshData call starts it again with
        // a run of 4 hours (14,400,000 ms) and a 200 ms step.
        if (countdownTimer == null) {
            countdownTimer = new CountDownHelper();
        }

        countdownTimer.start(4 * 3600 * 1000, 200, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions from updateCountdown are swallowed, so a failing tick does not escape
                // the timer callback.
                try {
                    updateCountdown();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    //释放页面
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks so updateCountdown no longer runs against a view that has left the
        // window.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setData(IndexFlashSale data) {
        flashSale = data;
        // Offset = the server's now minus device time at this moment. getCurrentTime adds it back,
        // so countdowns follow the server clock even if the device clock is off.
        serverTimeOffset = DateTimeUtils.parseDateToMillis(data.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        refreshData();
        // Applied after refreshData, so the block ends up visible here even when refreshData hid
        // it for an empty goods list.
        setVisibility(VISIBLE);
    }

}

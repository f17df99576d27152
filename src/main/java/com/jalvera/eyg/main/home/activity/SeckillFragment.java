/*
 * Shows the flash-sale block: a three-column grid of current-session goods, a title with a second
 * countdown, and the next session's start time. onCreateView builds the views once and calls
 * markLoaded, which lets refreshGoods copy the first session's goods into the list the adapter
 * shares. From onResume until onDestroy, a CountDownHelper calls refreshCountdown, which compares
 * the first session's start and end times with the server-adjusted clock. After that session ends,
 * it posts MessageEvent(3) on the event bus, at most once a minute.
 */
package com.jalvera.eyg.main.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import countdown.CountDownHelper;

import app.api.ImageLoader;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.common.SeckillItem;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.views.SeckillTimeView;

import app.bus.EventBusHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends Fragment {
    private View rootView;
    private TextView titleView;
    private SeckillTimeView timeView;
    private RecyclerView goodsList;
    private SeckillGoodsAdapter goodsAdapter;
    private CountDownHelper countdown;
    private LinearLayout nextLayout;
    private TextView nextView;
    /**
     * Server time of the last ended-session event; starting at 0 makes the first ended tick post
     * at once.
     */
    private  long lastReportTime;

    /**
     * Local clock shifted by serverTimeOffset; with the offset at 0 this is plain device time.
     */
    public long currentServerTime(){
        return System.currentTimeMillis() + serverTimeOffset;
    }
    /**
     * Sessions in order: index 0 drives the countdown and goods, and index 1 supplies the next
     * start time.
     */
    private List<SeckillItem.TypeResult> types = new ArrayList<>();
    /**
     * This is the same list object the adapter holds, so refreshGoods must clear and refill it
     * rather than assign a new list.
     */
    private List<SeckillItem.Goods> goods = new ArrayList<>();
    // 服务器时间与本地时间的差值
    private long serverTimeOffset = 0L ;
    //数据是否已经加载
    private boolean loaded = false;

    /**
     * Sets the flag before refreshing, because refreshGoods returns without doing anything while
     * loaded is false.
     */
    private void markLoaded() {
        loaded = true;
        refreshGoods();
    }

    private void bindScanButton() {
        rootView.findViewById(R.id.tv_btn_scan).setOnClickListener(this::onScanClick);
    }

    private void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        timeView = rootView.findViewById(R.id.sv_time);
        goodsList = rootView.findViewById(R.id.rv_goods);
        nextLayout = rootView.findViewById(R.id.ll_next);
        nextView = rootView.findViewById(R.id.tv_next);
        // Three columns match getItemCount, which only returns 0 to 3 or 6, so rows are always
        // full except with one or two goods.
        GridLayoutManager gdlm = new GridLayoutManager(getContext(), 3);
        gdlm.setReverseLayout(false);
        gdlm.setOrientation(RecyclerView.VERTICAL);
        gdlm.setAutoMeasureEnabled(true);
        goodsList.setLayoutManager(gdlm);
        goodsList.setNestedScrollingEnabled(false);
        goodsAdapter = new SeckillGoodsAdapter(getContext(), goods);
        goodsList.setAdapter(goodsAdapter);
    }

    private void onScanClick(View v) {
        SeckillActivity.start(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so view setup, the scan button binding and
        // the first refresh happen only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_seckill, container, false);
            initViews();
            bindScanButton();
            markLoaded();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("3333","已经关闭");
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countdown == null) {
            countdown = new CountDownHelper();
        }
        Log.e("3333","已经开启");
        // Runs for 14,400,000 ms (four hours) with 200 as the second argument; onTick ignores
        // leftTime because refreshCountdown recomputes everything from server time.
        countdown.start(4 * 60 * 60 * 1000, 200, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long leftTime) {
                try {
                    refreshCountdown();
                }catch (Exception e){

                }
            }
            @Override
            public void onFinish() {

            }
        });
    }


    public void refreshCountdown() {
        if (timeView != null) {
            // With no session the view gets -1, the same value used for ended sessions and
            // unparseable times.
            if(types.size()<1){
                timeView.setSeconds(-1);
                return;
            }
            try {
                // Before the start time it counts down to the start. The int cast happens before
                // dividing by 1000, so a start 90,500 ms away gives 90 seconds.
                if(dateFormat.parse(types.get(0).getStartTime()).getTime()>currentServerTime()){
                    //秒杀未开启
                    int leftSeconds = (int)(dateFormat.parse(types.get(0).getStartTime()).getTime() - currentServerTime()) / 1000;
                    timeView.setSeconds(leftSeconds);
                    titleView.setText("即将开始");
                }else  if(dateFormat.parse(types.get(0).getEndTime()).getTime()>currentServerTime()){
                    //  秒杀已开启
                    int leftSeconds = (int)(dateFormat.parse(types.get(0).getEndTime()).getTime() - currentServerTime()) / 1000;
                    timeView.setSeconds(leftSeconds);
                    titleView.setText("本场剩余");
                }else{
                    //秒杀已经关闭
                    if(currentServerTime()-lastReportTime>1000*60){
                        // Posted only when more than 60,000 ms of server time have passed since
                        // the last post, so ticks every 200 ms after the end give one event per
                        // minute.
                        MessageEvent messageEvent = new MessageEvent(3);
                        EventBusHelper.getInstance().post(messageEvent);
                        lastReportTime = currentServerTime();
                    }
                    timeView.setSeconds(-1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                timeView.setSeconds(-1);
            }

        }
    }

    /**
     * Parses session times in the device's default time zone; the single instance is shared by
     * every refreshCountdown call.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public void refreshGoods() {
        if (!loaded) return;
        // The next-session row appears only when a second session exists, and it shows that
        // session's start time string unchanged.
        if( types.size()>1){
            nextLayout.setVisibility(View.VISIBLE);
            nextView.setText(types.get(1).getStartTime());
        }else{
            nextLayout.setVisibility(View.GONE);
        }
        goods.clear();
        if(types.size()>0){
            goods.addAll(types.get(0).getGoodsList());
        }
        // The whole block is hidden when the current session has no goods or there is no session.
        if(goods.size()>0){
            rootView.setVisibility(View.VISIBLE);
        }else{
            rootView.setVisibility(View.GONE);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    class SeckillGoodsAdapter extends RecyclerView.Adapter<SeckillGoodHolder> {
        private List<SeckillItem.Goods> goods;
        private Context context;

        public SeckillGoodsAdapter(Context context, List<SeckillItem.Goods> goods) {
            this.goods = goods;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(SeckillGoodHolder holder, int position) {
            holder.bind(goods.get(position));
        }

        @Override
        public SeckillGoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_skill_goods, parent, false);
            return new SeckillGoodHolder(view);
        }

        @Override
        public int getItemCount() {
            // Caps the grid at whole rows of three: 0 to 3 goods show as they are, 4 or 5 show 3,
            // and 6 or more show 6.
            if(goods.size()<4){
                return goods.size();
            }else if(goods.size()<6){
                return 3;
            }else {
                return 6;
            }
        }
    }

    class SeckillGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView priceText,originalPriceText, nameText, modelText;

        public SeckillGoodHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            priceText = itemView.findViewById(R.id.tv_price);
            originalPriceText= itemView.findViewById(R.id.tv_price_0);
            nameText = itemView.findViewById(R.id.tv_name);
            modelText= itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(SeckillItem.Goods goodItem) {
            // The image comes from the first entry's thumbnail; a null or empty list, or an empty
            // thumbnail, falls back to the default goods drawable.
            if(goodItem.getList()==null||goodItem.getList().size()<1){
                imageView.setImageResource(
                        R.drawable.icon_default_goods
                );
            }else{
                if(TextUtils.isEmpty(goodItem.getList().get(0).getThumbnail())){
                    imageView.setImageResource(
                            R.drawable.icon_default_goods
                    );
                }else{
                    ImageLoader.load(imageView, goodItem.getList().get(0).getThumbnail());
                }
            }
            priceText.setText(PriceFormatter.format(goodItem.getPrice()));
            nameText.setText( goodItem.getName());
            modelText.setText(goodItem.getSpecification());
        }

        @Override
        public void onClick(View v) {
            SeckillActivity.start(getContext());
        }
    }
}

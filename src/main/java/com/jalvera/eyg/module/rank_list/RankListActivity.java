/*
 * Shows a sales ranking: a date range, a top-user list, rule texts and a three-column prize grid.
 * initArgs builds empty lists and their adapters, and initViews attaches them to the three
 * RecyclerViews. initData shows the loading view and starts a RefreshTimer whose every tick calls
 * loadRankData. A response fills each section and hides any that is empty. A failure, a code other
 * than "000000", or any exception while filling replaces the content with the error image.
 * onDestroy releases the timer.
 */
package com.jalvera.eyg.module.rank_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.brivatia.rlayout.RoundRelativeLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.RankBean;
import com.jalvera.eyg.bean.common.RankInfo;
import com.jalvera.eyg.bean.common.RankPrize;
import com.jalvera.eyg.bean.common.RankTxt;
import com.jalvera.eyg.bean.common.RankUser;
import com.jalvera.eyg.module.rank_list.adapter.RankShopAdapter;
import com.jalvera.eyg.module.rank_list.adapter.RankTopAdapter;
import com.jalvera.eyg.module.rank_list.adapter.RankTxtAdapter;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

import timer.CountDownListener;
import timer.RefreshTimer;

public class RankListActivity extends BaseXActivity {

  private ImageView errorImage;
  private LinearLayout userListLayout, backButton3;
  private RoundRelativeLayout ruleLayout, prizeLayout;
  private TextView timeTx;
  private LinearLayout contentLayout2;
  private RecyclerView userRecycler, ruleRecycler, prizeRecycler;
  private RankTopAdapter userAdapter;
  private RankTxtAdapter ruleAdapter;
  private RankShopAdapter prizeAdapter;
  private List<RankUser> userList;
  private List<RankTxt> ruleList;
  private List<RankPrize> prizeList;
  private RefreshTimer refreshTimer;

  @Override
  protected void initArgs(Bundle bundle) {
    // Adapters are created here around empty lists; initViews attaches them, so it relies on them
    // already existing.
    super.initArgs(bundle);
    // The base title bar and top area are hidden; this layout supplies its own back button.
    setTitleBarVisible(false);
    setTopVisible(false);
    userList = new ArrayList<>();
    userAdapter = new RankTopAdapter(userList);

    ruleList = new ArrayList<>();
    ruleAdapter = new RankTxtAdapter(ruleList);
    prizeList = new ArrayList<>();
    prizeAdapter = new RankShopAdapter(prizeList);
  }

  @Override
  protected int getContentId() {
    return R.layout.activity_rank_list;
  }

  @Override
  protected void initViews() {
    super.initViews();

    userListLayout = findViewById(R.id.rank1_one);
    ruleLayout = findViewById(R.id.rank1_two);
    prizeLayout = findViewById(R.id.rank1_three);

    backButton3 = findViewById(R.id.rank_back);
    timeTx = findViewById(R.id.rankl_time);
    errorImage = findViewById(R.id.rankl_error);

    contentLayout2 = findViewById(R.id.rankl_contxt);
    userRecycler = findViewById(R.id.rankl_top_re);
    userRecycler.setAdapter(userAdapter);
    userRecycler.setLayoutManager(new LinearLayoutManager(this));
    userRecycler.setNestedScrollingEnabled(false);
    ruleRecycler = findViewById(R.id.rankl_txt_re);
    ruleRecycler.setAdapter(ruleAdapter);
    ruleRecycler.setLayoutManager(new LinearLayoutManager(this));
    ruleRecycler.setNestedScrollingEnabled(false);
    prizeRecycler = findViewById(R.id.rankl_shop_re);
    prizeRecycler.setAdapter(prizeAdapter);
    // Prizes appear three per row, unlike the two linear lists above.
    prizeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    prizeRecycler.setNestedScrollingEnabled(false);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    backButton3.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // The loading view stays until the first response, then both callbacks hide it.
    showLoadingView();
    // No request is sent directly here; data arrives only through the timer's ticks.
    startCountdown();
  }

  private void loadRankData() {
    ApiRequests.getSaleList().submit(new JsonCallback<ResponseData<RankBean>>() {
      @Override
      public void onFailure(ERR err) {
        hideLoadingView();
        showErrorView(true);
      }

      @Override
      public void onSuccess(ResponseData<RankBean> responseData) {
        hideLoadingView();
        // Only the code "000000" counts as success; any other code shows the error view.
        if (responseData.getCode().equals("000000")) {
          // Any exception while reading content, such as missing base_info or a date that does not
          // parse, turns into the error view.
          try {
            showErrorView(false);
            RankInfo info = responseData.getContent().base_info;
            // Start keeps the year and end drops it, so the label reads as yyyy-MM-dd~MM-dd.
            String startTime = DateTimeUtils.reformatDate(info.statistics_start,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String endTime = DateTimeUtils.reformatDate(info.statistics_end, "yyyy-MM-dd HH:mm:ss", "MM-dd");
            timeTx.setText(startTime + "~" + endTime);
            // The field is replaced by the response list, which is then handed to the adapter.
            userList = responseData.getContent().user_list;
            if (!ListUtils.isEmpty(userList)) {
              userListLayout.setVisibility(View.VISIBLE);
              userAdapter.setNewData(userList);
            } else {
              userListLayout.setVisibility(View.GONE);
            }
            // Rules come from base_info, not from the content's top level like users and prizes.
            ruleList = info.rule_ins;
            if (!ListUtils.isEmpty(ruleList)) {
              ruleLayout.setVisibility(View.VISIBLE);
              ruleAdapter.setNewData(ruleList);
            } else {
              ruleLayout.setVisibility(View.GONE);
            }
            prizeList = responseData.getContent().prize_list;
            if (!ListUtils.isEmpty(prizeList)) {
              prizeLayout.setVisibility(View.VISIBLE);
              prizeAdapter.setNewData(prizeList);
            } else {
              prizeLayout.setVisibility(View.GONE);
            }
          } catch (Exception e) {
            showErrorView(true);
          }
        } else {
          showErrorView(true);
        }
      }
    });
  }

  /**
   * Error image and content are always shown opposite each other.
   */
  private void showErrorView(boolean isShow) {
    if (isShow) {
      errorImage.setVisibility(View.VISIBLE);
      contentLayout2.setVisibility(View.GONE);
    } else {
      errorImage.setVisibility(View.GONE);
      contentLayout2.setVisibility(View.VISIBLE);
    }
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, RankListActivity.class);
    context.startActivity(intent);
  }

  private void startCountdown() {
    // Stops any earlier timer before replacing it, so only one timer keeps reloading.
    if (refreshTimer != null) {
      refreshTimer.stop();
    }
    // Built with 86,400,000 ms (24 hours) and 60,000 ms (one minute).
    refreshTimer = new RefreshTimer(1000 * 60 * 60 * 24, 1000 * 60);
    refreshTimer.setOnCountDownTimerListener(new CountDownListener() {
      @Override
      public void onCancel() {
      }

      @Override
      public void onTick(long sencond) {
        // Each tick sends a full new request and redraws every section.
        loadRankData();
      }

      @Override
      public void onFinish() {
        refreshTimer.stop();
      }
    });
    refreshTimer.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The timer exists only after initData has run, hence the null check.
    if (null != refreshTimer) {
      refreshTimer.release();
    }
  }
}

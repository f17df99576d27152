package com.jalvera.eyg.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.DemandData;
import com.jalvera.eyg.bean.common.ImageItem;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.core.UserStateManager;
import app.picture.PictureGridAdapter;
import app.request.JsonCallback;

/**
 * Detail of one demand, passed as the serializable "demand" extra. Opening an unread demand marks
 * it read on the server.
 */
public class DemandDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_reply)
    TextView tvReply; // 回复

    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private DemandData demand;

    private List<String> imageList = new ArrayList<>();

    private PictureGridAdapter imageAdapter;

    /**
     * Requires initView to have run first, since this notifies imageAdapter. Without a demand the
     * screen closes; the return is needed because finish does not stop this method.
     */
    private void bindData() {
        Intent intent = getIntent();
        if (null != intent) {
            demand = (DemandData) intent.getSerializableExtra("demand");
        }

        if (null == demand) {
            finish();
            return;
        }

        tvTime.setText(demand.getCreateTime());
        tvName.setText(demand.getName());
        tvCompany.setText(demand.getManufacturer());
        tvModel.setText(demand.getSpecification());
        tvDate.setText(demand.getExpirationTime());
        // Quantity is shown as plain text, e.g. 12 becomes "12".
        tvNum.setText("" + demand.getQuantity());
        tvPrice.setText("" + demand.getPrice());
        tvContent.setText(demand.leaveMessage);

        // A null or empty reply hides the whole reply block.
        if (TextUtils.isEmpty(demand.getReply())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText(demand.getReply());
        }

        // The list handed to the adapter in initView is refilled in place rather than replaced.
        // With no pictures it stays empty, and the grid is cleared.
        imageList.clear();
        if (demand.picture != null && demand.picture.size() > 0) {
            for (ImageItem item : demand.picture) {
                imageList.add(item.getOriginalPicture());
            }
        }

        imageAdapter.notifyDataSetChanged();

        // Only a read flag of 0 sends the request; any other value is treated as already read.
        if (demand.getRead() == 0) {
            markAsRead();
        }
    }

    private void initView() {
        tvTitleCenter.setText("求购详情");
        // Three columns, so seven pictures take three rows (3, 3, 1).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new PictureGridAdapter(this, imageList);
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    public static void start(Context context, DemandData data) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("demand", data);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        initView();
        bindData();
    }

    /**
     * 标为已读
     */
    public void markAsRead() {
        // Type 1 is passed to both readMessage and markOneRead, and the two must stay equal. Only
        // a response code of "000000" updates the local flag and the count. Failures and other
        // codes leave the flag at 0. The response code is assumed non-null.
        ApiRequests.readMessage(1, demand.getId()).submit(new JsonCallback<ResponseData<String>>() {

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    demand.setRead(1);
                    UserStateManager.getInstance().markOneRead(1);
                }
            }

            @Override
            public void onFailure(ERR error) {

            }
        });
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}

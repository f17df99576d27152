package com.jalvera.eyg.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalvera.eyg.bean.common.FeedbackBean;
import com.jalvera.eyg.bean.common.ImageItem;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.core.UserStateManager;
import app.picture.PictureGridAdapter;
import app.request.JsonCallback;

/**
 * Detail of one feedback entry from the serializable "feedback" extra, with its reply and
 * pictures. Opening an unread entry marks it read.
 */
public class FeedbackDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_reply)
    TextView tvReply; //回复

    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private FeedbackBean feedback;

    private List<String> imageList = new ArrayList<>();

    private PictureGridAdapter imageAdapter;

    /**
     * Runs after initView, which creates imageAdapter. Without a feedback entry the screen closes,
     * and the return keeps the rest of the method from running on null.
     */
    private void bindData() {
        Intent intent = getIntent();
        if (null != intent) {
            feedback = (FeedbackBean) intent.getSerializableExtra("feedback");
        }

        if (null == feedback) {
            finish();
            return;
        }

        // Types 0 to 6 each map to a label. Any other value leaves tvType with the text from the
        // layout.
        int type = feedback.getType();
        if (type == 0) {
            tvType.setText("商品相关");
        } else if (type == 1) {
            tvType.setText("物流状况");
        } else if (type == 2) {
            tvType.setText("客户服务");
        } else if (type == 3) {
            tvType.setText("优惠活动");
        } else if (type == 4) {
            tvType.setText("功能异常");
        } else if (type == 5) {
            tvType.setText("产品建议");
        } else if (type == 6) {
            tvType.setText("其他");
        }

        tvContent.setText(feedback.getContent());
        tvPhone.setText(feedback.getMobile());
        tvReply.setText(feedback.getReply());

        // The list given to the adapter is refilled in place. With no pictures it stays empty, and
        // notifying clears the grid.
        imageList.clear();
        if (feedback.getPicture() != null && !ListUtils.isEmpty(feedback.getPicture())) {
            for (int i = 0; i < feedback.getPicture().size(); i++) {
                ImageItem imageItem = feedback.getPicture().get(i);
                imageList.add(imageItem.getOriginalPicture());
            }
        }

        imageAdapter.notifyDataSetChanged();

        // Only a read flag of 0 sends the request.
        if (feedback.getRead() == 0) {
            markAsRead();
        }
    }

    private void initView() {
        tvTitleCenter.setText("反馈回复");
        // Three columns, so five pictures fill two rows (3, 2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new PictureGridAdapter(this, imageList);
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    public static void start(Context context, FeedbackBean feedback) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedback", feedback);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        initView();
        bindData();
    }

    /**
     * 标为已读
     */
    public void markAsRead() {
        // Type 2 is passed to both readMessage and markOneRead, and the two must match. Only code
        // "000000" updates the count and the local flag. Failures are ignored and leave the flag
        // at 0.
        ApiRequests.readMessage(2, feedback.getId()).submit(new JsonCallback<ResponseData<String>>() {

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    UserStateManager.getInstance().markOneRead(2);
                    feedback.setRead(1);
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

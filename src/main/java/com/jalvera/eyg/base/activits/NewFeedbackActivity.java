/*
 * Collects a feedback report (a type chosen from a popup list, a phone number, free text and up to
 * three images) and posts it to the server. Tapping submit validates the form into a FeedbackBean,
 * shows the loading view and starts a chain in which uploadImagesAndSubmit and uploadMedia call
 * each other. Each pass uploads the first image whose custom data is still empty, stores the
 * returned value there and re-enters, until every image has a value and addFeedback is sent. The
 * images are kept in selectedMedia from the base activity, which is handed to the grid adapter and
 * redrawn after each change. Tapping an image goes through a storage-permission check before
 * previewMedia runs.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.request.ExplainScope;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceXImgActivity;
import com.jalvera.eyg.base.activits.pop.XXListPopup;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.FeedbackBean;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import adapter.ImageAdapter;

import app.dialog2.DialogHelper;

import app.api.ApiRequests;

import app.request.JsonCallback;

import com.permissionx.guolindev.PermissionX;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewFeedbackActivity extends ChoiceXImgActivity implements OnViewChangeListener {

    private TextView tvSubmit;

    private LinearLayout typeLayout;
    private EditText phoneEdit, contentEdit;
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;
    private TextView tvBtnText;

    /**
     * -1 means no type has been chosen yet; submitFeedback rejects any negative value, and
     * onViewChange overwrites it with the picked type id.
     */
    private int feedbackType = -1;

    /**
     * Built anew by each submitFeedback call and read by uploadImagesAndSubmit; while it is null
     * the chain falls back to submitFeedback instead of posting.
     */
    private FeedbackBean feedback;

    /**
     * The reason dialog is shown only for permissions the user has denied; previewMedia runs only
     * when every requested permission is granted, otherwise a toast reports the missing
     * permission.
     */
    private void requestPermissionThenPick(final int index) {
        PermissionX.init(this).permissions("android.permission.READ_EXTERNAL_STORAGE").onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    previewMedia(index);
                } else {
                    ToastUtils.showToast(NewFeedbackActivity.this, "缺少相关权限");
                }
            }
        });
    }

    /**
     * position must be a valid index into selectedMedia; the whole grid is redrawn rather than a
     * single item.
     */
    private void removeImage(int position, View view) {
        selectedMedia.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Caps the picker at three images through the base class.
     */
    private void openImagePicker() {
        setMaxSelectCount(3);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fields are checked in a fixed order (type, phone, content), and the first failure shows its
     * toast and returns before the loading view appears. Text is trimmed first, so input of only
     * spaces counts as empty. Example: type 2 chosen and phone left blank, so the phone toast
     * shows and nothing is sent.
     */
    private void submitFeedback() {
        feedback = new FeedbackBean();
        feedback.type = feedbackType;
        if (feedbackType < 0) {
            ToastUtils.showToast(this, "请选择反馈类型");
            return;
        }
        feedback.mobile = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.mobile)) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        feedback.content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.content)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        showLoadingView();
        uploadImagesAndSubmit();
    }

    /**
     * Hides the loading view before asking. Continue re-enters the chain, which tries the same
     * image again because its custom data is still empty; cancel only closes the dialog and leaves
     * the form as it was.
     */
    private void showUploadFailDialog() {
        hideLoadingView();
        DialogHelper.showCustomConfirmDialog(this,
                "温馨提示",
                "图片上传失败,是否继续发布", "取消", "继续",
                new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        uploadImagesAndSubmit();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitFeedback();
            }
        });
        // Delete and tap on a grid item both report the adapter position; a tap goes through the
        // permission check in chooseImage.
        imageAdapter.setOnItemDellListener((position, view) -> removeImage(position, view));
        imageAdapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                chooseImage(position);
            }
        });

        typeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // A new popup is built on each tap, holding the seven type labels.
                XXListPopup popup = new XXListPopup(NewFeedbackActivity.this);
                popup.addItems("商品相关", "物流状况", "客户服务", "优惠活动",
                        "功能异常", "产品建议", "其他");
                popup.showPopupWindow();
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        typeLayout = findViewById(R.id.ll_btn_type);
        tvBtnText = findViewById(R.id.tv_btn_text);
        phoneEdit = findViewById(R.id.et_phone);
        contentEdit = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_btn_submit);
        recyclerView = findViewById(R.id.recycler);

        imageAdapter = new ImageAdapter(this, () -> openImagePicker());
        imageAdapter.setMediaList(selectedMedia);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMediaSelected() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the value list from scratch on every pass. It stops at the first image without
     * custom data, hands it to uploadMedia and returns, and the upload callback calls back here.
     * Example: three images with the first two already uploaded; the list gets two entries, the
     * third is uploaded and the method returns, then on success the next pass collects all three
     * and posts. With no images the loop does nothing and the feedback is posted with an empty
     * list.
     */
    public void uploadImagesAndSubmit() {
        List<String> imagesStr = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            if (!TextUtils.isEmpty(media.getCustomData())) {
                imagesStr.add(media.getCustomData());
            } else {
                uploadMedia(media);
                return;
            }
        }
        // Reached when every image has a value but no form has been built; submitFeedback then
        // validates and, if the form is valid, restarts the chain.
        if (feedback == null) {
            hideLoadingView();
            submitFeedback();
            return;
        }

        ApiRequests.addFeedback(feedback, imagesStr).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
                ToastUtils.showToast(NewFeedbackActivity.this, "发布失败，请检查网络是否通畅");

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // Only the code "000000" counts as success; any other code shows the server's
                // message and leaves the form open.
                if (data.getCode().equals("000000")) {
                    finish();
                    ToastUtils.showToast(NewFeedbackActivity.this, "提交成功");
                } else {
                    ToastUtils.showToast(NewFeedbackActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Without storage permission an explanation popup is shown first, and the system request
     * starts only when the user clicks it; with the permission already held the request runs
     * straight away.
     */
    public void chooseImage(final int index) {
        if (!PayHelper.hasPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            new XXPopup(this,
                    getString(R.string.app_name) + "需要申请使用相册权限\n" +
                            "需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。拒绝或取消授权不影响使用其他服务",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissionThenPick(index);
                        }
                    }).showPopupWindow();
            return;
        }
        requestPermissionThenPick(index);
    }

    /**
     * Uploads one image, forwarding the 2 with the file as is. On success the first string of the
     * returned list becomes the image's custom data, which marks it uploaded, and the chain
     * resumes; a failed request or a non-success code opens the retry dialog.
     */
    public void uploadMedia(LocalMedia media) {
        String path = media.getAvailablePath();
        File file = new File(path);
        ApiRequests.uploadPicture(file, 2).submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onFailure(ERR err) {
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode().equals("000000")) {
                    media.setCustomData(data.getContent().get(0));
                    uploadImagesAndSubmit();
                } else {
                    showUploadFailDialog();
                }
            }
        });
    }

    @Override
    public void onViewChange(int what, Object... objects) {
        // feedback type picked: label text and type id
        if (what == 12121) {
            tvBtnText.setText((String) objects[0]);
            feedbackType = (int) objects[1];
        }
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTopVisible(true);
        setTitleText("我要反馈");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_feedback;
    }
}

/*
 * Collects a feedback type, a phone number, text and up to three images, then uploads the images
 * one at a time before posting the feedback. submitFeedback validates the inputs into feedbackBean
 * and shows a loading dialog. uploadImagesAndSubmit then walks selectedMedia and calls uploadImage
 * for the first item without a stored URL. On success, uploadImage stores the URL in that item's
 * custom data and calls uploadImagesAndSubmit again. Once every item carries a URL, the bean and
 * the URL list go to addFeedback. The grid adapter works on the inherited selectedMedia list, and
 * tapping an image passes a storage permission check first.
 */
package com.jalvera.eyg.base.activits;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import adapter.ImageAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.JsonCallback;
import app.api.ApiRequests;
import app.dialog.DownListDialog;
import app.dialog.DownListListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.request.ExplainScope;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceImgActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.FeedbackBean;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * initContent and onMediaSelected override hooks of ChoiceImgActivity.
 */
public class FeedbackActivity extends ChoiceImgActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.ll_btn_type)
    LinearLayout llBtnType;
    @BindView(R.id.tv_btn_text)
    TextView tvBtnText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView rvAddImg;

    /**
     * -1 means no type has been chosen; submit will not proceed until the dropdown sets it to the
     * picked index, 0 to 6.
     */
    private int feedbackType = -1;
 

    /**
     * Created lazily on the first valid submit and reused afterwards.
     */
    LoadingDialog loadingDialog ;
    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_submit, R.id.ll_btn_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_submit:
                //提交
                submitFeedback();
                break;
            case R.id.ll_btn_type:

                KeyboardUtils.hideKeyboard(FeedbackActivity.this);

                // The picked position becomes feedbackType directly, so the order in setItems must
                // match the labels set in onItemSelected.
                new DownListDialog(FeedbackActivity.this).setListener(new DownListListener() {
                            @Override
                            public void onItemSelected(Dialog dialog, int position) {

                                //0 商品相关 1物流状况 2客户服务 3优惠活动 4功能异常 5产品建议 6其他
                                feedbackType = position;
                                if (feedbackType == 0) {
                                    tvBtnText.setText("商品相关");
                                } else if (feedbackType == 1) {
                                    tvBtnText.setText("物流状况");
                                } else if (feedbackType == 2) {
                                    tvBtnText.setText("客户服务");
                                } else if (feedbackType == 3) {
                                    tvBtnText.setText("优惠活动");
                                } else if (feedbackType == 4) {
                                    tvBtnText.setText("功能异常");
                                } else if (feedbackType == 5) {
                                    tvBtnText.setText("产品建议");
                                } else if (feedbackType == 6) {
                                    tvBtnText.setText("其他");
                                }

                                dialog.dismiss();


                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .setItems("商品相关", "物流状况", "客户服务", "优惠活动", "功能异常", "产品建议", "其他")
                        .setSelectedIndex(feedbackType)
                        .create().show();
                break;
        }
    }

    @Override
    protected void onMediaSelected() {
        // Refreshes the grid after the inherited picker changes selectedMedia.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        // Views must be bound before initImageList uses rvAddImg.
        ButterKnife.bind(this);
        initImageList();
    }

    private FeedbackBean feedbackBean ;
    /** Tạo list */
    ImageAdapter imageAdapter;
    private void initImageList() {
        // A three-column grid, with the adapter capped at three images below.
        rvAddImg.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        imageAdapter = new ImageAdapter(this,this::onAddImageRequested);
        // The adapter is given selectedMedia; each change to that list here is followed by
        // notifyDataSetChanged.
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxCount(3);
        imageAdapter.setOnItemDellListener((position,view)-> onImageRemoved(position,view));
        rvAddImg.setNestedScrollingEnabled(false); // vô hiệu hóa cuộn lồng nhau
        imageAdapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Tapping an image goes through the permission check before previewMedia is called
                // for that position.
                checkPermissionAndPick(position);

            }
        });
        rvAddImg.setAdapter(imageAdapter);
    }

    private void onAddImageRequested() {
        // Hiện bộ chọn ảnh
        openPictureSelector();
    }

    private void onImageRemoved(int position, View view) {
        // Xử lý khi xóa ảnh
        selectedMedia.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    private void submitFeedback() {


         // A new bean is built on each attempt, so no earlier values carry over. The checks stop
         // at the first missing field and show a toast.
         feedbackBean = new FeedbackBean();
        feedbackBean.type = feedbackType;
        if (feedbackBean.type < 0) {
            ToastUtils.showToast(FeedbackActivity.this,"请选择反馈类型");
            return;
        }
        feedbackBean.mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackBean.mobile)) {
            ToastUtils.showToast(FeedbackActivity.this,"请输入手机号");
            return;
        }
        
        feedbackBean.content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(feedbackBean.content)) {
            ToastUtils.showToast(FeedbackActivity.this,"请输入反馈内容");
            return;
        }
       
        
        if (loadingDialog ==null){
            loadingDialog = new LoadingDialog(this);
        }
        // The dialog stays up across all image uploads and is dismissed by the failure handling or
        // by the final request's callback.
        loadingDialog.show();

        uploadImagesAndSubmit();
    }

    /**
     * A failed upload stops the chain. Confirming calls uploadImagesAndSubmit again, which retries
     * the first item still without a URL, because earlier successes keep their stored URLs.
     */
    private void onImageUploadFailed() {
        loadingDialog.dismiss();
        DialogHelper.showCustomConfirmDialog(FeedbackActivity.this,
                "温馨提示",
                "图片上传失败,是否继续发布",
                "取消",
                "继续",
                new  DialogHelper.DialogListener() {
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


    private void requestStoragePermission(int position) {
        //request permissions
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new  ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, 
                                "需要您同意以下权限才能正常使用该功能", 
                                "同意",
                                "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The preview opens only when every requested permission is granted.
                        if (allGranted) {
                            previewMedia(position);
                        } else {
                            ToastUtils.showToast(FeedbackActivity.this, "缺少相关权限");
                        }
                    }
                });
    }
    /**
     * 申请相册读取权限后选择图片
     */
    public void checkPermissionAndPick(int position) {


        // Without the permission, an explanatory popup comes first and only its click starts the
        // request. With the permission, the request runs directly and PermissionX reports the
        // result.
        if (!PayHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {

            new XXPopup(this, getString(R.string.app_name) + "需要申请使用相册权限\n需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。拒绝或取消授权不影响使用其他服务",
                    new  View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 开始申请权限
                            requestStoragePermission(position);
                        }
                    }).showPopupWindow();
            return;
        }
        requestStoragePermission(position);
    }

    public void uploadImage(LocalMedia localMedia) {
        String path = localMedia.getAvailablePath();
        // Uploads one file; the 2 is passed through to the API as given.
        ApiRequests.uploadPicture(new File(path), 2).submit(new JsonCallback<ResponseData<List<String>>>( ) {
            @Override
            public void onFailure(ERR err) {
                 onImageUploadFailed();
            }

            @Override
            public void onSuccess(ResponseData<List<String>> result) {

                // Only the code "000000" counts as success. The first returned URL is stored on
                // the media item, and the chain moves on to the next item.
                if (result.getCode().equals("000000")) {
                    // 记录上传后的地址，并标记为已上传(1)
                    String url = result.getContent().get(0);
                    localMedia.setCustomData(url);
                    uploadImagesAndSubmit();

                } else {
                    onImageUploadFailed();
                }


            }

        });

    }


    public void uploadImagesAndSubmit() {


        List<String> imagUrls = new ArrayList<>();
        // For example, with three images and only the first uploaded, the loop adds the first URL,
        // starts uploading the second and returns. That upload's success re-enters here and moves
        // on to the third. The URL list is rebuilt from scratch on each pass.
        for (LocalMedia media : selectedMedia) {
            if (TextUtils.isEmpty(media.getCustomData())) {
                uploadImage(media);
                return;
            } else {
                imagUrls.add(media.getCustomData());
            }
        }
        // With no bean yet, the dialog is closed and submitFeedback runs the validation, which
        // builds a bean and comes back here.
        if (feedbackBean==null){
            loadingDialog.dismiss();
            submitFeedback();
            return;
        }

        ApiRequests.addFeedback(feedbackBean, imagUrls).submit(new JsonCallback<ResponseData<String>>( ) {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(FeedbackActivity.this, "发布失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {

                loadingDialog.dismiss();
                // On success the screen closes and a toast confirms it; any other code shows the
                // server's message.
                if (result.getCode().equals("000000")) {
                    // 成功响应
                    finish();
                   ToastUtils.showToast(FeedbackActivity.this, "意见提交成功");
                } else {
                    // 失败响应
                    ToastUtils.showToast(FeedbackActivity.this,  result.getMessage());
                }
            }

        });
    }


}

/*
 * Lets the user attach up to three receipt images to an order and send them. The order number
 * comes from the Intent, and the screen closes at once if it is missing. Submitting shows a
 * loading dialog and runs a chain in which uploadImagesAndSubmit and uploadImage call each other,
 * uploading one image per pass and storing its returned value in the image's custom data until
 * every image has one and uploadReceipt is sent. A success dialog then closes the screen.
 */
package com.jalvera.eyg.base.activits;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.ImageAdapter;

import app.api.ApiRequests;

import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceXImgActivity;
import com.jalvera.eyg.bean.base.ResponseData;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiptActivity extends ChoiceXImgActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_btn_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler)
    RecyclerView rvAddImg;
    private ImageAdapter imageAdapter;
    private String orderNumber;
    /**
     * Created lazily on the first submit and reused afterwards; every callback that dismisses it
     * runs only after submitReceipt has created it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Called from initContent after ButterKnife.bind, so the bound views exist. The grid has two
     * vertical columns, the adapter is capped at three images, a tap on an image previews it and
     * the delete control removes it.
     */
    protected void initViews() {
        tvTitleCenter.setText("上传回执");
        //展示图片的RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvAddImg.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(this, () -> openImagePicker());
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxCount(3);
        imageAdapter.setOnItemDellListener((position, view) -> removeImage(position, view));
        rvAddImg.setNestedScrollingEnabled(false);
        imageAdapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewMedia(position);
            }
        });
        rvAddImg.setAdapter(imageAdapter);
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Delegates to the picker in the base class.
        openPictureSelector();
    }

    /**
     * 移除图片
     */
    private void removeImage(int position, View view) {
        // position must be a valid index into selectedMedia; the whole grid is redrawn afterwards.
        selectedMedia.remove(position);
        imageAdapter.notifyDataSetChanged();
    }


    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ReceiptActivity.class);
        intent.putExtra("orderNumber", orderId);
        context.startActivity(intent);
    }

    /**
     * No validation runs here; with no images the loop in uploadImagesAndSubmit is skipped and the
     * receipt is sent with an empty list.
     */
    private void submitReceipt() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        uploadImagesAndSubmit();
    }

    /**
     * Dismisses loading before asking. Continue re-enters the chain, which tries the same image
     * again since its custom data is still empty; cancel only closes the dialog.
     */
    private void showUploadFailDialog() {
        loadingDialog.dismiss();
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

    private void showSuccessDialog() {
        // Hides submit so the receipt cannot be sent again from this screen; both dialog buttons
        // close the dialog and the activity.
        tvSubmit.setVisibility(View.GONE);
        DialogHelper.showAlertDialog(this,
                "上传成功",
                "确定",
                new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }


    private void readOrderNumber() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNumber = intent.getStringExtra("orderNumber");
        }
        // The emptiness check also runs when there is no Intent, so a null or empty order number
        // finishes the activity.
        if (TextUtils.isEmpty(orderNumber)) {
            finish();
        }
    }

    /**
     * Forwards the 0 with the file as is. On success the first string of the returned list becomes
     * the image's custom data and the chain resumes; a failed request or any other code opens the
     * retry dialog.
     */
    public void uploadImage(LocalMedia media) {
        String path = media.getAvailablePath();
        File file = new File(path);
        ApiRequests.uploadPicture(file, 0).submit(new JsonCallback<ResponseData<List<String>>>() {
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
    protected int getContentId() {
        // Returns the same layout that initContent inflates itself.
        return R.layout.activity_order_receipt;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Order matters: setContentView comes before bind so the fields resolve, and bind comes
        // before initViews, which uses them.
        setContentView(R.layout.activity_order_receipt);
        ButterKnife.bind(this);
        initViews();
        readOrderNumber();
    }

    @Override
    protected void onMediaSelected() {
        // Redraws the grid after the base class reports picked images.
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        // Reached through ButterKnife's debounced listeners; submit starts the upload chain.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_submit:
                submitReceipt();
                break;
        }
    }

    /**
     * Rebuilds the list on each pass. It stops at the first image lacking custom data, uploads it
     * and returns, and uploadImage's success callback calls back here. Example: two images, none
     * uploaded; pass one uploads the first and returns, pass two uploads the second, and pass
     * three collects both values and sends them with orderNumber.
     */
    public void uploadImagesAndSubmit() {
        List<String> imagesStr = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            if (!TextUtils.isEmpty(media.getCustomData())) {
                imagesStr.add(media.getCustomData());
            } else {
                uploadImage(media);
                return;
            }
        }

        ApiRequests.uploadReceipt(orderNumber, imagesStr).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(ReceiptActivity.this, "上传失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                // Only "000000" counts as success; other codes show the server message and keep
                // the screen open for another try.
                if (data.getCode().equals("000000")) {
                    showSuccessDialog();
                } else {
                    ToastUtils.showToast(ReceiptActivity.this, data.getMessage());
                }
            }
        });
    }
}

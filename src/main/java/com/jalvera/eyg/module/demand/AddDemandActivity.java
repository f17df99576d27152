package com.jalvera.eyg.module.demand;

import adapter.ImageAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceImgActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.DemandData;

import d2.a_2;

import dialog.DialogHelper;
import dialog.LoadingDialog;

import app.callback.event.e_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.request.JsonCallback;

import util.ToastUtil;

public class AddDemandActivity extends ChoiceImgActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.recycler)
    RecyclerView rvAddImg;
    private ImageAdapter imageAdapter;
    private LoadingDialog progressDialog;
    private DemandData demandData;

    private void removeImage(int position, View view) {
        selectList.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddDemandActivity.class);
        activity.startActivityForResult(intent, 22);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_add);
        ButterKnife.bind(this);
        initImageList();
    }


    /**
     * 初始化图片列表
     */
    private void initImageList() {
        tvTitleCenter.setText("");
        //添加商品图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvAddImg.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, this::openImagePicker);
        //绑定数据
        imageAdapter.setList(selectList);
        imageAdapter.setMaxCount(3);
        imageAdapter.setOnItemDellListener(this::removeImage);
        rvAddImg.setNestedScrollingEnabled(false);
        imageAdapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                previewImage(pos); //预览图片
            }
        });
        rvAddImg.setAdapter(imageAdapter);
    }

    private void openImagePicker() {
        openGallery();
    }

    @Override
    protected void onImagesChanged() {
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_time, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_time:
                a_2 timePickerBuilder = new a_2(this, new e_2() {
                    @Override
                    public void a(Date date, View v) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        tvTime.setText(df.format(date));
                    }
                });
                timePickerBuilder.d(Calendar.getInstance())
                        .g(new boolean[]{true, true, true, false, false, false})
                        .f("", "", "", "", "", "")
                        .b(false)
                        .e(0xFF24AD9D)
                        .c(false)
                        .a().t();
                hideKeyboard();
                break;
            case R.id.tv_btn_submit:
                submitDemand();
                break;
        }
    }

    private void submitDemand() {
        demandData = new DemandData();
        demandData.name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.name)) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.manufacturer = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.manufacturer)) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.specification = etModel.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.specification)) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.expirationTime = tvTime.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.expirationTime)) {
            ToastUtil.showToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.quantity = Integer.parseInt(etNum.getText().toString().trim());
        if (demandData.quantity < 1) {
            ToastUtil.showToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.price = Double.parseDouble(etPrice.getText().toString().trim());
        if (demandData.price <= 0) {
            ToastUtil.showToast(this, "");
            return;
        }
        demandData.leaveMessage = etMark.getText().toString().trim();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.showLoading();
        uploadDemand();
    }

    public void uploadDemand() {
        List<String> imageList = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            int uploaded = localMedia.Y();
            if (uploaded != 1) { //没有上传
                uploadImage(localMedia);
                return;
            }
            imageList.add(localMedia.a0());
        }
        if (demandData == null) {
            progressDialog.dismissLoading();
            submitDemand();
            return;
        }
        ApiRequests.addProposal(demandData, imageList).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                progressDialog.dismissLoading();
                ToastUtil.showToast(AddDemandActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                progressDialog.dismissLoading();
                if (data.getCode().equals("000000")) {
                    setResult(23);
                    DemandFinishActivity.start(AddDemandActivity.this);
                    finish();
                    ToastUtil.showToast(AddDemandActivity.this, "");
                } else {
                    ToastUtil.showToast(AddDemandActivity.this, data.getMessage());
                }
            }
        });
    }

    //上传图片
    public void uploadImage(final LocalMedia media) {
        String cusPath = media.C(this);
        File file = new File(cusPath);
        ApiRequests.uploadPicture(file, 1).submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onFailure(ERR err) {
                showUploadFailedDialog();
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode().equals("000000")) {
                    media.U0(data.getContent().get(0));
                    media.T0(1);
                    uploadDemand();
                } else {
                    showUploadFailedDialog();
                }
            }
        });
    }

    private void showUploadFailedDialog() {
        progressDialog.dismissLoading();
        DialogHelper.showConfirmDialog(AddDemandActivity.this, "", "图片上传失败,是否继续发布",
                "", "", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        uploadDemand();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 关闭键盘事件
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}

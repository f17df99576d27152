/*
 * Collects one demand entry (name, manufacturer, specification, expiry date, quantity, price and
 * an optional note) with attached images, and posts it through ApiRequests.addProposal. Submitting
 * validates the form into demandData. uploadDemand then uploads the images one at a time through
 * uploadImage, re-entering itself after each upload succeeds. Once every image carries server
 * data, it sends the proposal. On success it sets result 23, opens DemandFinishActivity and
 * closes.
 */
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.request.JsonCallback;

import app.util.ToastUtils;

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
    /**
     * Created on the first submit and reused; each final outcome of the request chain dismisses
     * it.
     */
    private LoadingDialog progressDialog;
    /**
     * Rebuilt on every submit; uploadDemand reads it after the image uploads and treats null as
     * "not yet submitted".
     */
    private DemandData demandData;

    /**
     * Delete callback from the adapter: drops the entry at that position from selectedMedia, then
     * redraws the grid.
     */
    private void removeImage(int position, View view) {
        selectedMedia.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Request code 22 is what DemandListActivity checks in onActivityResult to refresh its list.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddDemandActivity.class);
        activity.startActivityForResult(intent, 22);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_add);
        // Must follow setContentView, because the bound views are looked up in the inflated layout
        // and initImageList uses them right away.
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
        // The adapter's add action runs openImagePicker; delete goes to removeImage and tapping an
        // item goes to the inherited previewMedia.
        imageAdapter = new ImageAdapter(this, this::openImagePicker);
        //绑定数据
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxCount(3);
        imageAdapter.setOnItemDellListener(this::removeImage);
        rvAddImg.setNestedScrollingEnabled(false);
        imageAdapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                previewMedia(pos); //预览图片
            }
        });
        rvAddImg.setAdapter(imageAdapter);
    }

    private void openImagePicker() {
        // Only runs the inherited checkStoragePermission.
        checkStoragePermission();
    }

    @Override
    protected void onMediaSelected() {
        // Redraws the grid so media now held in selectedMedia appear.
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_time, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_time:
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date becomes yyyy-MM-dd text in tvTime; submitDemand later
                        // reads that text back as expirationTime.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        tvTime.setText(df.format(date));
                    }
                });
                // Opens at the current date and shows only the year, month and day columns; the
                // last three flags hide hour, minute and second.
                timePickerBuilder.setDate(Calendar.getInstance())
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setSubmitColor(0xFF24AD9D)
                        .isDialog(false)
                        .build().show();
                // Closes any soft keyboard left open by the text fields once the picker is
                // showing.
                hideKeyboard();
                break;
            case R.id.tv_btn_submit:
                submitDemand();
                break;
        }
    }

    /**
     * Checks the fields in this order: name, manufacturer, specification, expiry, quantity, price.
     * The first empty or invalid one shows a toast and returns before any network call. The note
     * is optional.
     */
    private void submitDemand() {
        demandData = new DemandData();
        demandData.name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.name)) {
            ToastUtils.showToast(this, "");
            return;
        }
        demandData.manufacturer = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.manufacturer)) {
            ToastUtils.showToast(this, "");
            return;
        }
        demandData.specification = etModel.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.specification)) {
            ToastUtils.showToast(this, "");
            return;
        }
        demandData.expirationTime = tvTime.getText().toString().trim();
        if (TextUtils.isEmpty(demandData.expirationTime)) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "");
            return;
        }
        try {
            // Unparseable text becomes 0, so it hits the same rejection as zero: "abc", "2.5", "0"
            // and "-3" are refused, while "5" is kept.
            demandData.quantity = Integer.parseInt(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            demandData.quantity = 0;
        }
        if (demandData.quantity < 1) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastUtils.showToast(this, "");
            return;
        }
        try {
            // Same fallback for price: "abc" becomes 0 and fails the <= 0 check, while "0.5"
            // passes.
            demandData.price = Double.parseDouble(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            demandData.price = 0;
        }
        if (demandData.price <= 0) {
            ToastUtils.showToast(this, "");
            return;
        }
        demandData.leaveMessage = etMark.getText().toString().trim();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
        uploadDemand();
    }

    /**
     * Each call walks selectedMedia from the start. Entries that have custom data add it to
     * imageList. The first entry without data starts uploadImage and returns, so images upload one
     * at a time. Example: with A already uploaded and B not, pass one adds A and uploads B; B's
     * success sets its data, and pass two sends both.
     */
    public void uploadDemand() {
        List<String> imageList = new ArrayList<>();
        for (LocalMedia localMedia : selectedMedia) {
            if (TextUtils.isEmpty(localMedia.getCustomData())) { //没有上传
                uploadImage(localMedia);
                return;
            }
            imageList.add(localMedia.getCustomData());
        }
        // Reached only before any submit; submitDemand rebuilds and validates the data, then shows
        // the dialog again.
        if (demandData == null) {
            progressDialog.dismiss();
            submitDemand();
            return;
        }
        ApiRequests.addProposal(demandData, imageList).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                progressDialog.dismiss();
                ToastUtils.showToast(AddDemandActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                progressDialog.dismiss();
                // "000000" is treated as success; any other code shows the server's message and
                // leaves the form open for another try.
                if (data.getCode().equals("000000")) {
                    setResult(23);
                    DemandFinishActivity.start(AddDemandActivity.this);
                    finish();
                    ToastUtils.showToast(AddDemandActivity.this, "");
                } else {
                    ToastUtils.showToast(AddDemandActivity.this, data.getMessage());
                }
            }
        });
    }

    //上传图片
    public void uploadImage(final LocalMedia media) {
        // On success, the first string in the returned list becomes the media's custom data, which
        // marks it as uploaded for the next uploadDemand pass.
        String cusPath = media.getAvailablePath();
        File file = new File(cusPath);
        ApiRequests.uploadPicture(file, 1).submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onFailure(ERR err) {
                showUploadFailedDialog();
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode().equals("000000")) {
                    media.setCustomData(data.getContent().get(0));
                    uploadDemand();
                } else {
                    showUploadFailedDialog();
                }
            }
        });
    }

    /**
     * Asks whether to continue. Confirming calls uploadDemand again, which retries from the first
     * media still lacking custom data. Cancelling only closes the dialog.
     */
    private void showUploadFailedDialog() {
        progressDialog.dismiss();
        DialogHelper.showCustomConfirmDialog(AddDemandActivity.this, "", "图片上传失败,是否继续发布",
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
        // Uses the decor view's window token, so the keyboard hides whichever view has focus;
        // before the decor exists, peekDecorView returns null and nothing happens.
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}

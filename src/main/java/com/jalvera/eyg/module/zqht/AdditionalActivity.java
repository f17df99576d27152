/*
 * Lets the user attach photos to three fixed groups: the guarantor's ID (required), the spouse's
 * ID (optional) and the marriage certificate (optional). Each picked image is uploaded right away,
 * and the resulting URLs go back to the caller. URLs passed in as extras img1–img3 appear as
 * already uploaded. The adapter's callbacks drive adding, deleting, previewing and retrying. Each
 * ImgItem moves from status 1 (waiting) to 2 (uploading) to 3 (uploaded, url set) or 4 (failed),
 * and the uploading flag keeps a single upload chain running. On submit the URLs go back under
 * img1–img3 with result code 10.
 */
package com.jalvera.eyg.module.zqht;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.WrapRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceImgActivity;
import com.jalvera.eyg.base.activits.PicturePreviewActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.QualificationBean;
import com.jalvera.eyg.module.qualification.QualificationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ToastUtils;

public class AdditionalActivity extends ChoiceImgActivity implements QualificationAdapter.ItemActionListener{
    @BindView(R.id.rv_item)
    WrapRecyclerView rvItem;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * The three groups built in fillItems; the adapter gets this same list, so changes made here
     * appear after notifyDataSetChanged.
     */
    private List<QualificationBean.ItemBean> items = new ArrayList<>();
    private QualificationAdapter adapter;
    /**
     * Group whose add button was pressed last; onMediaSelected attaches the picked image to the
     * group with this id.
     */
    private int currentTypeId;
    /**
     * True while an upload chain runs; set in uploadNextImage and cleared there only when no
     * waiting image remains.
     */
    private boolean uploading;

    @Override
    public void onAddClick(int typeId) {
        // Stored before the picker opens, because the picked media later arrives in
        // onMediaSelected without any group id.
        currentTypeId = typeId;
        onPictureReset();
    }

    @Override
    public void onDeleteClick(QualificationBean.ImgItem item) {
        // Every group is scanned, since the item does not carry a reference to the list that holds
        // it.
        for(QualificationBean.ItemBean itemBean : items){
            itemBean.getImgItems().remove(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(QualificationBean.ImgItem item) {
        // Uploaded images (status 3, including prefilled ones) preview from their server url; any
        // other image previews from its local file, and nothing happens if there is none.
        if(item.status == 3){
            PicturePreviewActivity.start(this, item.url);
        }else{
            if(item.localMedia != null){
                List<LocalMedia> list = new ArrayList<>();
                list.add(item.localMedia);
                previewMedia(0, list);
            }
        }
    }

    @Override
    public void onStatusClick(QualificationBean.ImgItem item) {
        // Only a failed upload (status 4) can be retried: it goes back to waiting and joins the
        // queue; taps in other states are ignored.
        if(item.status == 4){
            item.status = 1;
            uploadPending();
        }
    }

    /**
     * Builds the three fixed groups with type ids 1–3, matching extras img1–img3; must run after
     * initList because it uses the adapter.
     */
    private void fillItems(){
        QualificationBean.ItemBean item1 = new QualificationBean.ItemBean();
        item1.setQualifyTypeId(1);
        item1.setNumber(1);
        item1.setQualifyTypeName("担保人身份证正反面(必填)");
        items.add(item1);

        QualificationBean.ItemBean item2 = new QualificationBean.ItemBean();
        item2.setQualifyTypeId(2);
        item2.setNumber(1);
        item2.setQualifyTypeName("担保人配偶身份证正反面(选填)");
        items.add(item2);

        QualificationBean.ItemBean item3 = new QualificationBean.ItemBean();
        item3.setQualifyTypeId(3);
        item3.setNumber(1);
        item3.setQualifyTypeName("结婚证俩本(选填)");
        items.add(item3);

        Intent intent = getIntent();
        if(intent != null){
            String img1 = intent.getStringExtra("img1");
            String img2 = intent.getStringExtra("img2");
            String img3 = intent.getStringExtra("img3");
            // Empty or missing extras add nothing, so a first visit starts with empty groups.
            if(!TextUtils.isEmpty(img1)){
                QualificationBean.ImgItem itemImg = new QualificationBean.ImgItem();
                itemImg.typeId = 1;
                itemImg.status = 3;
                itemImg.url = img1;
                item1.getImgItems().add(itemImg);
            }
            if(!TextUtils.isEmpty(img2)){
                QualificationBean.ImgItem itemImg = new QualificationBean.ImgItem();
                itemImg.typeId = 2;
                itemImg.status = 3;
                itemImg.url = img2;
                item2.getImgItems().add(itemImg);
            }
            if(!TextUtils.isEmpty(img3)){
                QualificationBean.ImgItem itemImg = new QualificationBean.ImgItem();
                itemImg.typeId = 3;
                itemImg.status = 3;
                itemImg.url = img3;
                item3.getImgItems().add(itemImg);
            }
        }
        adapter.setEditable(true);
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        tvTitleCenter.setText("合同附件");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setLayoutManager(layoutManager);
        // The adapter shares the items list and reports clicks back to this activity through
        // ItemActionListener.
        adapter = new QualificationAdapter(this, items, this);
        rvItem.setAdapter(adapter);
        rvItem.setNestedScrollingEnabled(false);
    }

    public void toSubmit(){
        String re1 = null;
        String re2 = null;
        String re3 = null;
        // Any image without a url yet (waiting, uploading or failed) blocks submit. Within a group
        // the last image wins: two type-1 images with urls a then b give re1 = b.
        for(QualificationBean.ItemBean itemBean : items){
            for(QualificationBean.ImgItem imgItem : itemBean.getImgItems()){
                if(TextUtils.isEmpty(imgItem.url)){
                    ToastUtils.showToast(this, "请待图片上传完成后再提交");
                    return;
                }
                if(imgItem.typeId == 1){
                    re1 = imgItem.url;
                }else if(imgItem.typeId == 2){
                    re2 = imgItem.url;
                }else if(imgItem.typeId == 3){
                    re3 = imgItem.url;
                }
            }
        }

        Intent intent = new Intent();
        // Only the guarantor ID (type 1) is required; types 2 and 3 are left out of the result
        // when empty.
        if(!TextUtils.isEmpty(re1)){
            intent.putExtra("img1", re1);
        }else{
            ToastUtils.showToast(this, "请完善担保人身份证");
            return;
        }
        if(!TextUtils.isEmpty(re2)){
            intent.putExtra("img2", re2);
        }
        if(!TextUtils.isEmpty(re3)){
            intent.putExtra("img3", re3);
        }
        // Result code 10 is what PeriodAgreementActivity checks before it reads the img extras.
        setResult(10, intent);
        finish();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_submit:
                toSubmit();
                break;
        }
    }
    
    /**
     * Any of the three may be null; fillItems skips empty ones.
     */
    public static void start(Activity context, int requestCode, String img1, String img2, String img3) {
        Intent starter = new Intent(context, AdditionalActivity.class);
        starter.putExtra("img1", img1);
        starter.putExtra("img2", img2);
        starter.putExtra("img3", img3);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addition);
        ButterKnife.bind(this);
        // initList must come first because fillItems calls the adapter.
        initList();
        fillItems();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onPictureReset() {
        // Each pick starts from an empty selection limited to one image, so onMediaSelected reads
        // only index 0.
        selectedMedia.clear();
        maxSelectCount = 1;
        super.onPictureReset();
    }

    @Override
    protected void onMediaSelected() {
        // An empty selection, such as a cancelled pick, adds nothing.
        if(selectedMedia.size() > 0){
            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
            item.typeId = currentTypeId;
            item.status = 1;
            item.localMedia = selectedMedia.get(0);
            for(QualificationBean.ItemBean itemBean : items){
                if(itemBean.getQualifyTypeId() == currentTypeId){
                    itemBean.getImgItems().add(item);
                }
            }
            adapter.notifyDataSetChanged();
            // If a chain is already running, it finds this new status-1 item on a later scan;
            // otherwise a chain starts now.
            uploadPending();
        }
    }

    // Uploads the waiting images (status 1) one after another until none is left.
    private void uploadNextImage(){
        uploading = true;
        QualificationBean.ImgItem currentImg = null;
        // The break leaves only the inner loop, so the image chosen is the first waiting one in
        // the last group that has any.
        for(QualificationBean.ItemBean item : items){
            for(QualificationBean.ImgItem imgItem : item.getImgItems()){
                if(imgItem.status == 1){
                    currentImg = imgItem;
                    break;
                }
            }
        }
        // With nothing waiting, the chain ends and the flag clears, so the next uploadPending
        // starts a fresh chain.
        if(currentImg == null){
            uploading = false;
            adapter.notifyDataSetChanged();
        }else{
            uploadImage(currentImg);
        }
    }

    public void uploadPending(){
        // While a chain runs, only the list is refreshed so new or retried items show as waiting.
        if(uploading){
            adapter.notifyDataSetChanged();
        }else{
            uploadNextImage();
        }
    }

    private void uploadImage(QualificationBean.ImgItem item){
        // Every status-1 item comes from onMediaSelected, directly or through a retry, so
        // localMedia is set here.
        String fp = item.localMedia.getAvailablePath();
        // Marked uploading before the request so the next scan in uploadNextImage skips it.
        item.status = 2;
        adapter.notifyDataSetChanged();
        ApiRequests.uploadContract(new File(fp))
                .submit(new JsonCallback<ResponseData<HashMap<String, String>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String, String>> responseData) {
                        // A "000000" code counts as success and gives the url and water from the
                        // content map; any other code marks the item failed.
                        if(responseData.getCode().equals("000000")){
                            item.url = responseData.getContent().get("url");
                            item.water = responseData.getContent().get("water");
                            item.status = 3;
                        }else{
                            item.status = 4;
                        }
                        // Both outcomes continue the chain, so one failed image does not stop the
                        // others from uploading.
                        uploadNextImage();
                    }

                    @Override
                    public void onFailure(ERR err) {
                        item.status = 4;
                        uploadNextImage();
                    }
                });
    }
}

/*
 * Drives a screen where a user picks an applicant kind and a user kind, attaches identity and
 * qualification images, and then submits, edits or confirms them with a server. On start it loads
 * the saved record and shows it through showQualification. That method sets the status card, which
 * buttons are visible, whether editing is allowed and which radio buttons are checked, and it
 * hands every saved image to QualificationPresenter. The presenter holds the selections and image
 * lists and calls back refreshUserAdapter and refreshItemAdapter to redraw the two lists.
 * Submitting checks the presenter's images, groups them by type id and posts them; a successful
 * submit or confirm relaunches the screen so it reloads the new state.
 */
package com.jalvera.eyg.module.qualification;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.WrapRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.ChoiceXImgActivity;
import com.jalvera.eyg.base.activits.PicturePreviewActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.QualificationBean;
import com.jalvera.eyg.bean.common.UpBean;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import presenter.QualificationPresenter;
import presenter.QualificationView;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

/**
 * Acts as the view for QualificationPresenter and as the row listener for both
 * QualificationAdapter lists, so image add, delete, preview and status taps from either list all
 * arrive here.
 */
public class QualificationActivity extends ChoiceXImgActivity implements QualificationAdapter.ItemActionListener, QualificationView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;
    @BindView(R.id.cl_status)
    ConstraintLayout clStatus;
    @BindView(R.id.rb_apply_1)
    RadioButton rbApply1;
    @BindView(R.id.rb_apply_2)
    RadioButton rbApply2;
    @BindView(R.id.rg_apply)
    RadioGroup rgApply;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rv_user)
    WrapRecyclerView rvUser;
    @BindView(R.id.rv_item)
    WrapRecyclerView rvItem;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.tv_btn_edit)
    TextView tvBtnEdit;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_btn_sure_edit)
    TextView tvBtnSureEdit;

    /**
     * Created in initViews and dereferenced by the radio listeners, so it must exist before
     * bindRadioListeners runs.
     */
    private QualificationPresenter presenter;
    /**
     * Both adapters are built on lists obtained from the presenter, and they are redrawn when the
     * presenter calls back refreshUserAdapter or refreshItemAdapter.
     */
    private QualificationAdapter userAdapter;
    private QualificationAdapter itemAdapter;
    /**
     * Type id of the list row whose add button was tapped last; onMediaSelected tags the picked
     * image with it, so it must be set before the picker opens.
     */
    private int imageType;

    /**
     * Created lazily and shared by the load, submit and confirm requests, so only one progress
     * dialog exists per screen.
     */
    private LoadingDialog loadingDialog;

    /**
     * Stores the applicant kind as 1 or 2 on the presenter; any other checked id leaves the
     * previous value unchanged, but the items are still refreshed.
     */
    private void onApplyTypeChanged(RadioGroup rg, int checkedId) {
        if (checkedId == R.id.rb_apply_1) {
            presenter.applyType = 1;
        } else if (checkedId == R.id.rb_apply_2) {
            presenter.applyType = 2;
        }
        // Refreshes on every change, including changes made by code when showQualification checks
        // a saved radio button.
        presenter.refreshItems();
    }

    /**
     * Stores the user kind as 1 to 4 on the presenter, then has it rebuild the user list for the
     * new kind.
     */
    private void onUserTypeChanged(RadioGroup rg, int checkedId) {
        if (checkedId == R.id.rb_type_1) {
            presenter.userType = 1;
        } else if (checkedId == R.id.rb_type_2) {
            presenter.userType = 2;
        } else if (checkedId == R.id.rb_type_3) {
            presenter.userType = 3;
        } else if (checkedId == R.id.rb_type_4) {
            presenter.userType = 4;
        }
        presenter.refreshUsers();
    }

    /**
     * Starts a new instance of this screen; the submit and confirm success paths use it to reload
     * the record before finishing the current one.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, QualificationActivity.class));
    }

    /**
     * Validates everything before any request is sent: first the applicant identity images, then
     * the required qualification items, then the upload state of every item image. The first
     * problem shows a toast and returns, so no request and no loading dialog happen in that case.
     */
    private void submitQualification() {
        // map the selected user type to the type code expected by the submit request
        int type = 1;
        // The screen's first two kinds are swapped for the server: userType 1 is sent as 2 and
        // userType 2 as 1, while 3 and 4 pass unchanged. An unset or unknown userType falls back
        // to the initial value 1.
        if (presenter.userType == 1) {
            type = 2;
        } else if (presenter.userType == 2) {
            type = 1;
        } else if (presenter.userType == 3) {
            type = 3;
        } else if (presenter.userType == 4) {
            type = 4;
        }
        UpBean.ApplyInfo applyInfo = new UpBean.ApplyInfo();
        // Applicant kind 1 needs two images under type id -1, the same id that showQualification
        // gives to saved head and back files.
        if (presenter.applyType == 1) {
            applyInfo.type = 1;
            // The head file is read from index 0 and the back file from index 1, so the list order
            // decides which side is sent as which.
            List<QualificationBean.ImgItem> legalPerson = presenter.getImages(-1);
            if (legalPerson.size() <= 0) {
                ToastUtils.showToast(this, "\u8bf7\u4e0a\u4f20\u5b8c\u6574\u6cd5\u4eba\u8eab\u4efd\u4fe1\u606f");
                return;
            }
            // A present image with an empty url still blocks submission, with a different toast
            // from the one for a missing image.
            applyInfo.legalHeadFile = legalPerson.get(0).url;
            if (TextUtils.isEmpty(applyInfo.legalHeadFile)) {
                ToastUtils.showToast(this, "\u8bf7\u56fe\u7247\u5b8c\u6210\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                return;
            }
            // With exactly one image, the head file has already been set on applyInfo, but the
            // method returns before anything is sent.
            if (legalPerson.size() <= 1) {
                ToastUtils.showToast(this, "\u8bf7\u4e0a\u4f20\u5b8c\u6574\u6cd5\u4eba\u8eab\u4efd\u4fe1\u606f");
                return;
            }
            applyInfo.legalBackFile = legalPerson.get(1).url;
            if (TextUtils.isEmpty(applyInfo.legalBackFile)) {
                ToastUtils.showToast(this, "\u8bf7\u56fe\u7247\u5b8c\u6210\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                return;
            }
        } else {
            // Any applyType other than 1, including an unset value, takes this branch and is
            // submitted as applicant kind 2.
            applyInfo.type = 2;
            // Kind 2 needs two images under type id -2 (index 0 for the head, 1 for the back) plus
            // at least one under -3.
            List<QualificationBean.ImgItem> legalPerson = presenter.getImages(-2);
            if (legalPerson.size() <= 0) {
                ToastUtils.showToast(this, "\u8bf7\u5b8c\u5584\u201c\u4ee3\u7406\u4eba\u8eab\u4efd\u201d\u4fe1\u606f");
                return;
            }
            applyInfo.agentHeadFile = legalPerson.get(0).url;
            if (TextUtils.isEmpty(applyInfo.agentHeadFile)) {
                ToastUtils.showToast(this, "\u8bf7\u5f85\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                return;
            }
            if (legalPerson.size() <= 1) {
                ToastUtils.showToast(this, "\u8bf7\u5b8c\u5584\u201c\u5b8c\u6574\u4ee3\u7406\u4eba\u8eab\u4efd\u201d\u4fe1\u606f");
                return;
            }
            applyInfo.agentBackFile = legalPerson.get(1).url;
            if (TextUtils.isEmpty(applyInfo.agentBackFile)) {
                ToastUtils.showToast(this, "\u8bf7\u5f85\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                return;
            }

            // Only the first -3 image is sent as the entrust file; any further ones are ignored
            // here.
            List<QualificationBean.ImgItem> legalEntrust = presenter.getImages(-3);
            if (legalEntrust.size() <= 0) {
                ToastUtils.showToast(this, "\u8bf7\u5b8c\u5584\u201c\u4f20\u59d4\u6258\u4e66\u201d\u4fe1\u606f");
                return;
            }
            applyInfo.agentEntrustFile = legalEntrust.get(0).url;
            if (TextUtils.isEmpty(applyInfo.agentEntrustFile)) {
                ToastUtils.showToast(this, "\u8bf7\u5f85\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                return;
            }
        }

        // Collects one ImgInfo per distinct typeId across all items. picture and watermarkPicture
        // keep the same order, so the nth url lines up with the nth watermark.
        List<UpBean.ImgInfo> imgList = new ArrayList<>();
        List<QualificationBean.ItemBean> items = presenter.getItems();
        for (QualificationBean.ItemBean bean : items) {
            // Only items whose type name contains the fixed marker string must reach getNumber()
            // images; other items may be empty. For example, number 2 with one image shows a toast
            // and stops.
            if (bean.getQualifyTypeName() != null && bean.getQualifyTypeName().contains("\u5fc5\u586b")) {
                if (bean.getImgItems().size() < bean.getNumber()) {
                    ToastUtils.showToast(this, "\u8bf7\u5b8c\u5584 \u201c" + bean.getQualifyTypeName() + "\u201d\u4fe1\u606f");
                    return;
                }
            }
            // Every image of every item, required or not, must carry a url before anything is
            // submitted.
            for (int j = 0; j < bean.getImgItems().size(); j++) {
                if (TextUtils.isEmpty(bean.getImgItems().get(j).url)) {
                    ToastUtils.showToast(this, "\u8bf7\u5f85\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\u540e\u518d\u63d0\u4ea4");
                    return;
                }
                // images of the same type are merged into comma-separated entries
                if (!ListUtils.isEmpty(imgList)) {
                    // Linear search by typeId; k stays at the match index after break and is used
                    // below only when isRepeat is true.
                    boolean isRepeat = false;
                    int k = 0;
                    for (; k < imgList.size(); k++) {
                        if (bean.getImgItems().get(j).typeId == imgList.get(k).typeId) {
                            isRepeat = true;
                            break;
                        }
                    }
                    if (isRepeat) {
                        // Example: two images with typeId 7, urls a and b and watermarks x and y,
                        // end up as one entry with picture "a,b" and watermarkPicture "x,y".
                        imgList.get(k).picture = imgList.get(k).picture + "," + bean.getImgItems().get(j).url;
                        imgList.get(k).watermarkPicture = imgList.get(k).watermarkPicture + "," + bean.getImgItems().get(j).water;
                    } else {
                        UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                        imgInfo.picture = bean.getImgItems().get(j).url;
                        imgInfo.typeId = bean.getImgItems().get(j).typeId;
                        imgInfo.watermarkPicture = bean.getImgItems().get(j).water;
                        imgList.add(imgInfo);
                    }
                } else {
                    // The first image seen always starts a new entry, because there is nothing to
                    // search yet.
                    UpBean.ImgInfo imgInfo = new UpBean.ImgInfo();
                    imgInfo.picture = bean.getImgItems().get(j).url;
                    imgInfo.typeId = bean.getImgItems().get(j).typeId;
                    imgInfo.watermarkPicture = bean.getImgItems().get(j).water;
                    imgList.add(imgInfo);
                }
            }
        }

        // Shown only after validation passes, so early returns never leave a dialog open.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // The mapped type code, the applicant files and the grouped images are sent in one
        // request.
        ApiRequests.submitQualification(type, applyInfo, imgList)
                .submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        ToastUtils.showToast(QualificationActivity.this, "\u63d0\u4ea4\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        // Only the code "000000" counts as success; any other code shows the
                        // server's message and keeps the screen open for another attempt.
                        if (result.getCode().equals("000000")) {
                            ToastUtils.showToast(QualificationActivity.this, "\u63d0\u4ea4\u6210\u529f");
                            // Relaunches the screen and finishes this one, so the new instance
                            // runs loadQualification and shows the status after submission.
                            QualificationActivity.launch(QualificationActivity.this);
                            finish();
                        } else {
                            ToastUtils.showToast(QualificationActivity.this, result.getMessage());
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends a confirm request with no arguments; it is reached only through the dialog in
     * showConfirmDialog.
     */
    private void confirmQualification() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        ApiRequests.confirmQualification()
                .submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        // A network failure also closes the screen, unlike a failed submit, which
                        // keeps it open.
                        loadingDialog.dismiss();
                        ToastUtils.showToast(QualificationActivity.this, "\u786e\u5b9a\u5931\u8d25,\u8bf7\u7a0d\u5fae\u518d\u8bd5");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        loadingDialog.dismiss();
                        // Success relaunches the screen to show the updated state; a non-success
                        // code keeps the current screen and only shows the server message.
                        if (result.getCode().equals("000000")) {
                            ToastUtils.showToast(QualificationActivity.this, "\u786e\u5b9a\u6210\u529f");
                            QualificationActivity.launch(QualificationActivity.this);
                            finish();
                        } else {
                            ToastUtils.showToast(QualificationActivity.this, result.getMessage());
                        }
                    }
                });
    }


    /**
     * Asks for a second confirmation before confirmQualification, because that request is sent
     * only from the dialog's confirm button; cancel just closes the dialog.
     */
    private void showConfirmDialog() {
        DialogHelper.showCustomConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", "\u8bf7\u7528\u6237\u4ed4\u7ec6\u786e\u8ba4\u8d44\u6599\u662f\u5426\u6709\u8bef\uff01\n\u786e\u8ba4\u540e\u5c06\u65e0\u6cd5\u4fee\u6539\u8d44\u6599\uff01", "\u8fd4\u56de", "\u786e\u8ba4\u65e0\u8bef", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                confirmQualification();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches the saved record when the screen opens. A network failure closes the screen, while a
     * non-success code leaves it open with a toast.
     */
    private void loadQualification() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        ApiRequests.getQualifyList()
                .submit(new JsonCallback<ResponseData<QualificationBean>>() {
                    @Override
                    public void onFailure(ERR err) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(QualificationActivity.this, "\u8d44\u8d28\u4fe1\u606f\u67e5\u8be2\u5931\u8d25,\u8bf7\u7a0d\u5fae\u518d\u8bd5");
                        finish();

                    }

                    @Override
                    public void onSuccess(ResponseData<QualificationBean> result) {
                        loadingDialog.dismiss();
                        if (result.getCode().equals("000000")) {
                            // showQualification runs before presenter.setQualification, so radio
                            // changes it makes trigger presenter refreshes before the presenter
                            // receives the record.
                            showQualification(result.getContent());
                            presenter.setQualification(result.getContent());
                        } else {
                            ToastUtils.showToast(QualificationActivity.this, result.getMessage());
                        }
                    }
                });
    }


    /**
     * Must run after initViews has created the presenter, because both handlers write to it.
     */
    private void bindRadioListeners() {
        rgApply.setOnCheckedChangeListener((rg, checkedId) -> onApplyTypeChanged(rg, checkedId));
        rgType.setOnCheckedChangeListener((rg, checkedId) -> onUserTypeChanged(rg, checkedId));
    }


    /**
     * Builds the presenter first, because both adapters take their data lists from it.
     */
    protected void initViews() {
        tvTitleCenter.setText("\u4e0a\u4f20\u8d44\u8d28");

        presenter = new QualificationPresenter(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rvUser.setLayoutManager(manager1);
        userAdapter = new QualificationAdapter(this, presenter.getUsers(), this);
        rvUser.setAdapter(userAdapter);
        // Nested scrolling is turned off for both lists, which is done for lists placed inside an
        // outer scrolling container.
        rvUser.setNestedScrollingEnabled(false);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(RecyclerView.VERTICAL);
        rvItem.setLayoutManager(manager2);
        itemAdapter = new QualificationAdapter(this, presenter.getItems(), this);
        rvItem.setAdapter(itemAdapter);
        rvItem.setNestedScrollingEnabled(false);

        // Limits the picker inherited from ChoiceXImgActivity to one image per add tap;
        // onMediaSelected reads only the first selection.
        maxSelectCount = 1;
    }

    /**
     * Called by the presenter after its item list changes, and redraws every row.
     */
    @Override
    public void refreshItemAdapter() {
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUserAdapter() {
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Only an image with status 4 reacts: it is set to status 1 and the presenter's resetPending
     * is called; taps on other statuses do nothing.
     */
    @Override
    public void onStatusClick(QualificationBean.ImgItem item) {
        if (item.status == 4) {
            item.status = 1;
            presenter.resetPending();
        }
    }

    /**
     * Toggles the six radio buttons, both adapters and the presenter together, then redraws both
     * lists so the rows pick up the new mode.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            findViewById(R.id.rb_apply_1).setEnabled(true);
            findViewById(R.id.rb_apply_2).setEnabled(true);
            findViewById(R.id.rb_type_1).setEnabled(true);
            findViewById(R.id.rb_type_2).setEnabled(true);
            findViewById(R.id.rb_type_3).setEnabled(true);
            findViewById(R.id.rb_type_4).setEnabled(true);
            userAdapter.setEditable(true);
            itemAdapter.setEditable(true);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            presenter.setEditable(true);
        } else {
            findViewById(R.id.rb_apply_1).setEnabled(false);
            findViewById(R.id.rb_apply_2).setEnabled(false);
            findViewById(R.id.rb_type_1).setEnabled(false);
            findViewById(R.id.rb_type_2).setEnabled(false);
            findViewById(R.id.rb_type_3).setEnabled(false);
            findViewById(R.id.rb_type_4).setEnabled(false);
            userAdapter.setEditable(false);
            itemAdapter.setEditable(false);
            userAdapter.notifyDataSetChanged();
            itemAdapter.notifyDataSetChanged();
            presenter.setEditable(false);
        }
    }

    /**
     * Images with status 3, the status given to images loaded from the server, open by url;
     * locally picked images are previewed from their LocalMedia; any other image ignores the tap.
     */
    @Override
    public void onImageClick(final QualificationBean.ImgItem item) {
        if (item.status == 3) {
            PicturePreviewActivity.start(QualificationActivity.this, item.url);
        } else if (item.localMedia != null) {
            List<LocalMedia> localMedia = new ArrayList<>();
            localMedia.add(item.localMedia);
            // previewMedia gets a one-element list, so index 0 is the tapped image.
            previewMedia(0, localMedia);
        }
    }

    /**
     * Maps the record's authState to the status card and buttons, restores the checked radio
     * buttons, and turns every saved file into an ImgItem with status 3. The collected list always
     * goes to presenter.setImages, and it is empty when the content or its authentication is null.
     */
    public void showQualification(QualificationBean content) {
        List<QualificationBean.ImgItem> images = new ArrayList<>();
        if (content != null && content.authentication != null) {
            // State 0 hides the status card; states 1 and 5 share the same display; an authState
            // outside 0 to 5 changes no visibility or edit mode, but the radio buttons and images
            // are still restored below.
            if (content.authentication.getAuthState() == 0) {
                clStatus.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(content.getSubmitButton() ? View.VISIBLE : View.GONE);
                setEditable(true);
            } else if (content.authentication.getAuthState() == 1 || content.authentication.getAuthState() == 5) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("\u5f85\u5ba1\u6838");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_going);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_1);
                tvStatusInfo.setVisibility(View.GONE);
                setEditable(false);
                tvBtnOk.setVisibility(View.VISIBLE);
            } else if (content.authentication.getAuthState() == 2) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("\u5ba1\u6838\u6210\u529f");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_pass);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_2);
                tvStatusInfo.setVisibility(View.GONE);
                setEditable(false);
                tvBtnEdit.setVisibility(content.getSubmitButton() ? View.VISIBLE : View.GONE);
            } else if (content.authentication.getAuthState() == 3) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("\u5ba1\u6838\u5931\u8d25");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_refuse);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_3);
                tvStatusInfo.setVisibility(View.VISIBLE);
                tvStatusInfo.setText("\u539f\u56e0\uff1a" + content.authentication.getAuthRefuseReason());
                // For state 3, the server's submit flag decides both whether editing is allowed
                // and whether the submit button shows.
                setEditable(content.getSubmitButton());
                tvBtnSubmit.setVisibility(content.getSubmitButton() ? View.VISIBLE : View.GONE);
            } else if (content.authentication.getAuthState() == 4) {
                clStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("\u5f85\u786e\u5b9a");
                ivStatus.setImageResource(R.drawable.icon_qualification_status_sure);
                clStatus.setBackgroundResource(R.drawable.bg_card_status_4);
                tvStatusInfo.setVisibility(View.VISIBLE);
                tvStatusInfo.setText("\u8bf7\u4ed4\u7ec6\u786e\u8ba4\u8d44\u6599\u662f\u5426\u6709\u8bef\uff01\u786e\u8ba4\u65e0\u8bef\u540e\u9700\u70b9\u51fb\u4e0b\u65b9\u786e\u8ba4\u6309\u94ae\u4f20\u9012\u8d44\u6599\u8fdb\u884c\u5ba1\u6838\u3002");
                setEditable(false);
                tvBtnSure.setVisibility(View.VISIBLE);
                tvBtnSureEdit.setVisibility(View.VISIBLE);
            }
            // Auth type 2 restores the agent files, and any other value restores the legal-person
            // files. The type ids -1, -2 and -3 match the ids that submitQualification reads.
            if (content.authentication.getAuthType() == 2) {
                ((RadioButton) findViewById(R.id.rb_apply_2)).setChecked(true);
                if (!ListUtils.isEmpty(content.authentication.getAuthAgentHeadFile())) {
                    for (int i = 0; i < content.authentication.getAuthAgentHeadFile().size(); i++) {
                        QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                        // Head files are added before back files, which keeps head at index 0 and
                        // back at index 1 when submitQualification reads the -2 list.
                        imgItem.typeId = -2;
                        imgItem.status = 3;
                        imgItem.url = content.authentication.getAuthAgentHeadFile().get(i).url;
                        images.add(imgItem);
                    }
                }

                if (!ListUtils.isEmpty(content.authentication.getAuthAgentBackFile())) {
                    for (int i = 0; i < content.authentication.getAuthAgentBackFile().size(); i++) {
                        QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                        imgItem.typeId = -2;
                        imgItem.status = 3;
                        imgItem.url = content.authentication.getAuthAgentBackFile().get(i).url;
                        images.add(imgItem);
                    }
                }

                if (!ListUtils.isEmpty(content.authentication.getAuthAgentEntrustFile())) {
                    for (int i = 0; i < content.authentication.getAuthAgentEntrustFile().size(); i++) {
                        QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                        imgItem.typeId = -3;
                        imgItem.status = 3;
                        imgItem.url = content.authentication.getAuthAgentEntrustFile().get(i).url;
                        images.add(imgItem);
                    }
                }
            } else {
                ((RadioButton) findViewById(R.id.rb_apply_1)).setChecked(true);
                if (!ListUtils.isEmpty(content.authentication.getAuthLegalHeadFile())) {
                    for (int i = 0; i < content.authentication.getAuthLegalHeadFile().size(); i++) {
                        QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                        imgItem.typeId = -1;
                        imgItem.status = 3;
                        imgItem.url = content.authentication.getAuthLegalHeadFile().get(i).url;
                        images.add(imgItem);
                    }
                }

                if (!ListUtils.isEmpty(content.authentication.getAuthLegalBackFile())) {
                    for (int i = 0; i < content.authentication.getAuthLegalBackFile().size(); i++) {
                        QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                        imgItem.typeId = -1;
                        imgItem.status = 3;
                        imgItem.url = content.authentication.getAuthLegalBackFile().get(i).url;
                        images.add(imgItem);
                    }
                }
            }

            // Applies the reverse of the swap in submitQualification: server type 1 checks
            // rb_type_2 and type 2 checks rb_type_1. Checking a button fires onUserTypeChanged,
            // because the listeners are already bound.
            if (content.authentication.getUserType() == 1) {
                ((RadioButton) findViewById(R.id.rb_type_2)).setChecked(true);
            } else if (content.authentication.getUserType() == 2) {
                ((RadioButton) findViewById(R.id.rb_type_1)).setChecked(true);
            } else if (content.authentication.getUserType() == 3) {
                ((RadioButton) findViewById(R.id.rb_type_3)).setChecked(true);
            } else if (content.authentication.getUserType() == 4) {
                ((RadioButton) findViewById(R.id.rb_type_4)).setChecked(true);
            }

            // Item images from the four record groups are added after the applicant images; a null
            // group adds nothing.
            images.addAll(buildImgItems(content.getClinic()));
            images.addAll(buildImgItems(content.getPharmacy()));
            images.addAll(buildImgItems(content.getChain()));
            images.addAll(buildImgItems(content.getBusiness()));
        }
        presenter.setImages(images);
    }

    /**
     * Flattens each item's pictures into ImgItems tagged with the item's qualifyTypeId, status 3
     * and its url and watermark, so saved images group under the same ids that submitQualification
     * later uses.
     */
    public List<QualificationBean.ImgItem> buildImgItems(List<QualificationBean.ItemBean> itemBeans) {
        List<QualificationBean.ImgItem> images = new ArrayList<>();
        if (itemBeans != null) {
            for (QualificationBean.ItemBean bean : itemBeans) {
                for (QualificationBean.PictureItem picture : bean.getQualifyPicture()) {
                    QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
                    imgItem.typeId = bean.getQualifyTypeId();
                    imgItem.status = 3;
                    imgItem.url = picture.url;
                    imgItem.water = picture.watermark;
                    images.add(imgItem);
                }
            }
        }
        return images;
    }


    /**
     * Returns the same layout that initContent sets.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_qualification;
    }

    /**
     * Order matters: views are bound before initViews uses them, the presenter exists before the
     * listeners are bound, and the listeners are in place before the load so that restored radio
     * checks reach the presenter.
     */
    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        initViews();
        bindRadioListeners();
        loadQualification();
    }

    /**
     * Removal is left to the presenter, which calls back one of the refresh methods to redraw the
     * lists.
     */
    @Override
    public void onDeleteClick(QualificationBean.ImgItem item) {
        presenter.removeImage(item);
    }

    /**
     * Records the row's type id before opening the picker, because the picker result carries no
     * type and onMediaSelected tags the image with this value.
     */
    @Override
    public void onAddClick(int typeId) {
        imageType = typeId;
        openPictureSelector();
    }

    /**
     * Adds only the first selected item as a new local image with status 1; an empty selection
     * adds nothing.
     */
    @Override
    protected void onMediaSelected() {
        if (selectedMedia.size() > 0) {
            QualificationBean.ImgItem item = new QualificationBean.ImgItem();
            item.typeId = imageType;
            item.status = 1;
            item.localMedia = selectedMedia.get(0);
            presenter.addImage(item);
        }
    }

    /**
     * presenter is null if the screen is destroyed before initViews ran, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * The ok and back buttons both close the screen; the edit and sure-edit buttons unlock the
     * form and swap in the submit button.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_ok, R.id.tv_btn_edit, R.id.tv_btn_submit, R.id.tv_btn_sure, R.id.tv_btn_sure_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_ok:
            case R.id.iv_btn_back:
                finish();
                break;
            // Unlocks editing of a record in state 2 and replaces the edit button with submit;
            // refreshUsers then rebuilds the user list so it reflects the editable mode.
            case R.id.tv_btn_edit:
                setEditable(true);
                tvBtnEdit.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                presenter.refreshUsers();
                break;
            case R.id.tv_btn_submit:
                submitQualification();
                break;
            case R.id.tv_btn_sure:
                showConfirmDialog();
                break;
            // Leaves the confirm step of state 4 for editing: both confirm buttons are hidden and
            // submit is shown instead.
            case R.id.tv_btn_sure_edit:
                setEditable(true);
                tvBtnSureEdit.setVisibility(View.GONE);
                tvBtnSure.setVisibility(View.GONE);
                tvBtnSubmit.setVisibility(View.VISIBLE);
                presenter.refreshUsers();
                break;
        }
    }
}

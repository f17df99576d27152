/*
 * Builds the two card lists the qualification screen shows and runs image uploads one at a time.
 * All images live in one flat list; each card gets the images whose typeId matches its own, the
 * identity cards built here with negative ids and the document cards taken from the
 * QualificationBean for the current user type. Image changes and a new bean end in refreshUsers,
 * which rebuilds both lists and tells the view; applyType and userType are read only then. Adding
 * an image or resetting a failed one starts the upload chain.
 */
package presenter;

import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.QualificationBean;
import com.lornelio.xbase.qk.bean.ERR;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;

/**
 * Keeps the qualification screen's images: the applicant's identity papers (users, by apply type:
 * -1 legal person, -2 agent, -3 letter of authorisation) and the documents of the chosen user type
 * (items), and uploads each picked image in turn (status 1 waiting, 2 uploading, 3 done, 4 failed).
 */
public class QualificationPresenter {

    /** 1 the legal person applies, 2 an agent does. */
    public int applyType = 1;
    /** 1 clinic, 2 pharmacy, 3 chain, 4 business company. */
    public int userType = 1;

    /**
     * Single store of all images; cards hold filtered copies, but the ImgItem objects are shared,
     * so upload status and urls show after an adapter refresh without rebuilding the lists.
     */
    private final List<QualificationBean.ImgItem> images = new ArrayList<>();
    private final List<QualificationBean.ItemBean> users = new ArrayList<>();
    private final List<QualificationBean.ItemBean> items = new ArrayList<>();
    private QualificationView view;
    private QualificationBean qualification;
    private boolean editable;
    /**
     * True while one request is out; it keeps uploadNext from starting a second upload alongside.
     */
    private boolean uploading;

    public QualificationPresenter(QualificationView view) {
        this.view = view;
    }

    public List<QualificationBean.ItemBean> getUsers() {
        return users;
    }

    public List<QualificationBean.ItemBean> getItems() {
        return items;
    }

    /**
     * Returns a new list each time; a typeId with no images gives an empty list.
     */
    public List<QualificationBean.ImgItem> getImages(int typeId) {
        List<QualificationBean.ImgItem> list = new ArrayList<>();
        for (QualificationBean.ImgItem item : images) {
            if (item.typeId == typeId) {
                list.add(item);
            }
        }
        return list;
    }

    public void setQualification(QualificationBean qualification) {
        this.qualification = qualification;
        refreshUsers();
    }

    public void setImages(List<QualificationBean.ImgItem> list) {
        images.clear();
        images.addAll(list);
        refreshUsers();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void addImage(QualificationBean.ImgItem item) {
        // In read-only mode the picked image is dropped without being stored or uploaded.
        if (!editable) {
            return;
        }
        images.add(item);
        refreshUsers();
        uploadNext();
    }

    public void removeImage(QualificationBean.ImgItem item) {
        images.remove(item);
        refreshUsers();
    }

    /** A failed image was set back to waiting: upload again. */
    public void resetPending() {
        refreshUsers();
        uploadNext();
    }

    public void refreshUsers() {
        users.clear();
        if (applyType == 1) {
            // The last argument is stored as the card's number: 2 for each identity card, 1 for
            // the letter.
            users.add(buildItem(-1, "法人身份证", 2));
        } else {
            users.add(buildItem(-2, "代理人身份证", 2));
            users.add(buildItem(-3, "委托书", 1));
        }
        // Document cards are rebuilt here too, so one call refreshes both adapters.
        refreshItems();
        if (view != null) {
            view.refreshUserAdapter();
        }
    }

    public void refreshItems() {
        items.clear();
        for (QualificationBean.ItemBean bean : itemsOfUserType()) {
            // These beans belong to the QualificationBean and are updated in place with their
            // current images.
            bean.setImgItems(getImages(bean.getQualifyTypeId()));
            items.add(bean);
        }
        if (view != null) {
            view.refreshItemAdapter();
        }
    }

    public void release() {
        view = null;
    }

    private List<QualificationBean.ItemBean> itemsOfUserType() {
        List<QualificationBean.ItemBean> list = null;
        if (qualification != null) {
            if (userType == 1) {
                list = qualification.getClinic();
            } else if (userType == 2) {
                list = qualification.getPharmacy();
            } else if (userType == 3) {
                list = qualification.getChain();
            } else if (userType == 4) {
                list = qualification.getBusiness();
            }
        }
        // With no bean yet or a user type outside 1 to 4, no document cards are shown.
        return list == null ? new ArrayList<>() : list;
    }

    private QualificationBean.ItemBean buildItem(int typeId, String name, int number) {
        QualificationBean.ItemBean bean = new QualificationBean.ItemBean();
        bean.setQualifyTypeId(typeId);
        bean.setQualifyTypeName(name);
        bean.setNumber(number);
        bean.setImgItems(getImages(typeId));
        return bean;
    }

    private void uploadNext() {
        if (uploading) {
            return;
        }
        // Picks the first image in list order that is waiting and has a local file; an image
        // without a local file is never uploaded.
        for (final QualificationBean.ImgItem item : images) {
            if (item.status == 1 && item.localMedia != null) {
                uploading = true;
                item.status = 2;
                refreshAdapters();
                ApiRequests.uploadPicture(new File(item.localMedia.getAvailablePath()), 0)
                        .submit(new JsonCallback<ResponseData<List<String>>>() {
                            @Override
                            public void onSuccess(ResponseData<List<String>> data) {
                                if (data.getCode().equals("000000") && data.getContent() != null && !data.getContent().isEmpty()) {
                                    item.url = data.getContent().get(0);
                                    // The second returned address, when present, is kept as water;
                                    // with only one, both fields hold the same address.
                                    item.water = data.getContent().size() > 1 ? data.getContent().get(1) : item.url;
                                    item.status = 3;
                                } else {
                                    item.status = 4;
                                }
                                onUploadFinished();
                            }

                            @Override
                            public void onFailure(ERR err) {
                                item.status = 4;
                                onUploadFinished();
                            }
                        });
                // Only one image is sent per call; the next starts from onUploadFinished.
                return;
            }
        }
    }

    private void onUploadFinished() {
        uploading = false;
        // After release the view is null, so the chain stops and images still waiting stay at
        // status 1.
        if (view != null) {
            refreshAdapters();
            uploadNext();
        }
    }

    private void refreshAdapters() {
        if (view != null) {
            view.refreshUserAdapter();
            view.refreshItemAdapter();
        }
    }
}

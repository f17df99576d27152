package app.core;

import android.os.SystemClock;

import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.UserData;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.NoticeMsg;
import com.lornelio.xbase.qk.bean.ERR;

import app.api.ApiRequests;
import app.bus.EventBusHelper;
import app.request.JsonCallback;

/**
 * The signed-in user's state, fetched from the shop: the user, the unread notices and the screens' dirty flags.
 */
public final class UserStateManager {

    /** How long a fetched user or notice count stays fresh when a refresh may wait. */
    private static final long FRESH_TIME = 60_000L;

    private static final UserStateManager instance = new UserStateManager();

    private UserData user;
    private NoticeMsg notice;
    private long userTime;
    private long noticeTime;
    private boolean dataDirty;
    private boolean noticeDirty;

    private UserStateManager() {
        resetTimers();
    }

    public static UserStateManager getInstance() {
        return instance;
    }

    public UserData getUser() {
        return user;
    }

    public NoticeMsg getNotice() {
        return notice;
    }

    /** Makes the next refresh and notice fetch go to the shop. */
    public void resetTimers() {
        userTime = -FRESH_TIME;
        noticeTime = -FRESH_TIME;
    }

    /** Fetches the signed-in user; with {@code mayWait} only once the last one is no longer fresh. */
    public void refresh(boolean mayWait) {
        if (!MyApp.getInstance().isLogin() || mayWait && SystemClock.elapsedRealtime() - userTime < FRESH_TIME) {
            return;
        }
        userTime = SystemClock.elapsedRealtime();
        ApiRequests.getMyHomePage().submit(new JsonCallback<ResponseData<AboutBean>>() {
            @Override
            public void onSuccess(ResponseData<AboutBean> response) {
                if ("000000".equals(response.getCode()) && response.getContent() != null
                        && response.getContent().getPersonalBasicInfo() != null) {
                    AboutBean.PersonalBasicInfoBean info = response.getContent().getPersonalBasicInfo();
                    UserData data = new UserData();
                    data.userName = info.getUsername();
                    data.type = info.getType();
                    data.join = info.getFranchise() == 1;
                    user = data;
                }
            }

            @Override
            public void onFailure(ERR err) {
                userTime = -FRESH_TIME;
            }
        });
    }

    /** Fetches the unread notice counts; with {@code mayWait} only once the last ones are no longer fresh. */
    public void fetchNotice(boolean mayWait) {
        if (!MyApp.getInstance().isLogin() || mayWait && SystemClock.elapsedRealtime() - noticeTime < FRESH_TIME) {
            return;
        }
        noticeTime = SystemClock.elapsedRealtime();
        ApiRequests.getUnreadMessageCount().submit(new JsonCallback<ResponseData<NoticeMsg>>() {
            @Override
            public void onSuccess(ResponseData<NoticeMsg> response) {
                if ("000000".equals(response.getCode())) {
                    notice = response.getContent();
                    // 2: the unread counts changed
                    EventBusHelper.getInstance().post(new MessageEvent(2));
                }
            }

            @Override
            public void onFailure(ERR err) {
                noticeTime = -FRESH_TIME;
            }
        });
    }

    public int getUnreadCount() {
        if (notice == null) {
            return 0;
        }
        return number(notice.getSystem()) + number(notice.getProposal()) + number(notice.getFeedback());
    }

    private static int number(NoticeMsg.MsgItem item) {
        return item == null ? 0 : item.getNumber();
    }

    /** One notice of a kind was read: 0 a system notice, 1 a demand (proposal) reply, 2 a feedback reply. */
    public void markOneRead(int kind) {
        if (notice == null) {
            return;
        }
        NoticeMsg.MsgItem item = kind == 0 ? notice.getSystem() : kind == 1 ? notice.getProposal() : notice.getFeedback();
        if (item != null && item.getNumber() > 0) {
            item.setNumber(item.getNumber() - 1);
            EventBusHelper.getInstance().post(new MessageEvent(2));
        }
    }

    public boolean isDataDirty() {
        return dataDirty;
    }

    public void setDataDirty(boolean dataDirty) {
        this.dataDirty = dataDirty;
    }

    public boolean isNoticeDirty() {
        return noticeDirty;
    }

    public void setNoticeDirty(boolean noticeDirty) {
        this.noticeDirty = noticeDirty;
    }
}

/*
 * Shows the unread count as a badge on a given view and keeps it current through the event bus.
 * The constructor registers for events, shows the count already known and asks UserStateManager to
 * fetch notices; each MessageEvent with code 2 redraws the badge from UserStateManager's count.
 * dismiss and release both unregister and hide it.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.jalvera.eyg.bean.base.MessageEvent;
import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bus.EventBusHelper;
import app.core.UserStateManager;

/**
 * The unread-message badge pinned to an anchor view (the message or "more" button); it follows the unread
 * counts (MessageEvent 2) until dismissed.
 */
public class AnchorPopup {

    private final Badge badge;
    /**
     * True from construction until the first dismiss, so the bus is unregistered once however
     * often dismiss or release runs.
     */
    private boolean attached;

    public AnchorPopup(Context context, View anchor) {
        badge = new QBadgeView(context)
                .bindTarget(anchor)
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
        EventBusHelper.getInstance().register(this);
        attached = true;
        // The stored count is shown first, before the fetch below.
        showUnread();
        UserStateManager.getInstance().fetchNotice(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 2) {
            showUnread();
        }
    }

    private void showUnread() {
        int unread = UserStateManager.getInstance().getUnreadCount();
        // A count of 0 or less hides the badge instead of showing a zero.
        if (unread > 0) {
            badge.setBadgeNumber(unread);
        } else {
            badge.hide(false);
        }
    }

    /** Hides the badge and stops following the counts. */
    public void dismiss() {
        if (attached) {
            attached = false;
            EventBusHelper.getInstance().unregister(this);
            badge.hide(false);
        }
    }

    /**
     * Same as dismiss; nothing here registers the badge again afterwards.
     */
    public void release() {
        dismiss();
    }
}

/*
 * Builds a full-screen shortcut overlay from a layout, attaches it to the host activity's decor
 * view in show() and detaches it once a slide-up animation finishes. The constructor inflates the
 * view once and routes the close button and four entry buttons to this object's onClick. show()
 * refreshes the unread badge, adds the overlay and slides the content panel down. Each entry
 * button opens a screen and then runs the same hide path as the close button. The menuShown flag
 * ties show() to the end of the hide animation, so show() does not add the view again while it is
 * attached or still sliding out.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.demand.DemandListActivity;
import com.jalvera.eyg.module.msg.MsgActivity;

import app.core.UserStateManager;

public class ShortcutMenu implements View.OnClickListener {
    /**
     * Host activity: its window's decor view receives the overlay, and it is the context passed to
     * every screen started from the menu.
     */
    private Activity activity;
    private View menuView;
    /**
     * Set at the start of show() and cleared only when the hide animation ends; show() returns
     * early while it is set.
     */
    private boolean    menuShown;
    private Badge badge;

    public ShortcutMenu(Activity activity) {
        this.activity = activity;
        this.menuShown = false;
        this.init();
    }

    private void init() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        // Inflated with the decor view as parent only to get suitable layout params and not
        // attached, so show() can add it later and hideMenu can remove it.
        menuView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, decorView, false);

        contentLayout = menuView.findViewById(R.id.cl_unit);
        menuView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_4).setOnClickListener(this);
        // Badge drawn over the message icon; show() sets or hides its number from the unread count
        // each time the menu opens.
        badge = new QBadgeView(activity)
                .bindTarget(menuView.findViewById(R.id.iv_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    /**
     * The panel that slides; hideMenu sets it to GONE after sliding it out, and show() makes it
     * VISIBLE again before sliding it in.
     */
    private ConstraintLayout contentLayout;

    private void hideMenu() {
        // Moves the panel from its own position up by one full panel height (toY of -1 relative to
        // itself) over 500 ms, so it ends just above where it sits.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared here rather than at the start of hideMenu, so show() stays blocked until
                // the overlay has actually been removed.
                menuShown = false;

                contentLayout.setVisibility(View.GONE);
                contentLayout.clearAnimation();

                // Returns without removing anything when the overlay has no parent, since there is
                // nothing to detach.
                if(menuView.getParent()==null) {
                    return;
                }
                ((ViewGroup)menuView.getParent()).removeView(menuView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500L);
        contentLayout.startAnimation(animation);
    }

    public void show() {
        if(this.activity==null) {
            return;
        }
        // A second call while the menu is attached would add the same view again, and a ViewGroup
        // refuses a child that already has a parent.
        if(menuShown) {
            return;
        }
        menuShown = true;
        // Example: 3 unread messages put the number 3 on the badge; a count of 0 or below hides
        // the badge instead.
        int unread = UserStateManager.getInstance().getUnreadCount();
        if(unread>0) {
            badge.setBadgeNumber(unread);
        } else {
            badge.hide(false);
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Match-parent params with top gravity make the overlay cover the whole decor view.
        params.gravity = Gravity.TOP;
        menuView.setLayoutParams(params);
        decorView.addView(menuView);

        // An empty listener still makes the overlay clickable, so taps on its background are
        // consumed instead of reaching the activity underneath.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true reports every key event sent to this view as handled.
        menuView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        contentLayout.setVisibility(View.VISIBLE);

        // Mirror of the hide animation: starts one panel height above its place and slides down
        // into it over 400 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation and forcing VISIBLE leaves the panel at rest in
                // its normal position.
                contentLayout.clearAnimation();
                contentLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Close only hides; each of the other four buttons first starts its screen from the
            // host activity and then hides the overlay.
            case R.id.iv_btn_close:
                hideMenu();
                break;
            case R.id.ll_btn_1:
                MsgActivity.start(activity);
                hideMenu();
                break;
            case R.id.ll_btn_2:
                CartActivity.start(activity);
                hideMenu();
                break;
            case R.id.ll_btn_3:
                MainActivity.start(activity, 0);
                hideMenu();
                break;
            case R.id.ll_btn_4:
                DemandListActivity.start(activity);
                hideMenu();
                break;
        }
    }
}

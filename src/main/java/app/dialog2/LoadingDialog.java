/*
 * Shows a full-screen loading overlay with a spinning image and optional text. It does this by
 * adding a pre-inflated view directly to the activity window's decor view instead of using a
 * Dialog. The view is inflated once in the constructor and reused, and the showing flag makes
 * repeated show or dismiss calls do nothing. showWithMessage attaches the view and starts the
 * spin; dismiss stops the spin and detaches the view. Like any Android view work, these calls
 * belong on the main thread.
 */
package app.dialog2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

public class LoadingDialog {

    private View rootView;
    private Activity activity;
    private ImageView spinner;
    private TextView messageView;
    /**
     * True between a successful showWithMessage and the next dismiss; it keeps the same view from
     * being added twice, which would throw because the view would already have a parent.
     */
    private boolean showing;


    public LoadingDialog(Activity activity) {
        this.activity = activity;
        showing = false;
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.loadingView, null);
        spinner = (ImageView) rootView.findViewById(ViewIds.loadingSpinner);
        messageView = (TextView) rootView.findViewById(ViewIds.loadingMessage);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        spinner.clearAnimation();
        // The flag is cleared first, so if the view was already detached elsewhere, the object is
        // still ready to be shown again.
        if (rootView.getParent() == null) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showWithMessage("");
    }

    public void showWithMessage(String message) {
        if (activity == null) {
            return;
        }
        // While already showing, the call is ignored along with its message, so the text cannot be
        // changed this way during a load.
        if (showing) {
            return;
        }
        // Empty or null text clears any message left from an earlier show, since the same view is
        // reused.
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);
        else
            messageView.setText("");
        // Adding to the decor view puts the overlay above all activity content, filling it on both
        // axes.
        ViewGroup parent = ((ViewGroup) activity.getWindow().getDecorView());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        rootView.setLayoutParams(params);
        parent.addView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks so views underneath stay blocked
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false means this listener consumes no key events.
                return false;
            }
        });
        // Two full turns (0 to 720 degrees) every 1000 ms around the image centre, at constant
        // speed, restarting until clearAnimation in dismiss.
        RotateAnimation rotate = new RotateAnimation(0, 720,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        spinner.startAnimation(rotate);
        // Set last, so the early returns above leave the state unchanged.
        showing = true;
    }

}

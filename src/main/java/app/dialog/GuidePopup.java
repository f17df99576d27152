/*
 * Overlays a full-screen guide layer on the activity's decor view, places a highlight image by
 * margins and slides the layer away when its button is tapped. The constructor inflates the layout
 * once without attaching it; show attaches it if not already showing, and hide animates the
 * container upward and detaches it when the animation ends. The showing flag keeps show from
 * adding the same view twice.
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
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvera.eyg.R;

/**
 * 自定义的导航弹出层
 */
public class GuidePopup implements View.OnClickListener {

    /**
     * True from show until the hide animation ends, so a show during the slide-out does not add
     * the view again.
     */
    private boolean showing;
    private Activity activity;
    private ConstraintLayout container;
    private View rootView;
    private ImageView imageView;
    private OnGuideClickListener listener;

    public GuidePopup(Activity activity) {
        this.activity = activity;
        this.showing = false;

        ViewGroup decor = (ViewGroup) this.activity.getWindow().getDecorView();
        // Inflated against the decor view for its layout params but not attached; show adds it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_guide, decor, false);
        container = rootView.findViewById(R.id.rl_root);

        imageView = rootView.findViewById(R.id.iv_fapiao);
        rootView.findViewById(R.id.iv_button).setOnClickListener(this);
    }

    public void hide() {
        // Moves from its own position up by its full height, -1 in RELATIVE_TO_SELF units, over
        // the 500 ms set below.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showing = false;

                container.setVisibility(View.GONE);
                container.clearAnimation();
                // The view may already be detached, so it is removed only when it still has a
                // parent.
                if (rootView.getParent() == null) {
                    return;
                }
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim.setDuration(500);
        container.startAnimation(anim);
    }

    public void setListener(OnGuideClickListener listener) {
        this.listener = listener;
    }


    public synchronized void show(int top, int left) {

        if (activity == null) return;

        ViewGroup decor = (ViewGroup) this.activity.getWindow().getDecorView();
        ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) p).gravity = Gravity.TOP;
        rootView.setLayoutParams(p);

        // The image must sit in a ConstraintLayout for this cast; left and top come from the
        // caller, with fixed 5 px right and bottom margins.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(left, top, 5, 5);
        imageView.setLayoutParams(lp);

        if (!showing) {
            decor.addView(rootView);
            container.setVisibility(View.VISIBLE);
        }
        showing = true;

        // An empty click listener makes the layer clickable, so taps on it are consumed instead of
        // reaching the views below.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true consumes every key event delivered to this view.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Hides first, then notifies the listener, which is optional.
        if (view.getId() == R.id.iv_button) {
            this.hide();
            if (listener != null) {
                listener.onGuideButtonClick(view);
            }
        }
    }

    public interface OnGuideClickListener {
        void onGuideButtonClick(View view);
    }
}

/*
 * Gives an ImageView a touch listener that follows the finger once it has moved more than the
 * system touch slop, keeping the button inside its parent. On release it animates the button
 * sideways to whichever side its centre is nearer. A touch that never passes the slop ends in
 * performClick, so click listeners still fire. The singleton holds no state, and each attach keeps
 * its own drag state in its listener.
 */
package floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvera.eyg.tools.DensityUtil;

/**
 * Makes a floating button draggable inside its parent; on release it settles against the nearer side,
 * the given margin (dp) away from the edge. A touch that doesn't move stays a click.
 */
public class FloatingButtonHelper {

    private static FloatingButtonHelper instance;

    public static synchronized FloatingButtonHelper getInstance() {
        if (instance == null) {
            instance = new FloatingButtonHelper();
        }
        return instance;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(ImageView button, int marginDp) {
        final int margin = DensityUtil.dp2px(button.getContext(), marginDp);
        final int touchSlop = ViewConfiguration.get(button.getContext()).getScaledTouchSlop();
        button.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY, startX, startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because coordinates relative to the view
                        // would shift as the view itself moves.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getX();
                        startY = v.getY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging && parent != null) {
                            v.setX(clamp(startX + dx, 0, parent.getWidth() - v.getWidth()));
                            // x may reach both edges, while y stays the margin away from the top
                            // and the bottom.
                            v.setY(clamp(startY + dy, margin, parent.getHeight() - v.getHeight() - margin));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            v.performClick();
                        } else if (parent != null) {
                            // Example: in a parent 1000 wide, a button 100 wide at x 600 has its
                            // centre at 650, so it snaps right to x = 1000 - 100 - margin.
                            boolean toLeft = v.getX() + v.getWidth() / 2f < parent.getWidth() / 2f;
                            float x = toLeft ? margin : parent.getWidth() - v.getWidth() - margin;
                            v.animate().x(x).setDuration(200).start();
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled touch leaves the button where it was dragged, without
                        // snapping.
                        return true;
                }
                return false;
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        // When the parent is smaller than the view, max falls below min and the result is min:
        // value 50, min 10 and max 5 give 10.
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}

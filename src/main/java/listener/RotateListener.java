package listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks of the lottery wheel (WheelSurfView): the start button was pressed, the spin advanced, the spin ended.
 */
public interface RotateListener {

    void onAnimationUpdate(ValueAnimator animation);

    void onRotateEnd(int position, String des);

    void onStartClick(ImageView startView);
}

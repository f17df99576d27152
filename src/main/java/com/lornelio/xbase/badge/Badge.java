package com.lornelio.xbase.badge;

import android.view.View;

/**
 * A count badge drawn on the top-end corner of a target view. Sizes are in dp when their flag is true, else px.
 */
public interface Badge {

    Badge bindTarget(View target);

    /** A positive number shows it (99+ above 99); 0 hides the badge; a negative number shows a plain dot. */
    Badge setBadgeNumber(int number);

    void hide(boolean animate);

    Badge setBadgeTextSize(float size, boolean isDp);

    Badge setBadgePadding(float padding, boolean isDp);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDp);
}

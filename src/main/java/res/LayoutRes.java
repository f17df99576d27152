/*
 * Names the two cart layouts as constants.
 */
package res;

import com.jalvera.eyg.R;

/**
 * Layouts inflated by app.ui.binding.
 */
public final class LayoutRes {

    public static final int cartImage = R.layout.cart_image;
    public static final int cartRow = R.layout.cart_row;
}

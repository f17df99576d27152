/*
 * Gives short aliases to the view ids of the cart image and cart row layouts, so the binding code
 * refers to them through this class rather than through R.
 */
package res;

import com.jalvera.eyg.R;

/**
 * View ids of the cart row/image layouts bound by app.ui.binding.
 */
public final class IdRes {

    /**
     * Ids used in the cart image layout.
     */
    public static final int iconView = R.id.icon_view;
    public static final int labelView = R.id.label_view;

    /**
     * Ids used in the cart row layout: a title, two buttons and three layouts.
     */
    public static final int titleView = R.id.title_view;
    public static final int firstButton = R.id.first_button;
    public static final int firstLayout = R.id.first_layout;
    public static final int secondLayout = R.id.second_layout;
    public static final int secondButton = R.id.second_button;
    public static final int thirdLayout = R.id.third_layout;
}

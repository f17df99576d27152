/*
 * Names the up and down arrow drawables of the sort menu.
 */
package res;

import com.jalvera.eyg.R;

public final class SortMenuDrawables {

    public static final int ARROW_UP = R.drawable.icon_sort_arrow_up;
    public static final int ARROW_DOWN = R.drawable.icon_sort_arrow_down;
}

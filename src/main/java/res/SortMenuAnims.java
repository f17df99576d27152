/*
 * Names the four animations of the sort menu: its content and its mask, each sliding in and out.
 */
package res;

import com.jalvera.eyg.R;

public final class SortMenuAnims {

    /**
     * The IN constants are the entry animations and the OUT constants the exit ones, paired for
     * the content panel and the mask.
     */
    public static final int CONTENT_IN = R.anim.sort_menu_content_in;
    public static final int CONTENT_OUT = R.anim.sort_menu_content_out;
    public static final int MASK_IN = R.anim.sort_menu_mask_in;
    public static final int MASK_OUT = R.anim.sort_menu_mask_out;
}

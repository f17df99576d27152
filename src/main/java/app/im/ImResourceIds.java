/*
 * Gathers drawable and layout resource ids from the app's R class under constant names, so IM code
 * reads them from one holder.
 */
package app.im;

import com.jalvera.eyg.R;

public final class ImResourceIds {
    public static final int RES_ID_FIRST = R.drawable.btn_sociaty_add;
    public static final int RES_ID_SECOND = R.drawable.btn_sociaty_search;
    public static final int RES_ID_THIRD = R.drawable.btn_sociaty_party;
    public static final int RES_ID_FOURTH = R.drawable.btn_sociaty_normal;
    public static final int app_im_second = R.layout.view_new_video;
    public static final int playRedyuLayout = R.layout.view_play_redyu;

}

/*
 * Names the view ids looked up in the load view, the list layout, the dialogs, the loading view
 * and the sort menu.
 */
package res;

import com.jalvera.eyg.R;

public final class ViewIds {

    /**
     * Views inside the default load layouts: the retry button, the swipe refresh layout and the
     * hint text.
     */
    public static final int RETRY_BUTTON = R.id.load_btn_refresh;
    public static final int SWIPE_REFRESH = R.id.load_srl_refresh;
    public static final int LOAD_HINT = R.id.tv_hint;

    /**
     * The three views of the list layout.
     */
    public static final int load_view = R.id.load_view;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int recycler_view = R.id.recycler_view;

    /**
     * Parts of the common dialog.
     */
    public static final int dialogTitle = R.id.dialog_title;
    public static final int dialogClose = R.id.dialog_close;
    public static final int dialogMessage = R.id.dialog_message;
    public static final int dialogPositive = R.id.dialog_positive;
    public static final int dialogNegative = R.id.dialog_negative;
    public static final int dialogContent = R.id.dialog_content;

    /**
     * Spinner and text of the loading view.
     */
    public static final int loadingSpinner = R.id.loading_spinner;
    public static final int loadingMessage = R.id.loading_message;

    public static final int menuBarId = R.id.sort_menu_bar;
}

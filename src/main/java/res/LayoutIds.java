/*
 * Collects the layout resource ids used by the load-state views, the list screen and the common
 * and loading dialogs under constant names.
 */
package res;

import com.jalvera.eyg.R;

public final class LayoutIds {

    /**
     * The four default layouts for the load, empty, fail and loading states.
     */
    public static final int LOAD_LAYOUT = R.layout.xbase_lv_default_load;
    public static final int EMPTY_LAYOUT = R.layout.xbase_lv_default_empty;
    public static final int FAIL_LAYOUT = R.layout.xbase_lv_default_faill;
    public static final int LOADING_LAYOUT = R.layout.xbase_lv_default_loading;

    public static final int list_layout = R.layout.xbase_list_layout;

    /**
     * Layouts of the common dialog and of the loading dialog.
     */
    public static final int dialogCommon = R.layout.dialog_common;
    public static final int loadingView = R.layout.dialog_loading_view;
}

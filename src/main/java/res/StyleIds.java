/*
 * Names the theme used by the common dialog.
 */
package res;

import com.jalvera.eyg.R;

public final class StyleIds {

    public static final int dialogTheme = R.style.dialog_common;
}

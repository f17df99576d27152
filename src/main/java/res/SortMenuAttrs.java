/*
 * Exposes the SortScreenMenu attribute array together with its indexes, for reading a sort menu's
 * XML attributes.
 */
package res;

import com.jalvera.eyg.R;

public final class SortMenuAttrs {

    /**
     * Pass STYLEABLE to obtainStyledAttributes; the other constants are indexes into the
     * TypedArray it returns and are valid only for that array.
     */
    public static final int[] STYLEABLE = R.styleable.SortScreenMenu;
    public static final int MENU_HEIGHT = R.styleable.SortScreenMenu_sm_menuHeight;
    public static final int LINE_COLOR = R.styleable.SortScreenMenu_sm_lineColor;
    public static final int DIVIDER_COLOR = R.styleable.SortScreenMenu_sm_dividerColor;
    public static final int NORMAL_COLOR = R.styleable.SortScreenMenu_sm_normalColor;
    public static final int SELECTED_COLOR = R.styleable.SortScreenMenu_sm_selectedColor;
    public static final int TEXT_SIZE = R.styleable.SortScreenMenu_sm_textSize;
}

package bean;

import android.view.View;

/**
 * One tab of SortScreenMenu. Types: 0 plain, 1 selectable, 2 sortable (state 1 ascending, 2 descending),
 * 3 dropdown showing its content view. State 0 is unselected.
 */
public class SortTab {

    private final String title;
    private final int type;
    private int state;
    private final int firstState;
    private final View contentView;
    private final int iconRes;
    // 1 left, 2 top, 3 right, 4 bottom of the title
    private final int iconPosition;

    public SortTab(String title, int type, int state, int firstState, View contentView, int iconRes, int iconPosition) {
        this.title = title;
        this.type = type;
        this.state = state;
        this.firstState = firstState;
        this.contentView = contentView;
        this.iconRes = iconRes;
        this.iconPosition = iconPosition;
    }

    /** A tab that is either selected or not. */
    public static SortTab plain(String title, boolean selected) {
        return new SortTab(title, 1, selected ? 1 : 0, 1, null, 0, 0);
    }

    /** A tab that toggles between ascending and descending, starting ascending when ascFirst. */
    public static SortTab sortable(String title, boolean ascFirst, boolean selected) {
        int first = ascFirst ? 1 : 2;
        return new SortTab(title, 2, selected ? first : 0, first, null, 0, 0);
    }

    public static SortTab create(String title, boolean ascFirst, boolean selected) {
        return sortable(title, ascFirst, selected);
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The state a click on an unselected tab moves it to. */
    public int getNextState() {
        return firstState;
    }

    public View getContentView() {
        return contentView;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconPosition() {
        return iconPosition;
    }
}

/*
 * Groups the styleable attribute arrays of several custom views with the indexes of their
 * attributes. Each array is passed to obtainStyledAttributes, and the int constants below it index
 * the TypedArray that call returns.
 */
package res;

import com.jalvera.eyg.R;

public final class Styleable {

    /**
     * Attributes of the default load view: one layout for each load state, plus a background
     * colour.
     */
    public static final int[] LOAD_VIEW_ATTRS = R.styleable.DefaultLoadView;
    public static final int LOAD_LAYOUT = R.styleable.DefaultLoadView_lv_loadLayout;
    public static final int EMPTY_LAYOUT = R.styleable.DefaultLoadView_lv_emptyLayout;
    public static final int FAIL_LAYOUT = R.styleable.DefaultLoadView_lv_failLayout;
    public static final int LOADING_LAYOUT = R.styleable.DefaultLoadView_lv_loadingLayout;
    public static final int BACKGROUND_COLOR = R.styleable.DefaultLoadView_lv_backgroundColor;

    /**
     * Shape type and corner radius of the image view.
     */
    public static final int[] EJ_IMAGE_VIEW_ATTRS = R.styleable.EjImageView;
    public static final int EJ_SHAPE_TYPE = R.styleable.EjImageView_ej_shapeType;
    public static final int EJ_CORNER_RADIUS = R.styleable.EjImageView_ej_cornerRadius;

    /**
     * A single maximum height for the list view.
     */
    public static final int[] MAX_HEIGHT_LIST_VIEW_ATTRS = R.styleable.MaxHeightListView;
    public static final int MAX_HEIGHT = R.styleable.MaxHeightListView_mh_maxHeight;

    /**
     * A ratio and the mode it is applied in, for the ratio layout.
     */
    public static final int[] RATIO_LAYOUT_ATTRS = R.styleable.RatioLayout;
    public static final int RATIO = R.styleable.RatioLayout_rl_ratio;
    public static final int RATIO_MODE = R.styleable.RatioLayout_rl_ratioMode;

    /**
     * Shape, radius, line size and colours of the strip slide; an index from this group is valid
     * only with STRIP_SLIDE_ATTRS.
     */
    public static final int[] STRIP_SLIDE_ATTRS = R.styleable.StripSlide;
    public static final int STRIP_SHAPE_TYPE = R.styleable.StripSlide_ss_shapeType;
    public static final int RADIUS = R.styleable.StripSlide_ss_radius;
    public static final int LINE_LENGTH = R.styleable.StripSlide_ss_lineLength;
    public static final int LINE_WIDTH = R.styleable.StripSlide_ss_lineWidth;
    public static final int FILL_COLOR = R.styleable.StripSlide_ss_fillColor;
    public static final int STROKE_COLOR = R.styleable.StripSlide_ss_strokeColor;
}

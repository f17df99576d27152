/*
 * Builds a tab bar from a list of SortTab items, with an area below it where dropdown panels show
 * behind a dimming mask. init creates the bar frame and the sort icons; setTabMenuViewButtom then
 * adds the mask, the panel container and one equal-width tab per item. The tab type sets
 * behaviour: 0 shows an optional icon, 1 is a single-select option, 2 is a sort that toggles
 * direction, and 3 opens a dropdown panel. selectedSortView holds the one chosen type-1 or type-2
 * tab, and openedTab holds the tab whose panel is showing.
 */
package com.lornelio.xbase.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listener.SortMenuListener;

import bean.SortTab;

import java.util.List;

import res.SortMenuAnims;
import res.SortMenuAttrs;
import res.SortMenuDrawables;
import res.ViewIds;

/**
 * 分类菜单封装布局
 */
public class SortScreenMenu extends RelativeLayout {

    private Drawable sortNoneIcon;
    private Drawable sortAscIcon;
    private Drawable sortDescIcon;
    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;

    private LinearLayout topBar;
    private FrameLayout contentContainer;

    /**
     * The single chosen type-1 or type-2 tab; choosing another resets this one's state to 0.
     */
    private TextView selectedSortView;
    /**
     * Type-3 tab whose panel is showing, or null when no dropdown is open.
     */
    private TextView openedTab;

    /**
     * Replaced in init by a pixel size and applied as pixels, so a default of 14 means 14 px.
     */
    private int textSize = 14;
    private int lineColor;
    private int dividerColor;
    private int normalColor;
    private int selectedColor;
    private int maskColor = Color.parseColor("#60000000");

    /**
     * Created by setTabMenuViewButtom; closeDropdown uses it, so that call has to come first.
     */
    private View maskView;

    public SortScreenMenu(Context context) {
        super(context);
        init(context, null);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SortScreenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The zero-width, weight-1 container gives every tab an equal share of the bar. The TextView
     * is tagged with its SortTab, which is how updateItemStyle and the click handler read the
     * tab's data. The click handler expects that text at child index 0.
     */
    private void addMenuItem(SortTab tab, int position, int size) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        itemLayout.setLayoutParams(params);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView menuText = new TextView(getContext());
        menuText.setSingleLine();
        menuText.setEllipsize(TextUtils.TruncateAt.END);
        menuText.setGravity(Gravity.CENTER);

        menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        menuText.setLayoutParams(normalParams);

        menuText.setText(tab.getTitle());
        int tPading = dp(8);
        menuText.setPadding(tPading,tPading,tPading,tPading);

        menuText.setTag(tab);
        // isForce is true here, so a tab that starts selected clears any earlier selected one:
        // with tabs 0 and 2 both starting in state 1, only tab 2 stays selected.
        updateItemStyle(menuText, true);
        itemLayout.addView(menuText, 0);
        itemLayout.setOnClickListener(new TabClickListener(position));
        topBar.addView(itemLayout);
        // Dividers go only between tabs; with 3 tabs they follow positions 0 and 1.
        if (position < size - 1) {
            View dividerView = new View(getContext());
            // Half a dp rounds to at least 1 px at densities of 1 or more; e.g. 0.5 + 0.5 = 1 at
            // density 1.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dp(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = dp(4);
            dividerParams.bottomMargin = dp(4);
            dividerView.setLayoutParams(dividerParams);
            dividerView.setBackgroundColor(dividerColor);
            topBar.addView(dividerView);
        }

    }

    //dp转px
    private int dp(float value) {
        return dpToPx(value);
    }

    /**
     * 通过代码动态创建排序图标的Bitmap
     *
     * @param status：0,1,2
     */
    private Drawable createSortIcon(int width, int height, int status) {
        // Draws two triangles on a transparent bitmap. The upper one takes the selected colour for
        // status 1, the lower one for status 2, and both stay normal for 0.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, conf);

        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setColor(status == 1 ? selectedColor : normalColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        //上三角
        Path path = new Path();
        // Apex at half width and quarter height, base from 20% to 80% of the width at 45% height;
        // a 30×40 px bitmap gives apex (15,10) and a base at y 18 from x 6 to 24.
        path.moveTo(width * 0.5f, height * 0.25f);  // 此点为多边形的起点
        path.lineTo(width * 0.2f, height * 0.45f);
        path.lineTo(width * 0.8f, height * 0.45f);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);

        //下三角
        paint.setColor(status == 2 ? selectedColor : normalColor);
        Path path1 = new Path();
        // Mirror image below the middle, with the apex at 75% height and the base at 55%, leaving
        // a gap between 45% and 55%.
        path1.moveTo(width * 0.5f, height * 0.75f);  // 此点为多边形的起点
        path1.lineTo(width * 0.2f, height * 0.55f);
        path1.lineTo(width * 0.8f, height * 0.55f);
        path1.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path1, paint);

        return new BitmapDrawable(getResources(), resultBitmap);
    }

    /**
     * 获取xml中的配置信息
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, SortMenuAttrs.STYLEABLE);

        //菜单栏高度
        int menuH = ta.getDimensionPixelSize(SortMenuAttrs.MENU_HEIGHT, 60);
        lineColor = ta.getColor(SortMenuAttrs.LINE_COLOR, Color.parseColor("#e0e0e0"));
        dividerColor = ta.getColor(SortMenuAttrs.DIVIDER_COLOR, Color.parseColor("#e0e0e0"));
        normalColor = ta.getColor(SortMenuAttrs.NORMAL_COLOR, Color.parseColor("#454545"));
        selectedColor = ta.getColor(SortMenuAttrs.SELECTED_COLOR, Color.parseColor("#03ce97"));
        textSize = ta.getDimensionPixelSize(SortMenuAttrs.TEXT_SIZE, 14);

        // 15×20 dp, e.g. 30×40 px at density 2.
        int sortIconW = dpToPx(15);
        int sortIconH = dpToPx(20);

        // Runs after the colours are read because createSortIcon bakes normalColor and
        // selectedColor into the bitmaps.
        sortNoneIcon = createSortIcon(sortIconW, sortIconH, 0);
        sortAscIcon = createSortIcon(sortIconW, sortIconH, 1);
        sortDescIcon = createSortIcon(sortIconW, sortIconH, 2);

        arrowUpDrawable = getResources().getDrawable(SortMenuDrawables.ARROW_UP);
        arrowDownDrawable = getResources().getDrawable(SortMenuDrawables.ARROW_DOWN);

        //定义最外层示例
        LinearLayout barLayout = new LinearLayout(context);

        LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT, menuH);
        barLayout.setLayoutParams(parms);

        barLayout.setOrientation(LinearLayout.VERTICAL);
        // The id lets setTabMenuViewButtom place the mask and panel container below the bar.
        barLayout.setId(ViewIds.menuBarId);//id
        addView(barLayout, 0);

        topBar = new LinearLayout(context);
        // Zero height with weight 1 gives the tab row the bar height minus the 1 px bottom line.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        topParams.weight = 1;
        topBar.setLayoutParams(topParams);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.addView(topBar);

        //添加底部边界
        View v = new View(getContext());
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(valueParams);
        v.setBackgroundColor(lineColor);
        barLayout.addView(v);


    }

    /**
     * Sets a tab's colour and compound drawable from its type and state. When isForce is true and
     * a type-1 or type-2 tab is in a state above 0, the previously selected tab is reset to state
     * 0 and restyled without force before this one becomes selectedSortView.
     */
    private void updateItemStyle(TextView tabMenuView, boolean isForce) {
        SortTab tab = (SortTab) tabMenuView.getTag();
        switch (tab.getType()) {
            case 0: //全部
                tabMenuView.setTextColor(normalColor);
                int icon = tab.getIconRes();
                if(icon >0){
                    // Icon side for type 0: 1 left, 2 top, 3 right, 4 bottom; other values set no
                    // icon.
                    switch (tab.getIconPosition()){
                        case 1:
                            tabMenuView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(tab.getIconRes()), null, null, null);
                            break;
                        case 2:
                            tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(tab.getIconRes()), null, null);
                            break;
                        case 3:
                            tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(tab.getIconRes()), null);
                            break;
                        case 4:
                            tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getResources().getDrawable(tab.getIconRes()));
                            break;
                    }
                }

                break;
            case 1:
                switch (tab.getState()) {
                    case 0:
                        tabMenuView.setTextColor(normalColor);
                        break;
                    default:
                        tabMenuView.setTextColor(selectedColor);
                        if (selectedSortView != null && isForce) {
                            ((SortTab) selectedSortView.getTag()).setState(0);
                            updateItemStyle(selectedSortView, false);
                        }
                        selectedSortView = tabMenuView;
                        break;
                }
                break;
            case 2:
                switch (tab.getState()) {
                    case 1:
                        tabMenuView.setTextColor(selectedColor);
                        tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortAscIcon, null);
                        break;
                    case 2:
                        tabMenuView.setTextColor(selectedColor);
                        tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDescIcon, null);
                        break;
                    default:
                        tabMenuView.setTextColor(normalColor);
                        tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNoneIcon, null);
                        break;
                }
                if (tab.getState() > 0) {
                    if (selectedSortView != null && isForce) {
                        ((SortTab) selectedSortView.getTag()).setState(0);
                        updateItemStyle(selectedSortView, false);
                    }
                    selectedSortView = tabMenuView;
                }

                break;
            case 3:
                tabMenuView.setTextColor(normalColor);
                tabMenuView.setCompoundDrawablePadding(dp(1));
                // Type-3 tabs start closed, in the normal colour with a down arrow 1 dp from the
                // text.
                tabMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
                break;
        }
    }

    /**
     * position is the tab's index in the list and is passed to every listener call.
     */
    class TabClickListener implements OnClickListener {
        private int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
            SortTab tab = (SortTab) textView.getTag();
            if (tab == null) return;
            // Every click reports onTabClick first, whatever the type; the listener is called
            // directly, so it has to be set before the first click.
            menuListener.onTabClick(textView, position);
            switch (tab.getType()) {
                case 0:
                    if (tab.getContentView() == null){
                        menuListener.onSortChanged(textView, position, tab.getState());
                    }
                    break;
                case 1:
                case 2:
                    if (openedTab != null){
                        closeDropdown();
                    }
                    if (textView.equals(selectedSortView)) {
                        if (tab.getType() == 2) {
                            // Repeated clicks on the chosen sort toggle its direction: any state
                            // other than 2 becomes 2, and 2 becomes 1, so it goes 1, 2, 1. A
                            // chosen type-1 tab ignores repeat clicks.
                            tab.setState((tab.getState() != 2 ? 2 : 1));
                            updateItemStyle(textView, false);
                            menuListener.onSortChanged(textView, position, tab.getState());
                        }
                    } else {
                        if (selectedSortView != null) {
                            ((SortTab) selectedSortView.getTag()).setState(0);
                            updateItemStyle(selectedSortView, false);
                        }
                        // The old tab was already reset just above, so restyling without force is
                        // enough; the new state comes from getNextState.
                        tab.setState(tab.getNextState());
                        updateItemStyle(textView, false);
                        selectedSortView = textView;
                        menuListener.onSortChanged(textView, position, tab.getState());
                    }
                    break;
                case 3:
                    // A type-3 tab without a panel does nothing beyond the onTabClick report.
                    if (tab.getContentView() == null) break;
                    if (textView.equals(openedTab)) {
                        closeDropdown();
                    } else {
                        if (openedTab == null) {
                            // Opening from closed shows the container, the panel and the mask with
                            // their in animations.
                            contentContainer.setVisibility(View.VISIBLE);
                            tab.getContentView().setVisibility(View.VISIBLE);
                            tab.getContentView().setAnimation(AnimationUtils.loadAnimation(getContext(), SortMenuAnims.CONTENT_IN));
                            maskView.setVisibility(View.VISIBLE);
                            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), SortMenuAnims.MASK_IN));
                        } else {
                            // Switching panels resets the old tab's look and hides its panel
                            // without animation; the mask and container stay up.
                            openedTab.setTextColor(normalColor);
                            openedTab.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
                            SortTab lastTab = (SortTab) openedTab.getTag();
                            if (lastTab != null) lastTab.getContentView().setVisibility(View.GONE);
                            tab.getContentView().setVisibility(View.VISIBLE);
                        }
                        openedTab = textView;
                        openedTab.setTextColor(selectedColor);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing when no dropdown is open. Otherwise only the panel and the mask are hidden, and
     * the container keeps its visibility.
     */
    public void closeDropdown() {
        if (openedTab != null) {
            openedTab.setTextColor(normalColor);
            openedTab.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
            SortTab tab = (SortTab) openedTab.getTag();
            tab.getContentView().setVisibility(View.GONE);
            tab.getContentView().setAnimation(AnimationUtils.loadAnimation(getContext(), SortMenuAnims.CONTENT_OUT));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), SortMenuAnims.MASK_OUT));
            openedTab = null;
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; 15 dp at density 2.625 is 39.375 +
     * 0.5 = 39.875, giving 39 px.
     */
    public int dpToPx(float value) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5F);
    }

    private SortMenuListener menuListener;

    public  void setMenuOnClickListener(SortMenuListener onClickListener){
        menuListener = onClickListener;
    }

    /**
     * The mask and container share one layout params object that places them below the menu bar.
     * The container is added after the mask, so it draws on top of it.
     */
    public void setTabMenuViewButtom(List<SortTab> tabs){
        final RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        maskLayoutParams.addRule(RelativeLayout.BELOW, ViewIds.menuBarId);
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDropdown();
            }
        });
        maskView.setVisibility(GONE);
        // Replaces the FrameLayout params set above, so the mask sits below the menu bar.
        maskView.setLayoutParams(maskLayoutParams);

        addView(maskView);

        contentContainer = new FrameLayout(getContext());
        contentContainer.setVisibility(View.GONE);
        contentContainer.setLayoutParams(maskLayoutParams);
        addView(contentContainer);
        for (int position = 0; position < tabs.size(); position++) {
            addMenuItem(tabs.get(position), position, tabs.size());
            // Only type-3 tabs with a panel get it added to the container, at full width and
            // wrapped height, and hidden until opened.
            if (tabs.get(position).getType() == 3 && tabs.get(position).getContentView() != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tabs.get(position).getContentView().setLayoutParams(params);
                contentContainer.addView(tabs.get(position).getContentView());
                (tabs.get(position).getContentView()).setVisibility(View.GONE);
            }
        }
    }


}

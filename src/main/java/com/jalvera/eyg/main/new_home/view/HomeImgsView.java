/*
 * Shows a home-page block of one large banner image above a row of up to three image buttons, each
 * loaded from a HomeBanner. The block starts hidden. setDataTop and setDataBut store their lists
 * in topBanners and buttonBanners, load the images, and make the block visible when their list is
 * non-empty. The click listeners read those same fields later, so a click uses whichever list was
 * set last. Every click is gated on login, and logged-out users are sent to the login screen
 * instead of the banner target.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.home_bean.HomeBanner;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

import app.api.ImageLoader;

public class HomeImgsView extends BaseXViewGroup {
    private ImageView topImage;
    private LinearLayout buttonLayout;
    private ImageView buttonOne, buttonTwo, buttonThree;
    /**
     * Read by the click listeners; both stay null until the matching setData method assigns them.
     */
    public List<HomeBanner> topBanners;
    public List<HomeBanner> buttonBanners;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_imgs;
    }

    public HomeImgsView(Context context) {
        super(context);
    }

    public HomeImgsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeImgsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        topImage = findViewById(R.id.himg_top);
        buttonLayout = findViewById(R.id.himg_but_lyout);
        buttonOne = findViewById(R.id.himg_but_one);
        buttonTwo = findViewById(R.id.himg_but_two);
        buttonThree = findViewById(R.id.himg_but_three);
        // Hidden until a setData method receives a non-empty list. Neither setData method sets the
        // whole block back to GONE, so once shown it stays shown even if later lists are empty.
        setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        topImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.getInstance().isLogin()) {
                    JumpRouter.openBanner(getContext(), topBanners.get(0));
                } else {
                    XLoginActivity.start(getContext());
                }
            }
        });

        buttonOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check ties each button to a list slot: button one needs at least one
                // banner, two needs two, and three needs three. This matches the buttons that
                // setDataBut made visible.
                if (buttonBanners.size() >= 1) {
                    if (MyApp.getInstance().isLogin()) {
                        JumpRouter.openBanner(getContext(), buttonBanners.get(0));
                    } else {
                        XLoginActivity.start(getContext());
                    }
                }
            }
        });

        buttonTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonBanners.size() >= 2) {
                    if (MyApp.getInstance().isLogin()) {
                        JumpRouter.openBanner(getContext(), buttonBanners.get(1));
                    } else {
                        XLoginActivity.start(getContext());
                    }
                }
            }
        });

        buttonThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonBanners.size() >= 3) {
                    if (MyApp.getInstance().isLogin()) {
                        JumpRouter.openBanner(getContext(), buttonBanners.get(2));
                    } else {
                        XLoginActivity.start(getContext());
                    }
                }
            }
        });
    }

    public void setDataBut(List<HomeBanner> buts) {
        buttonBanners = buts;
        // A list that ListUtils reports as empty hides only the button row; the outer view keeps
        // its current visibility.
        if (ListUtils.isEmpty(buts)) {
            buttonLayout.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            buttonLayout.setVisibility(VISIBLE);
            // Slot i is shown and loaded only if the list has more than i entries; otherwise it
            // becomes INVISIBLE, which keeps its space in the row. Example: with 2 banners,
            // buttons one and two load images 0 and 1, and button three stays blank but still
            // occupies its place.
            if (buts.size() >= 1) {
                buttonOne.setVisibility(VISIBLE);
                ImageLoader.load(buttonOne, buts.get(0).img);
            } else {
                buttonOne.setVisibility(INVISIBLE);
            }

            if (buts.size() >= 2) {
                buttonTwo.setVisibility(VISIBLE);
                ImageLoader.load(buttonTwo, buts.get(1).img);
            } else {
                buttonTwo.setVisibility(INVISIBLE);
            }

            if (buts.size() >= 3) {
                buttonThree.setVisibility(VISIBLE);
                ImageLoader.load(buttonThree, buts.get(2).img);
            } else {
                buttonThree.setVisibility(INVISIBLE);
            }
        }
    }

    public void setDataTop(List<HomeBanner> top) {
        topBanners = top;
        if (ListUtils.isEmpty(top)) {
            topImage.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            topImage.setVisibility(VISIBLE);
            // Only the first banner is displayed, and the click handler opens that same first
            // entry; any further entries are ignored.
            ImageLoader.load(topImage, top.get(0).img);
        }
    }

}

/*
 * Builds the bottom panel of a goods filter whose choices are read from and written back to the
 * GoodsWords object that the parent class supplies through getGoodsWords. onCreateView inflates
 * the layout once and then, in this order, finds the views and mounts the child filter fragments,
 * binds the listeners, and fills the controls from the current GoodsWords. Two check boxes act as
 * one exclusive choice stored in preferential. Button clicks are handed to the parent's
 * FilterListener, and refreshData re-syncs every control after outside changes.
 */
package app.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;

import app.screen3.CategoryScreenFragment;
import app.screen3.DosageFormScreenFragment;
import app.screen3.GoodsWordsFragment;
import app.screen3.SpecificationScreenFragment;
import app.filter.FilterListener;

public class GoodsFilterFragment extends GoodsWordsFragment implements View.OnClickListener {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its listeners
     * and child fragments already in place.
     */
    private View rootView;

    private DosageFormScreenFragment sortFragment;
    private CategoryScreenFragment categoryFragment;
    private SpecificationScreenFragment specFragment;

    private DefaultLoadView loadView;
    private CheckBox discountCheck, promotionCheck;
    private LinearLayout companyUnit;
    private TextView companyText;

    /**
     * These mirror the two boxes' states, so either listener can tell when both are off and
     * preferential must drop to 0.
     */
    private boolean discountChecked, promotionChecked;

    public static GoodsFilterFragment newInstance() {
        return new GoodsFilterFragment();
    }

    /**
     * Needs rootView to be set. The dosage-form and specification child fragments are always added
     * here; the category one is added later, and only in fillFromGoods.
     */
    private void findViews() {
        loadView =  rootView.findViewById(R.id.v_load);
        discountCheck = rootView.findViewById(R.id.check_0);
        promotionCheck = rootView.findViewById(R.id.check_1);
        companyUnit = rootView.findViewById(R.id.unit_company);
        companyText = rootView.findViewById(R.id.tv_company);

        sortFragment = DosageFormScreenFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_sj, sortFragment).commit();
        specFragment = SpecificationScreenFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_guig, specFragment).commit();
    }

    /**
     * Runs after bindListeners, so setting the discount box here fires its listener, which also
     * updates discountChecked. Only the discount box is set here, while refreshData sets both
     * boxes. The content state is shown even when GoodsWords is null.
     */
    private void fillFromGoods() {

        GoodsWords goodsWords = getGoodsWords();

        if (null != goodsWords) {

            // The category picker is added only when no category is already set, e.g.
            // pharmaCategoryId 0 or -1; otherwise categoryFragment stays null and refreshData
            // skips it.
            if (goodsWords.pharmaCategoryId <= 0) {
                categoryFragment = CategoryScreenFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_cate, categoryFragment).commit();
            }

            // The company row shows only when the manufacturer is blank after trimming, e.g. "  "
            // shows it while any visible text hides it.
            if (TextUtils.isEmpty(goodsWords.manufacturer.trim())) {
                companyUnit.setVisibility(View.VISIBLE);
            } else {
                companyUnit.setVisibility(View.GONE);
            }

            discountCheck.setChecked((goodsWords.preferential==1));
            companyText.setText(goodsWords.manufacturer);
        }

        loadView.showContent();
    }

    private void bindListeners() {
        // A retry only switches the view to its loading state; in the shown code, the content
        // state is set only by fillFromGoods.
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
            }
        });

        // preferential encodes the pair of boxes: 1 for discount, 2 for promotion, 0 for neither.
        discountCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsWords goodsWords = getGoodsWords();
                if (null == goodsWords) return;

                discountChecked = isChecked;

                // Checking discount unchecks promotion, whose listener fires only if promotion was
                // checked and then clears promotionChecked. Because discountChecked is already
                // true, that nested call does not zero preferential, and 1 is written right after.
                if (isChecked) {
                    promotionCheck.setChecked(false);
                    goodsWords.preferential = 1;
                }

                // Reached when the user unchecks whichever box was on, e.g. unchecking discount
                // turns preferential from 1 to 0.
                if (!discountChecked && !promotionChecked) {
                    goodsWords.preferential = 0;
                }
            }
        });

        promotionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsWords goodsWords = getGoodsWords();
                if (null == goodsWords) return;

                promotionChecked = isChecked;

                // Mirror of the discount case: promotion wins, unchecks discount and sets 2.
                if (isChecked) {
                    discountCheck.setChecked(false);
                    goodsWords.preferential = 2;
                }

                if (!discountChecked && !promotionChecked) {
                    goodsWords.preferential = 0;
                }
            }
        });

        companyText.setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_ok).setOnClickListener(this);
    }

    /**
     * Needs onCreateView to have run, because the boxes and text are used without null checks.
     * Setting the boxes fires their listeners, which write preferential back; e.g. a value of 2
     * leaves promotion checked and preferential at 2.
     */
    public void refreshData() {
        GoodsWords goodsWords = getGoodsWords();

        if (null != goodsWords) {
            discountCheck.setChecked((1==goodsWords.preferential));
            promotionCheck.setChecked((2==goodsWords.preferential));
            companyText.setText(goodsWords.manufacturer);
        }

        // Each child fragment redraws its own selection. categoryFragment is null when it was
        // never added.
        if (null != categoryFragment) {
            categoryFragment.showSelectedCategory();
        }

        if (null != sortFragment) {
            sortFragment.refreshSelected();
        }

        if (null != specFragment) {
            specFragment.refreshSelected();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored.
        FilterListener filterListener = getFilterListener();

        if (null == filterListener) return;

        int id = v.getId();
        if (id == R.id.tv_company) {
            filterListener.switchPage(true, true);
        } else if (id == R.id.tv_btn_reset) {
            filterListener.resetFilter();
        } else if (id == R.id.tv_btn_ok) {
            filterListener.confirmFilter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This guard keeps setup to one run per fragment instance, even if the view is requested
        // again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_screen_bottom, container, false);

            findViews();
            bindListeners();

            fillFromGoods();
        }

        return rootView;
    }
}

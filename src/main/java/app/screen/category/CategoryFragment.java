/*
 * Shows the subcategories of one chosen category as a filter page and keeps a single selected
 * subcategory id and name. setCate replaces the listed rows with the category's sub list and seeds
 * the selection from the shared GoodsWords; subcategory holders report taps and query the current
 * choice through the CategorySelector methods. The confirm button writes the choice back into
 * GoodsWords before asking the FilterListener to switch pages, while both back buttons reset the
 * filter state and switch without writing.
 */
package app.screen.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;

import java.util.ArrayList;
import java.util.List;

import app.screen3.GoodsWordsFragment;
import app.filter.FilterListener;

public class CategoryFragment extends GoodsWordsFragment implements CategorySelector{

    private View rootView;
    private RecyclerView cateList;
    private CategoryAdapter cateAdapter;
    private List<CateItem> cates = new ArrayList<>();

    private TextView titleView;


    //选中属性
    private CateItem selectedCate;
    /**
     * With -1 no cell is highlighted unless a category id is itself -1.
     */
    private int selectedId = -1;
    private String selectedName;
    /**
     * The holder currently drawn as checked, kept so that a new choice can uncheck it.
     */
    private SubCateViewHolder selectedHolder;


    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void updateTitle() {
        // Before onCreateView the adapter and title view don't exist yet; setCate may still fill
        // cates then, and the title is applied once the view is created.
        if (cateAdapter == null) {
            return;
        }
        // Redraws every row so highlighting follows the current selectedId.
        cateAdapter.notifyDataSetChanged();
        if (selectedCate != null) {
            titleView.setText(selectedCate.getCategoryName());
        }else{
            titleView.setText("");
        }
    }



    private void bindButtons() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterListener listener = getFilterListener();
                if (listener != null) {
                    listener.resetState();
                    listener.switchPage(false, null, true);
                }
            }
        });
        rootView.findViewById(R.id.tv_btn_back).setOnClickListener(v -> onBackClick(v));
        rootView.findViewById(R.id.tv_btn_sure).setOnClickListener(v -> onSureClick(v));
    }

    private void initList() {
        //二级数据列表
        cateList = rootView.findViewById(R.id.rv_cate);
        titleView  =rootView.findViewById(R.id.tv_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        cateList.setLayoutManager(layoutManager);
        cateAdapter = new CategoryAdapter(getContext(), cates, this);
        cateList.setAdapter(cateAdapter);
    }


    /**
     * 返回按钮点击事件
     */

    private void onBackClick(View v) {
        FilterListener listener = getFilterListener();
        if (listener != null) {
            listener.resetState();
            listener.switchPage(false, null, true);
        }
    }

    /**
     * 确定按钮点击事件
     */

    private void onSureClick(View v) {
        GoodsWords words = getGoodsWords();
        if (words != null) {
            // GoodsWords is written only here; leaving through a back button keeps its values as
            // they were.
            words.pharmaCategoryId = selectedId;
            words.cateName = selectedName;
        }
        FilterListener listener = getFilterListener();
        if (listener != null) {

            listener.switchPage(false, null, true);
        }
    }



    public void setCate(CateItem cate) {
        this.selectedCate = cate;
        cates.clear();
        if (cate != null && cate.getSubList() != null) {
            this.cates.addAll(cate.getSubList());
        }
        // The selection is read from GoodsWords, so reopening the page highlights the previously
        // confirmed subcategory.
        GoodsWords words = getGoodsWords();
        if (words != null) {
            this.selectedId = words.pharmaCategoryId;
            this.selectedName = words.cateName;
        }
        updateTitle();
    }


    @Override
    public void select(SubCateViewHolder holder, int cateId, String cateName) {
        // Unchecking the previous holder keeps one highlighted cell at a time; the same holder
        // calling again, as bind does, stays checked.
        if (selectedHolder != null && selectedHolder != holder) {
            selectedHolder.setChecked(false);
        }
        this.selectedHolder = holder;
        this.selectedId = cateId;
        this.selectedName = cateName;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and reused on later onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_cate_content, container, false);
            initList();
            bindButtons();
            updateTitle();
        }
        return rootView;
    }

    @Override
    public boolean isSelected(int cateId) {
        return cateId == selectedId;
    }



}

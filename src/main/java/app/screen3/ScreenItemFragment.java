/*
 * Base layout for one filter section: a title, a choice label, an expand toggle and a three-column
 * grid. The grid's adapter hands counting, creation and binding to the subclass. onCreateView
 * builds the view only once and runs initViews, setupListeners and loadData in that order, so the
 * last two hooks can use the view fields set by the first.
 */
package app.screen3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;

/**
 * 筛选项列表Fragment的布局
 */
public abstract class ScreenItemFragment extends GoodsWordsFragment {

    private View rootView;
    public TextView titleView;
    public TextView choiceView;
    public TextView showView;
    public RecyclerView contentList;
    public ItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is requested again the same
        // view is returned and the three setup hooks do not run again.
        if(rootView==null) {
            //加载布局
            rootView = inflater.inflate(R.layout.fragment_screen_item, container, false);
            //初始化
            initViews();
            setupListeners();
            loadData();
        }
        return rootView;
    }

    // 子类可扩展，初始化控件和列表
    public void initViews() {
        // Subclasses that override this must call super first, because every view field and the
        // adapter are assigned here.
        titleView = rootView.findViewById(R.id.tv_title);
        choiceView = rootView.findViewById(R.id.tv_choice);
        showView = rootView.findViewById(R.id.tv_show);
        contentList = rootView.findViewById(R.id.rv_content);
        // Three columns laid out vertically; nested scrolling is turned off so the grid does not
        // scroll on its own inside a scrolling parent.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        contentList.setLayoutManager(layoutManager);
        contentList.setNestedScrollingEnabled(false);
        adapter = new ItemAdapter();
        contentList.setAdapter(adapter);
    }
    protected abstract void setupListeners();
    protected abstract void loadData();
    /**
     * A label of 10 or more characters is cut to its first 8 and closed with an ellipsis and
     * bracket; for example, a 12-character form shows 8 characters then "...)", while a
     * 9-character one is shown whole. A null or empty label sets the text and returns early.
     */
    public void setChoiceLabel(String label) {
        if(TextUtils.isEmpty(label)) {
            choiceView.setText("");
            return;
        }
        if(label.length()>9) {
            choiceView.setText("" + label.substring(0,8) + "...)");
        } else {
            choiceView.setText("" + label + ")");
        }
    }

    /**
     * Forwards every call to the abstract hooks, so notifyDataSetChanged picks up whatever
     * getContentCount returns at that moment.
     */
    class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return getContentCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }


    protected abstract int getContentCount();
    protected abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, int position);
    protected abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);
}

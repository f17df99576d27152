/*
 * Shows the category filter as a three-column grid of names fetched from the static menu request,
 * with the currently chosen category name in the choice label. The base class calls loadData once
 * the views exist. It first shows the label from the shared GoodsWords and then starts the
 * request, and a successful reply replaces the list and redraws the grid. Tapping a category
 * closes the filter screen through the host and hands it that category, so no selection is stored
 * in this fragment.
 */
package app.screen3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;

import app.api.ApiRequests;
import app.filter.FilterListener;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryScreenFragment extends ScreenItemFragment {

    /**
     * Backing list for the grid; getContentCount and bind read it, and updateCategories replaces
     * its contents rather than appending.
     */
    private List<CateItem> categories = new ArrayList<>();

    public static CategoryScreenFragment newInstance() {
        Bundle args = new Bundle();
        CategoryScreenFragment fragment = new CategoryScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCategories() {
        GoodsWords words = getGoodsWords();
        // Without the host's GoodsWords no request is sent, even though the request itself is
        // built without it.
        if(words==null) {
            return;
        }
        ApiRequests.getStaticMenu().submit(new JsonCallback<ResponseData<List<CateItem>>>() {
            @Override
            public void onFailure(ERR error) {
                // On failure a toast is shown and the current list stays as it was.
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<CateItem>> responseData) {
                // Only the code compared here counts as success; any other code shows the server's
                // message as a toast and keeps the old list.
                if ("000000".equals(responseData.getCode())) {
                    updateCategories(responseData.getContent());
                } else {
                    ToastUtils.showToast(getContext(), responseData.getMessage());
                }
            }
        });
    }

    /**
     * Clears and then copies, so a null list empties the grid. The adapter must already exist,
     * which holds once initViews has run.
     */
    public void updateCategories(List<CateItem> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void showSelectedCategory() {
        // Returns quietly before the views are created, since the label lives in the inflated
        // layout.
        if(adapter==null) {
            return;
        }
        GoodsWords words = getGoodsWords();
        if(words==null) {
            return;
        }
        this.setChoiceLabel(words.cateName);
    }

    @Override
    protected int getContentCount() {
        return categories.size();
    }

    @Override
    protected void loadData() {
        showSelectedCategory();
        loadCategories();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView.setText("");
        // The expand toggle is hidden because categories have no collapsed limit; getContentCount
        // always returns the full list size.
        showView.setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Nothing extra to wire here: item clicks are handled in each view holder.
     */
    @Override
    protected void setupListeners() {

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout itemLayout;
        private TextView itemText;
        private CateItem category;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
            itemText = itemView.findViewById(R.id.tv_content);
            itemLayout.setOnClickListener(this);
            itemText.setOnClickListener(this);
        }

        public void bind(int position) {
            // The bound category is kept so onClick hands the same item to the host.
            category = categories.get(position);
            // The category name is trimmed without a null check, so every item must carry a name.
            itemText.setText(category.getCategoryName().trim());
        }

        @Override
        public void onClick(View v) {
            FilterListener host = getFilterListener();
            // If the activity is not a FilterListener, the tap does nothing.
            if(host==null) {
                return;
            }
            // Closes the filter screen first, then passes the tapped category to switchPage with
            // both flags set to true.
            host.closeScreen();
            host.switchPage(true, category, true);
        }
    }
}

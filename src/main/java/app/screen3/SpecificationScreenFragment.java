/*
 * Lists product specifications in a three-column grid. The grid shows at most twelve entries when
 * collapsed and up to two hundred when expanded, with the entry equal to the chosen specification
 * highlighted. loadData sets the arrow for the current flag, shows the stored choice and starts
 * the request; a successful reply replaces the list. Tapping an item highlights it through
 * select(), which first clears the previously highlighted holder, then stores its trimmed text in
 * GoodsWords.specification and updates the choice label.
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
import com.jalvera.eyg.bean.common.GoodsWords;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificationScreenFragment extends ScreenItemFragment {

    private List<String> specifications = new ArrayList<>();
    /**
     * Starts false; read by getContentCount for the visible count and by loadData for the arrow
     * direction.
     */
    private boolean expanded = false;

    /**
     * Flips expanded, sets the arrow that matches the new state and notifies the adapter so the
     * visible count is recomputed.
     */
    private void toggleExpand(View v) {
        if (expanded) {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
            expanded = false;
        } else {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
            expanded = true;
        }
        adapter.notifyDataSetChanged();
    }

    public static SpecificationScreenFragment newInstance() {
        Bundle args = new Bundle();
        SpecificationScreenFragment fragment = new SpecificationScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSpecifications() {
        GoodsWords words = getGoodsWords();
        if(words==null) {
            return;
        }
        // The request takes no search terms; GoodsWords only decides whether it is sent at all.
        ApiRequests.getSpecificationOptions().submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onFailure(ERR error) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<String>> responseData) {
                // Only the code compared here is treated as success; otherwise the server message
                // is shown and the old list kept.
                if ("000000".equals(responseData.getCode())) {
                    updateSpecifications(responseData.getContent());
                } else {
                    ToastUtils.showToast(getContext(), responseData.getMessage());
                }
            }
        });
    }

    /**
     * Clears and then copies, so a null list empties the grid; needs the adapter from initViews.
     */
    public void updateSpecifications(List<String> specifications) {
        this.specifications.clear();
        if (specifications != null) {
            this.specifications.addAll(specifications);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Puts the stored specification in the label and rebinds all items so the highlight matches
     * it; returns early before the views exist.
     */
    public void refreshSelected() {
        if(adapter==null) {
            return;
        }
        GoodsWords words = getGoodsWords();
        if (words != null) {
            setChoiceLabel(words.specification);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentCount() {
        // Expanded gives the list size capped at 200, collapsed gives 12, and the result is then
        // capped at the size. Example: 350 entries give 12, then 200 when expanded; 150 give 12,
        // then 150; 8 give 8 either way.
        int count = expanded ? specifications.size() > 200 ? 200 : specifications.size() : 12;
        if (count > specifications.size()) {
            count = specifications.size();
        }
        return count;
    }

    @Override
    protected void loadData() {
        // Brings the arrow in line with the flag each time the data is loaded.
        if (expanded) {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
        } else {
            showView.setText("");
            showView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
        }
        GoodsWords words = getGoodsWords();
        if(words!=null) {
            setChoiceLabel(words.specification);
        }
        this.loadSpecifications();
    }

    @Override
    protected void setupListeners() {
        showView.setOnClickListener(v -> {
            toggleExpand(v);
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView.setText("");
    }

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SpecificationViewHolder) holder).bind(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
        return new SpecificationViewHolder(view);
    }

    /**
     * Holder currently highlighted, shared by all holders so select() can clear the previous one;
     * null until the first selection.
     */
    private SpecificationViewHolder selectedHolder;

    public class SpecificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout itemLayout;
        private TextView itemText;
        /**
         * Set in bind and used by onClick to read the tapped entry; defaults to 0 before any bind.
         */
        private int position = 0;

        public SpecificationViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
            itemText = itemView.findViewById(R.id.tv_content);
            itemLayout.setOnClickListener(this);
            itemText.setOnClickListener(this);
        }

        /**
         * Clears the previous holder's background before setting the check background on this one.
         */
        public void select() {
            if (selectedHolder != null) {
                selectedHolder.deselect();
            }
            selectedHolder = this;
            itemLayout.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        }

        public void bind(int position) {
            this.position = position;
            itemText.setText(specifications.get(position).trim());
            GoodsWords words = getGoodsWords();
            // Trimmed text is compared with the stored value, matching what onClick writes.
            if(words!=null && specifications.get(position).trim().equals(words.specification)) {
                select();
            } else {
                // Needed for recycled holders, which would otherwise keep the check background
                // when bound to another entry.
                deselect();
            }
        }

        public void deselect() {
            itemLayout.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }

        @Override
        public void onClick(View v) {
            // Updates the highlight directly without rebinding; the value stored below keeps later
            // binds consistent.
            select();
            GoodsWords goodsWords = getGoodsWords();
            if(goodsWords!=null) {
                // Writes into the host's GoodsWords object, so the choice is seen by anything else
                // that reads it.
                goodsWords.specification = specifications.get(position).trim();
                setChoiceLabel(goodsWords.specification);
            }
        }
    }

}

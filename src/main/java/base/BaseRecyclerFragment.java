/*
 * Builds its RecyclerView in code, with a vertical LinearLayoutManager, an optional header row
 * from onCreateHeaderView and one inner adapter. The adapter takes header rows away from every
 * position before it calls the subclass hooks. The items list is owned here, and setItems fills it
 * from outside. Colours set before the view exists are held in fields and applied once it is
 * created. notifyDataChanged does nothing until onCreateView has made the adapter.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding one RecyclerView of mixed items below an optional header view; subclasses create and bind
 * the item holders (positions given to the hooks are item indexes, the header not counted).
 */
public abstract class BaseRecyclerFragment extends Fragment {

    /**
     * Marks the header row; view types returned by getItemType must not be -1, or items would be
     * built as the header.
     */
    private static final int TYPE_HEADER = -1;

    private final List<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private View headerView;
    private int titleColor;
    /**
     * Null means no list background was set, so the RecyclerView keeps its default.
     */
    private Integer listBackground;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit runs before any view exists, so subclasses may set colours or items there but may
        // not touch views.
        onInit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (listBackground != null) {
            recyclerView.setBackgroundColor(listBackground);
        }
        // The header is rebuilt with each new view, and it takes the stored titleColor at once.
        headerView = onCreateHeaderView(recyclerView);
        if (headerView != null) {
            headerView.setBackgroundColor(getTitleColor());
        }
        // The adapter is made after headerView is set, so headerCount is already right on the
        // first layout pass.
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    protected void onInit() {
    }

    protected View onCreateHeaderView(ViewGroup parent) {
        return null;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Default: every item uses view type 0.
     */
    protected int getItemType(int position) {
        return 0;
    }

    /** Colour of the header area. */
    protected int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int color) {
        titleColor = color;
        if (headerView != null) {
            headerView.setBackgroundColor(getTitleColor());
        }
    }

    /** Background colour of the list, kept until the list exists. */
    public void setListBackground(int color) {
        listBackground = color;
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The given list is copied into the owned list, so later changes to the caller's list are not
     * shown, and null gives an empty list.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Before onCreateView there is no adapter; the items stay stored and show when the adapter
        // first reads them.
        if (adapter == null) {
            return;
        }
        // RecyclerView throws if notified during layout or scroll computation, so the notification
        // is posted to run after that pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is the header and item 0 sits at position 1.
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            return getItemType(position - headerCount());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Wraps the one headerView; the RecyclerView shows the header in a single row.
                return new RecyclerView.ViewHolder(headerView) {
                };
            }
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header holder is never bound, so its content stays as onCreateHeaderView left
            // it.
            if (position >= headerCount()) {
                onBindItemViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public int getItemCount() {
            // With a header and 3 items this gives 4 rows; row 3 binds item index 2.
            return headerCount() + items.size();
        }
    }
}

/*
 * Adapter for the picker grid. Cells 0 to size-1 show the picked media, and the cell at index size
 * is the add cell, which exists only while fewer than maxCount items are picked. Taps on the add
 * cell go to the listener given at construction, and delete and picture taps go to optional
 * listeners. The media list is held by reference.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.api.ImageLoader;

/**
 * Grid of picked pictures, each with a delete button, and an "add" cell while fewer than the maximum are picked.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemDellListener {
        void onItemDell(int position, View view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private final OnAddClickListener addListener;
    private OnItemDellListener dellListener;
    private ItemClickListener clickListener;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Defaults to nine pictures.
     */
    private int maxCount = 9;

    public ImageAdapter(Context context, OnAddClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnItemDellListener(OnItemDellListener dellListener) {
        this.dellListener = dellListener;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private boolean isAddCell(int position) {
        // The add cell sits right after the last picture; with maxCount items picked the count
        // stops at size, so this never matches.
        return position == mediaList.size();
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked with a maximum of 9 gives 4 cells, and 9 picked gives 9 cells with
        // no add cell.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_pick_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        if (isAddCell(position)) {
            ImageLoader.loadResource(holder.imageView, R.drawable.icon_pick_img_add);
            // Holders are recycled, so the add cell must hide a delete button that an earlier
            // picture cell showed.
            holder.delView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(v -> addListener.onAddClick());
            return;
        }
        // Loads the media's available path for this cell.
        ImageLoader.load(holder.imageView, mediaList.get(position).getAvailablePath());
        holder.delView.setVisibility(View.VISIBLE);
        holder.delView.setOnClickListener(v -> {
            if (dellListener != null) {
                // The position is read when the tap happens, not when the cell was bound, so it
                // follows the item after the list shifts.
                dellListener.onItemDell(holder.getAdapterPosition(), v);
            }
        });
        holder.imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            delView = itemView.findViewById(R.id.iv_del);
        }
    }
}

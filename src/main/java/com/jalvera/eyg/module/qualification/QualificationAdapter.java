/*
 * Lists qualification types, one row each, and each row holds a nested three-column grid of that
 * type's images. Every row holder builds its own ImgGridAdapter once, and binding a row only hands
 * the item to that grid. The grid shows one cell per image. In edit mode it adds one trailing add
 * cell while the item allows more images than it has. Image cells draw upload status 1 to 4 and
 * pass taps to the ItemActionListener given to the constructor. All holders share the isEdit flag
 * and read it at bind time.
 */
package com.jalvera.eyg.module.qualification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.QualificationBean;

import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.ItemViewHolder> {
    /**
     * Held by reference, not copied; the caller's later changes show only after the adapter is
     * notified.
     */
    private List<QualificationBean.ItemBean>  mList;
    private       Context                     context;
    private       ItemActionListener          listener;
    /**
     * False at start, so there are no add cells or delete buttons until setEditable(true) and a
     * rebind.
     */
    private       boolean                     isEdit = false;

    public QualificationAdapter(Context context, List<QualificationBean.ItemBean>  list, ItemActionListener listener) {
        this.mList = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qualification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Callbacks for taps inside the image grids; all are fired from ImgViewHolder.onClick.
     */
    public interface ItemActionListener {

        void onStatusClick(QualificationBean.ImgItem item);

        void onImageClick(QualificationBean.ImgItem item);

        void onDeleteClick(QualificationBean.ImgItem item);

        /**
         * The int received is the value ImgViewHolder stored as position, which the grid adapter
         * fills with the item's qualify type id.
         */
        void onAddClick(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView       titleTx;
        private RecyclerView   gridRecyclerView;
        private ImgGridAdapter gridAdapter;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTx = itemView.findViewById(R.id.tv_title);
            gridRecyclerView = itemView.findViewById(R.id.rv_grid_view);
            // Three columns; nested scrolling is off so the outer list scrolls the grid with its
            // row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            gridRecyclerView.setLayoutManager(layoutManager);
            // One grid adapter per row holder, reused when the holder is recycled; only its item
            // is swapped.
            gridAdapter = new ImgGridAdapter();
            gridRecyclerView.setAdapter(gridAdapter);
            gridRecyclerView.setNestedScrollingEnabled(false);

        }

        public void bind(QualificationBean.ItemBean item) {
            // A null item leaves the recycled title and grid showing whatever they held before.
            if (item != null) {
                titleTx.setText(item.getQualifyTypeName());
                gridAdapter.setItem(item);
            }
        }
    }

    class ImgGridAdapter extends RecyclerView.Adapter<ImgViewHolder> {

        /**
         * Null until setItem; getItemCount returns 0 then, so onBindViewHolder never reads a null
         * item.
         */
        private QualificationBean.ItemBean item;

        private void setItem(QualificationBean.ItemBean item) {
            this.item = item;
            // Full refresh because both the image list and the add cell can change with the new
            // item.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImgViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_qualification_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
            // Positions past the image list are the add cell: with 2 images, number 5 and editing,
            // the count is 3 and position 2 is bound with null.
            if(position >= item.getImgItems().size()) {
                // The first argument is the qualify type id, not the cell position; the holder
                // keeps it for onAddClick.
                holder.bind(item.getQualifyTypeId(), null);
            } else {
                holder.bind(item.getQualifyTypeId(), item.getImgItems().get(position));
            }
        }

        @Override
        public int getItemCount() {
            if (item == null) {
                return 0;
            }
            // The add cell appears only below the item's number and only in edit mode: number 3
            // with 3 images gives just 3 cells.
            if(item.getNumber() > item.getImgItems().size() && isEdit) {
                return item.getImgItems().size() + 1;
            }
            return item.getImgItems().size();

        }
    }

    class ImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private RelativeLayout statusLayout;
        private ProgressBar progressBar;
        private TextView statusTx;
        private ImageView deleteIm;
        /**
         * Null marks the add cell; onClick uses this to pick between adding and viewing.
         */
        private QualificationBean.ImgItem item;
        private int position;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tv_img);
            statusLayout = itemView.findViewById(R.id.rl_status);
            progressBar = itemView.findViewById(R.id.progress);
            statusTx = itemView.findViewById(R.id.tv_status);
            deleteIm = itemView.findViewById(R.id.iv_btn_del);
            imageView.setOnClickListener(this);
            deleteIm.setOnClickListener(this);
            statusTx.setOnClickListener(this);
        }

        public void bind(int position, QualificationBean.ImgItem item) {
            this.position = position;
            this.item = item;
            // 1待上传,2 正在上传， 3 上传成功，4 上传失败
            if (item == null) {
                statusLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_qualification_add);
                deleteIm.setVisibility(View.GONE);
                return;
            }
            if (item.status == 1) {
                // Local preview path: compressed uses the compress path, else cut uses the cut
                // path, else the original path; e.g. cut and not compressed gives getCutPath().
                String url = item.localMedia.isCut() && !item.localMedia.isCompressed() ? item.localMedia.getCutPath() :
                        !item.localMedia.isCompressed() && (!item.localMedia.isCut() || !item.localMedia.isCompressed()) ? item.localMedia.getPath() : item.localMedia.getCompressPath();
                ImageLoader.load(imageView, url);
                statusLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the bar's space in the overlay, unlike GONE, while waiting to
                // upload.
                progressBar.setVisibility(View.INVISIBLE);
                deleteIm.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                statusTx.setText("等待上传");
            } else if (item.status == 2) {
                String url = item.localMedia.isCut() && !item.localMedia.isCompressed() ? item.localMedia.getCutPath() :
                        !item.localMedia.isCompressed() && (!item.localMedia.isCut() || !item.localMedia.isCompressed()) ? item.localMedia.getPath() : item.localMedia.getCompressPath();
                ImageLoader.load(imageView, url);
                statusLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                deleteIm.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                statusTx.setText("图片上传");
            } else if (item.status == 3) {
                // After a successful upload the remote url is shown and the overlay is hidden.
                ImageLoader.load(imageView, item.url);
                statusLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                deleteIm.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            } else if (item.status == 4) {
                // A failed upload loads item.url, not the local file, and its overlay text invites
                // a tap on tv_status, which reaches onStatusClick.
                ImageLoader.load(imageView, item.url);
                statusLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                deleteIm.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                statusTx.setText("上传失败\n点击重传");
            } else {
                statusLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_qualification_add);
                deleteIm.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // One listener serves the image, delete and status views, told apart by id.
            switch (view.getId()) {
                case R.id.tv_status:
                    // On the add cell the status and delete taps are ignored.
                    if (item != null) {
                        listener.onStatusClick(item);
                    }

                    break;
                case R.id.iv_btn_del:
                    if (item != null) {
                        listener.onDeleteClick(item);
                    }
                    break;
                case R.id.tv_img:
                    if (item == null) {
                        listener.onAddClick(position);
                    } else {
                        listener.onImageClick(item);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only stores the flag; no notify is sent, so cells already shown keep their old delete and
     * add state until rebound.
     */
    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
    }
}

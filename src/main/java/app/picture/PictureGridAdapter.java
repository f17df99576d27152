/*
 * Shows a list of image URLs as thumbnails in a RecyclerView, each loaded through ImageLoader, and
 * opens a preview of whichever image is tapped. The adapter keeps the context and list it was
 * given. Each holder stores the URL it was last bound to, so its click handler can pass that URL
 * to PicturePreviewActivity.
 */
package app.picture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.PicturePreviewActivity;

import java.util.List;

import app.api.ImageLoader;

/**
 * Works on the list exactly as passed in, so the list's size at the moment getItemCount runs
 * decides how many cells there are.
 */
public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.PictureViewHolder> {

    private Context context;
    private List<String> imageUrls;

    public PictureGridAdapter(Context context, List<String> imageUrls) {

        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {

        holder.bind(imageUrls.get(position));
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_img_1, parent, false));
    }

    @Override
    public int getItemCount() {

        return imageUrls.size();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        /**
         * Last bound URL, replaced on every bind and read by onClick.
         */
        String url;

        public PictureViewHolder(View itemView) {

            super(itemView);

            image = itemView.findViewById(R.id.iv_img);
            image.setOnClickListener(this);
        }

        public void bind(String url) {

            this.url = url;

            ImageLoader.load(image, url, R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }

        @Override
        public void onClick(View v) {

            // A null or empty URL is ignored, so tapping such a cell opens nothing.
            if (!TextUtils.isEmpty(url)) {

                // 点击后预览图片
                PicturePreviewActivity.start(context, url);
            }
        }
    }
}

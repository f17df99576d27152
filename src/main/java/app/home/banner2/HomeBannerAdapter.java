/*
 * Supplies the banner library with one full-size, stretched ImageView for each HomeItem.
 * onCreateHolder builds that view in code with no layout file, and onBindView loads the item's
 * image into it through ImageLoader.
 */
package app.home.banner2;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.bean.common.HomeItem;

import java.util.List;

import app.api.ImageLoader;

public class HomeBannerAdapter extends com.youth.banner.adapter.BannerAdapter<HomeItem, HomeBannerAdapter.ImageHolder> {
    public HomeBannerAdapter(List<HomeItem> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeItem data, int position, int size) {
        ImageLoader.load(holder.imageView, data.getImg());
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions combined with FIT_XY fills the whole banner slot,
        // stretching any image whose aspect ratio differs.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    /**
     * Keeping the root view typed as an ImageView lets onBindView load into it without any view
     * lookup.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}

/*
 * Binds each banner page to one picture url by handing the holder's image view and that url to
 * ImageLoader; the list given to the constructor is the banner's data.
 */
package adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.api.ImageLoader;

/** Banner of plain picture urls. */
public class ImageBannerAdapter extends BannerImageAdapter<String> {

    public ImageBannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        ImageLoader.load(holder.imageView, url);
    }
}

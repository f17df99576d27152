package app.api;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import network.RequestManager;

/**
 * Loads the app's pictures into image views with Glide; the shop's picture urls go where the network layer sends them.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url == null ? null : RequestManager.resolve(url)).into(view);
    }

    public static void load(ImageView view, String url, int placeholder, int error) {
        Glide.with(view).load(url == null ? null : RequestManager.resolve(url))
                .placeholder(placeholder).error(error).into(view);
    }

    public static void loadResource(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }
}

package app.config;

/** Aspect ratio of the promotion banners (width : height). */
public final class ImageRatio {

    public static final int width = 750;
    public static final int height = 300;

    private ImageRatio() {
    }
}

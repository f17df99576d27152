/*
 * Holds a video's thumbnail path, width, height, duration and orientation as a plain mutable
 * value. Width, height, duration and orientation are set through setters. Only width, height and
 * duration have getters. toString prints all five fields, including the thumbnail, which no method
 * here sets.
 */
package media;

public class MediaExtraInfo {
    private String videoThumbnail;
    private int width;
    private int height;
    private long duration;
    private String orientation;
    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "MediaExtraInfo{" +
                "videoThumbnail='" + videoThumbnail + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", orientation='" + orientation + '\'' +
                '}';
    }
}

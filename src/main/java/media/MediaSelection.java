/*
 * Pairs a list of picked LocalMedia items with an original flag in public fields; the no-argument
 * constructor leaves medias null and original false.
 */
package media;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class MediaSelection {
    public boolean original;
    public ArrayList<LocalMedia> medias;

    public MediaSelection() {
    }

    public MediaSelection(boolean original, ArrayList<LocalMedia> medias) {
        this.original = original;
        this.medias = medias;
    }
}

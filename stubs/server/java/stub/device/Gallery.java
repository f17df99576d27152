/*
 * Stand-in for the device's picture gallery, which the app opens through PictureSelector (ChoiceXImgActivity's
 * openPictureSelector, request 188): there is no gallery or camera here, so this answers the picker screen that the
 * app started with one picture file, in the result intent PictureSelector itself gives (putIntentResult), as if
 * the user had picked it.
 */
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import com.luck.picture.lib.basic.PictureSelector;

public final class Gallery {

    /** A 1x1 PNG: the picture every pick hands over. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Gallery() {
    }

    /** Answers the picker that the activity started last with a new picture file; false when none was started. */
    public static boolean pick(Activity activity) throws IOException {
        // Whatever intent was started last is answered, without checking that it is a picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        if (picker == null) {
            return false;
        }
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), PNG);
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png");
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        return true;
    }
}

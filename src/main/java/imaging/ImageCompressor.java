package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageCompressor {

    /**
     * Turns a camera picture upright: rotates it by the given degrees and, for the front camera, mirrors it.
     * The source bitmap is recycled when a new one was made and recycle is true.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees, boolean frontCamera, boolean recycle) {
        if (bitmap == null || (degrees % 360 == 0 && !frontCamera)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (frontCamera) {
            matrix.postScale(-1, 1);
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}

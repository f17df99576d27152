/*
 * Builds the rounded-rectangle or circle outline of a view from its XML attributes and draws a
 * stroke along it, erasing what lies outside. The owning view calls init once, updateSize when it
 * gets its size, and prepare followed by drawStroke while drawing. It calls updateDrawableState on
 * a state change so that a stateful stroke colour can follow the view. The path and the paint are
 * shared and reused by every one of these calls.
 */
package round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvera.eyg.R;

// Rounded-corner clip path and outline stroke of a RoundShapeView (radii: 4 corners x (rx, ry), clockwise from top-left).
public class RoundBackgroundHelper {
    /**
     * Every corner gets the same radius in init; a radius of 0 gives square corners.
     */
    public float[] radii = new float[8];
    public Path path = new Path();
    public RectF rect = new RectF();
    /**
     * Set from XML in init; it is not read by this helper's drawing methods.
     */
    public boolean clipBackground;
    public boolean roundAsCircle;
    /**
     * Stays white unless rv_strokeColor is given, in which case the list's default colour is used.
     */
    public int strokeColor = Color.WHITE;
    public int strokeWidth;
    private ColorStateList strokeColors;
    private final Paint paint = new Paint();

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        roundAsCircle = ta.getBoolean(R.styleable.RoundTextView_rv_roundAsCircle, false);
        clipBackground = ta.getBoolean(R.styleable.RoundTextView_rv_clipBackground, false);
        // One rv_cornerRadius value, in pixels, is copied into all eight entries, so both radii of
        // every corner are equal.
        int corner = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        for (int i = 0; i < radii.length; i++) {
            radii[i] = corner;
        }
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColors = ta.getColorStateList(R.styleable.RoundTextView_rv_strokeColor);
        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
        }
        // The TypedArray is recycled only after the colour list has been read from it.
        ta.recycle();
        paint.setAntiAlias(true);
    }

    /**
     * The rect always starts at the origin, so its width and height are the view's w and h, and
     * updatePath measures from them.
     */
    public void updateSize(View view, int w, int h) {
        rect.set(0, 0, w, h);
        updatePath(view);
    }

    // Rebuilds the outline inside the view's padding.
    public void updatePath(View view) {
        // Example: with w=200, h=100 and 10px padding on each side, the area is (10,10)-(190,90),
        // which is 180 by 80.
        RectF area = new RectF(view.getPaddingLeft(), view.getPaddingTop(),
                rect.width() - view.getPaddingRight(), rect.height() - view.getPaddingBottom());
        path.reset();
        if (roundAsCircle) {
            // In circle mode the radius is half the shorter side of the padded area, 40 in the
            // example above, but the centre is that of the whole rect, (100,50).
            float r = Math.min(area.width(), area.height()) / 2;
            path.addCircle(rect.width() / 2, rect.height() / 2, r, Path.Direction.CW);
        } else {
            path.addRoundRect(area, radii, Path.Direction.CW);
        }
    }

    /**
     * Builds the path on demand if updateSize has not run yet, then puts the paint back to plain
     * white with no transfer mode before the view draws.
     */
    public void prepare(View view) {
        if (path.isEmpty()) {
            updatePath(view);
        }
        paint.setXfermode(null);
        paint.setColor(Color.WHITE);
    }

    // Draws the outline; unless strokeOnly, also erases what lies outside it on the current layer.
    public void drawStroke(Canvas canvas, boolean strokeOnly) {
        // A width of 0 draws no stroke, and only the outside erase below runs.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            // A stroke is centred on the path, so a doubled width lays strokeWidth on each side of
            // it. The DST_OUT pass erases the content under that band before the stroke colour is
            // drawn over it. When the outside is erased as well, only the inner strokeWidth stays
            // visible.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
        if (!strokeOnly) {
            // The area to erase is the whole view rect minus the outline path, that is, the
            // corners, or everything outside the circle.
            Path outside = new Path();
            outside.addRect(0, 0, rect.width(), rect.height(), Path.Direction.CW);
            outside.op(path, Path.Op.DIFFERENCE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(outside, paint);
        }
        // The transfer mode is cleared at the end, but the stroke or fill style and the colour
        // stay as last set until prepare runs again.
        paint.setXfermode(null);
    }

    // Follows the stroke colour list through the view's pressed/selected states.
    public void updateDrawableState(View view) {
        // Acts only when the colour list has states and the view implements RoundShapeView. The
        // new colour goes through the view's setStrokeColor, and this helper's strokeColor is not
        // assigned here.
        if (strokeColors != null && strokeColors.isStateful() && view instanceof RoundShapeView) {
            int color = strokeColors.getColorForState(view.getDrawableState(), strokeColors.getDefaultColor());
            if (color != strokeColor) {
                ((RoundShapeView) view).setStrokeColor(color);
            }
        }
    }
}

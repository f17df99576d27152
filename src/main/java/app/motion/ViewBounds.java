/*
 * Rectangle edges plus a fraction; each size is an edge difference, e.g. left 10 and right 30 give
 * width 20.
 */
package app.motion;

public class ViewBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public float fraction;


    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }
}

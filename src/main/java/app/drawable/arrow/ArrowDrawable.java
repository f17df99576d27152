/*
 * Draws a downward arrow that fills the drawable's bounds as one closed nine-point polygon, filled
 * with the inherited paint. The path is rebuilt only when the bounds size differs from the cached
 * width and height, so repeated draws at the same size reuse it.
 */
package app.drawable.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.loading.BasePaintDrawable;

public class ArrowDrawable extends BasePaintDrawable {
    /**
     * Size the path was last built for; both start at 0, so the first draw at any non-zero size
     * builds the path.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    private Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bound = this.getBounds();
        int width = bound.width();
        int height = bound.height();
        if (cachedWidth != width || cachedHeight != height) {
            // The shaft thickness is 30/225 of the width, in integer math: width 225 gives 30 and
            // width 100 gives 13.
            int lineWidth = 30 * width / 225;
            path.reset();// 清空path
            // For a 45° head edge: with lineWidth 30, lineHorizontal ≈ 21.2 is the inset of the
            // head's inner corners and lineVertical ≈ 42.4 sets how far above the tip the shaft
            // meets the head.
            float lineHorizontal = lineWidth * (float) Math.cos(Math.PI / 4.0f);
            float lineVertical = lineWidth / (float) Math.cos(Math.PI / 4.0f);
            //依次查询路径的9个点
            path.moveTo(width / 2.0f, height); //点1：底部最高的点
            path.lineTo(0, height / 2.0f); //点2：左侧最先的点
            path.lineTo(lineHorizontal, height / 2.0f - lineHorizontal); //点3：箭头边缘点
            path.lineTo(width / 2.0f - lineWidth / 2.0f, height - lineVertical - lineWidth / 2.0f);//点4：长线起始点1
            path.lineTo(width / 2.0f - lineWidth / 2.0f, 0); //点5：顶部原点
            path.lineTo(width / 2.0f + lineWidth / 2.0f, 0); //点6：顶部原点
            path.lineTo(width / 2.0f + lineWidth / 2.0f, height - lineVertical - lineWidth / 2.0f); //点7：长线起始点2
            path.lineTo(width - lineHorizontal, height / 2.0f - lineHorizontal); //点8：箭头边缘点
            path.lineTo(width, height / 2.0f); //点9：右侧最先的点
            path.close();// 使这些点构成封闭的快
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, paint);
    }

}

/*
 * Collects divider sizes and a colour, then builds a RecyclerView item decoration that reserves
 * and paints a gap to the right of every item except the last column, and below every item,
 * optionally except the last row. Column count comes from a GridLayoutManager, or is 1 for any
 * other layout manager, so a plain list gets only horizontal lines.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.tools.DensityUtil;

/** Builds a grid divider: horizontal lines between rows, vertical lines between columns, in one colour. */
public class DividerDecorationBuilder {

    private final Context context;
    /**
     * horizontal is the thickness of the lines between rows, the bottom gap; vertical is the width
     * of the lines between columns. Size setters take dp and Span setters take px, and the last
     * call for either wins.
     */
    private int horizontal;
    private int vertical;
    private int color;
    private boolean showLastLine = true;

    public DividerDecorationBuilder(Context context) {
        this.context = context;
    }

    public DividerDecorationBuilder setHorizontalSize(float dp) {
        horizontal = DensityUtil.dp2px(context, dp);
        return this;
    }

    public DividerDecorationBuilder setVerticalSize(float dp) {
        vertical = DensityUtil.dp2px(context, dp);
        return this;
    }

    public DividerDecorationBuilder setHorizontalSpan(int px) {
        horizontal = px;
        return this;
    }

    public DividerDecorationBuilder setVerticalSpan(int px) {
        vertical = px;
        return this;
    }

    public DividerDecorationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public DividerDecorationBuilder setShowLastLine(boolean show) {
        showLastLine = show;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return new Divider(horizontal, vertical, color, showLastLine);
    }

    private static class Divider extends RecyclerView.ItemDecoration {
        private final int horizontal;
        private final int vertical;
        private final boolean showLastLine;
        private final Paint paint = new Paint();

        Divider(int horizontal, int vertical, int color, boolean showLastLine) {
            this.horizontal = horizontal;
            this.vertical = vertical;
            this.showLastLine = showLastLine;
            paint.setColor(color);
        }

        private static int spanCount(RecyclerView parent) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        }

        /**
         * A row is the position divided by the span count: with 7 items in 3 columns the last
         * index 6 is in row 2, so only position 6 is in the last row and positions 3 to 5 are not.
         */
        private boolean lastRow(int position, int count, int spans) {
            return position / spans == (count - 1) / spans;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A negative position means the view has no adapter position, so it gets no offset.
            if (position < 0) return;
            int spans = spanCount(parent);
            int count = state.getItemCount();
            // The last column has no right gap, so the grid stays flush with the right edge.
            int right = (position % spans == spans - 1) ? 0 : vertical;
            int bottom = (!showLastLine && lastRow(position, count, spans)) ? 0 : horizontal;
            outRect.set(0, 0, right, bottom);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int spans = spanCount(parent);
            int count = state.getItemCount();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position < 0) continue;
                if (position % spans != spans - 1 && vertical > 0) {
                    // The vertical line runs down through the row gap too, filling the corner
                    // where the two gaps meet.
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + vertical, child.getBottom() + horizontal, paint);
                }
                // Drawn under the items in onDraw, matching the gaps reserved by getItemOffsets.
                if (horizontal > 0 && (showLastLine || !lastRow(position, count, spans))) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontal, paint);
                }
            }
        }
    }
}

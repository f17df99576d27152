/*
 * Sets grid spacing where the reverse flag mirrors the left/right split between columns. Only the
 * first row gets top spacing, and every item gets bottom spacing.
 */
package app.grid.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView网状形式Item间隔
 */
public class ReverseGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    private final boolean reverse;

    public ReverseGridItemDecoration(int spanCount, int spacing, boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取位置
        int position = parent.getChildAdapterPosition(view);
        //获取列号
        int column = position % spanCount;
        // With spacing 12 and spanCount 3, reverse gives columns 0/1/2 the left/right pairs 12/4,
        // 8/8, 4/12. Without reverse they are 0/8, 4/4, 8/0, so the outer edges get no gap.
        if (reverse) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        //只有第一行才设置TOP
        if (position < spanCount) {
            outRect.top = spacing;
        }
        //都设Bottom
        outRect.bottom = spacing;
    }
}

/*
 * Even spacing for a StaggeredGridLayoutManager grid of spanCount columns: the given number of
 * pixels around and between the cells. A row that spans every column (a list footer) gets the
 * outer spacing only.
 */
package com.alteria.amusewords.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;

    public StaggeredGridSpacingItemDecoration(int spanCount, int spacing) {
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = 0;
        boolean fullSpan = false;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = Math.max(lp.getSpanIndex(), 0);
            fullSpan = lp.isFullSpan();
        }
        if (fullSpan) {
            outRect.left = mSpacing;
            outRect.right = mSpacing;
        } else {
            // each column gets the same width: the spacing is shared out between the edges
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
        }
        if (parent.getChildAdapterPosition(view) < mSpanCount && !fullSpan) {
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing;
    }
}

/*
 * Calls onLoadNextPage whenever a scroll brings the last row of the list into view, and once per
 * row count when a layout alone shows it, so a list that fits the screen still asks for more
 * without asking twice for one page. A layout of the footer alone asks nothing, as the first page
 * is still on its way. Subclasses decide whether another page is due.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int mLastAskedItemCount = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0
                || (dx == 0 && dy == 0 && (layoutManager.getItemCount() < 2
                        || layoutManager.getItemCount() == mLastAskedItemCount))) {
            return;
        }
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            mLastAskedItemCount = layoutManager.getItemCount();
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}

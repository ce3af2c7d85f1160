/*
 * Wraps a list's own adapter and shows one footer view below its rows (RecyclerViewStateUtils puts
 * a LoadingFooter there). Changes the inner adapter announces are passed on with their positions
 * unchanged, as the inner rows come first; the footer spans every column of a grid.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type; it must differ from every view type the inner adapter returns, since
     * onCreateViewHolder checks for it before handing the call to the inner adapter.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private View mFooterView;

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh instead of notifyItemMoved, so every
                // visible row is bound again.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * Assigns the footer before notifying, so getItemCount() already counts it. With 5 inner rows
     * and no footer before, the count becomes 6 and position 5 is reported as inserted. If a
     * footer already existed, that last position is reported as changed instead.
     */
    public void setFooterView(View footerView) {
        boolean had = mFooterView != null;
        mFooterView = footerView;
        if (had) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * The footer is the row just past the inner rows. With 5 inner rows, positions 0 to 4 go to
     * the inner adapter and position 5 is the footer; with no footer, nothing is ever treated as
     * one.
     */
    private boolean isFooter(int position) {
        return mFooterView != null && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // One footer View instance is shared by every holder created for it. A View can have
            // only one parent, so it is first detached from any parent a previous holder left it
            // in; adding it again would throw otherwise.
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // footer.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // The footer needs no binding. Returning here keeps the footer position, which is one
            // past the inner adapter's last row, from ever reaching the inner adapter's
            // onBindViewHolder.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }
}

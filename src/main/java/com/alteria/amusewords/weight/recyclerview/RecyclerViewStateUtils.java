/*
 * Sets and reads the LoadingFooter of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. A list shorter than one page keeps its state but shows no
 * footer text, as it has nothing more to load.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewStateUtils {

    /**
     * Does nothing without an activity or a HeaderAndFooterRecyclerViewAdapter. On first use it
     * creates a LoadingFooter as wide as the list and installs it. Later calls reuse the same
     * footer.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (activity == null || adapter == null) {
            return;
        }
        // Casts any existing footer to LoadingFooter, so a footer of another view type makes this
        // throw.
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            adapter.setFooterView(footer);
        }
        footer.setState(state);
        // Only the error state keeps a click listener, so tapping the footer can retry. Every
        // other state clears the listener and a tap does nothing.
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        // Runs after setState, which sets visibility itself and would otherwise show the footer
        // again. With pageSize 20 and 7 inner rows, the footer is GONE whatever the state is.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other overload, this one never creates a footer and leaves the click listener and
     * short-list hiding untouched. It does nothing when there is no LoadingFooter.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            ((LoadingFooter) adapter.getFooterView()).setState(state);
        }
    }

    /** The footer's state; Normal when the list has none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }

    private static HeaderAndFooterRecyclerViewAdapter getAdapter(RecyclerView recyclerView) {
        // A null list, or an adapter of any other type, yields null, which callers treat as "no
        // footer".
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter ? (HeaderAndFooterRecyclerViewAdapter) adapter : null;
    }
}

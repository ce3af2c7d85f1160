/*
 * Shows dictionary search results in a RecyclerView, one row per DictSearchResult with its
 * question, an optional bracketed phonogram and its answer. onCreateViewHolder inflates the row
 * layout, and ViewHolder binds the three TextViews through ButterKnife. onBindViewHolder fills
 * them from the list entry at that position and routes a tap on the row to the listener set with
 * setOnItemClickListener. The list passed to the constructor is kept as the same reference and
 * read on every bind.
 */
package com.alteria.amusewords.module.dict.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;

import java.util.List;

public class SearchRVAdapter extends RecyclerView.Adapter<SearchRVAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<DictSearchResult> mData;
    /**
     * Must be set before any row is tapped, because the row click handler calls it without a
     * check.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, DictSearchResult result);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchRVAdapter(Context context, List<DictSearchResult> data) {
        this.mContext = context;
        // The inflater is built once from the context so every onCreateViewHolder call reuses it.
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_dict_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DictSearchResult searchResult = mData.get(position);
        holder.mQuestionTextView.setText(searchResult.getQuestion());
        // The phonogram is wrapped in square brackets only when it is non-empty, so "abc" shows as
        // "[abc]". When it is null or empty, the view is cleared, so a recycled holder drops the
        // previous entry's phonogram.
        if(!TextUtils.isEmpty(searchResult.getPhonogram())) {
            holder.mPhonogramTextView.setText("[" + searchResult.getPhonogram() + "]");
        } else {
            holder.mPhonogramTextView.setText("");
        }
        holder.mAnswerTextView.setText(searchResult.getAnswer());
        // A new listener is made on every bind and captures this position and result, so a tap
        // reports the item most recently bound to the holder.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, searchResult);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Keeps the row root for click handling plus the three text fields, which ButterKnife.bind
     * fills in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.question)
        TextView mQuestionTextView;
        @BindView(R.id.answer)
        TextView mAnswerTextView;
        @BindView(R.id.phonogram)
        TextView mPhonogramTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, this.rootView);
        }

        /**
         * The listener goes on the whole row rather than on a single text view.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }
    }
}

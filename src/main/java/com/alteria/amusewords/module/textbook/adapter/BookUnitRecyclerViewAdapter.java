/*
 * Lists the units of a book, with each row showing the unit name and its word count. The backing
 * list mData is created by the first add or addAll, and getItemCount reports zero until then.
 * update, delete and binding all expect it to exist. Each mutator changes mData and sends the
 * matching notify call for just the affected rows. Row taps go to the listener with the row's
 * current position.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

import java.util.ArrayList;
import java.util.List;

public class BookUnitRecyclerViewAdapter extends RecyclerView.Adapter<BookUnitRecyclerViewAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<BookUnitVO> mData;

    public BookUnitRecyclerViewAdapter(Context context) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }
    public void addAll(List<BookUnitVO> datas) {
        if (datas == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The start index is read before appending: adding 4 units to 2 notifies 4 rows from index
        // 2.
        int position = mData.size();
        if (mData.addAll(datas)) {
            notifyItemRangeInserted(position, datas.size());
        }
    }
    public void add(BookUnitVO data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        int position = mData.size();
        if (mData.add(data)) {
            notifyItemRangeInserted(position, 1);
        }
    }
    public void update(BookUnitVO data) {
        // The position is looked up with equals, so the item must already be in the list for the
        // index passed on to be valid.
        update(mData.indexOf(data), data);
    }
    public void update(int index, BookUnitVO data) {
        // Replaces the entry in place and redraws only that row; index must lie within 0 to size -
        // 1.
        mData.set(index, data);
        notifyItemChanged(index);
    }
    public void delete(int index) {
        // Later rows shift up by one, which notifyItemRemoved animates.
        mData.remove(index);
        notifyItemRemoved(index);
    }

    public interface OnItemClickListener{
        void onClick(int pos, BookUnitVO vo);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.book_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BookUnitVO vo = mData.get(holder.getAdapterPosition());
        holder.name.setText(vo.getName());
        // The word count is shown with the suffix 词, so a count of 25 shows as 25词.
        holder.wordCount.setText(vo.getWordCount() + "词");
        // The click handler reads the position at click time, so it follows rows that have moved
        // since binding; a row on its way out has none and ignores the tap.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(holder.getAdapterPosition(), mData.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the row root so the adapter can put one click listener on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.word_count)
        public TextView wordCount;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.root.setOnClickListener(listener);
        }
    }
}

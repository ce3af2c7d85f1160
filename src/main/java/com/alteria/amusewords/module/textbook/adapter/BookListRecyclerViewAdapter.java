/*
 * Shows a list of books in a RecyclerView, one row per BookVO, with a cover image, name, shortened
 * description, word count and price. Callers fill the list through add, addAll, remove and update.
 * Each of these changes mData and then sends the matching notify call, so only the affected rows
 * redraw. onCreateViewHolder inflates a row and the holder binds its views by id. onBindViewHolder
 * fills those views from the item at the holder's current adapter position and attaches the click
 * callback set by setOnItemClickListener.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.ArrayList;
import java.util.List;

public class BookListRecyclerViewAdapter extends RecyclerView.Adapter<BookListRecyclerViewAdapter.BookViewHolder>{
    private LayoutInflater mLayoutInflater;

    private Context mContext;

    /**
     * Created empty in the constructor and never reassigned; row order is list order.
     */
    private List<BookVO> mData;

    public BookListRecyclerViewAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

        this.mData = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onClick(int position, BookVO textbook);
    }

    public void add(BookVO vo) {
        if (vo == null) {
            return;
        }
        // The new item goes at the end, so its index is size - 1 after the add: adding to a list
        // of 3 notifies an insertion at 3.
        if(mData.add(vo)) {
            notifyItemInserted(mData.size() - 1);
        }
    }
    public void addAll(List<BookVO> data) {
        if (data == null) {
            return;
        }
        // The start index is read before appending: adding 2 books to 5 notifies 2 rows from index
        // 5. An empty input makes addAll return false, so nothing is notified.
        int position = mData.size();
        if (mData.addAll(data)) {
            notifyItemRangeInserted(position, data.size());
        }
    }
    public void remove(int position) {
        // An out-of-range position makes List.remove throw; the exception is printed and
        // swallowed, so no removal is notified and the list is unchanged.
        try {
            mData.remove(position);
            notifyItemRemoved(position);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(BookVO vo) {
        // The row is found with indexOf, which compares by BookVO's equals; an item not in the
        // list gives -1 and nothing changes.
        int pos = mData.indexOf(vo);
        if (pos >= 0) {
            mData.set(pos, vo);
            notifyItemChanged(pos);
        }
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.book_item, parent, false);
        return new BookViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, int position) {
        final BookVO bookVO = mData.get(holder.getAdapterPosition());
        StringBuilder coverImagePath = new StringBuilder();
        // The cover URL is the server's cover base URL followed by the book's cover path; if the
        // load fails, Glide shows the default cover drawable.
        coverImagePath
                .append(ServerConfig.getBookCoverImageBaseUrl())
                .append(bookVO.getCoverImage());

        Glide.with(mContext)
                .load(
                        coverImagePath.toString()
                )
                .error(R.drawable.default_book_cover)
                .into(holder.cover);

        holder.name.setText(bookVO.getName());

        String desc = bookVO.getBookDesc();

        // Descriptions longer than 30 chars are cut to their first 30 and get an ellipsis: a
        // 45-char text shows 30 chars plus the ellipsis, while 30 or fewer show in full.
        if(desc.length() > 30) {
            desc = desc.substring(0, 30);
            desc += "……";
        }
        holder.desc.setText(desc);

        holder.wordCount.setText("单词量：" + bookVO.getWordCount());

        // A price of zero or below shows as free; any positive price shows its number after the
        // label.
        if(bookVO.getPrice() <= 0) {
            holder.price.setText("价格：" + "免费");
        }else {
            holder.price.setText("价格：" + bookVO.getPrice());
        }

        // The position is read again at click time so the callback gets the row's current index,
        // not the one it was bound at; a row on its way out has none and ignores the tap.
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
     * Keeps the row root so the adapter can set a click listener on the whole row; the five views
     * are bound in the constructor by ButterKnife.bind.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder{
        private View root;
        @BindView(R.id.book_cover)
        public ImageView cover;
        @BindView(R.id.name)
        public  TextView name;
        @BindView(R.id.book_desc)
        public  TextView desc;
        @BindView(R.id.word_count)
        public TextView wordCount;
        @BindView(R.id.price)
        public TextView price;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            ButterKnife.bind(this, this.root);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.root.setOnClickListener(listener);
        }
    }
}

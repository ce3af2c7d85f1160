/*
 * Shows textbook categories as rows, each with a name over a colored background, taken from a list
 * passed in at construction. The adapter keeps the caller's list as given and reads its size on
 * each getItemCount; a null list shows no rows. Holders look up their two views with findViewById
 * once, when they are created. Every bind sets the background to ColorUtil.getRandomColor() and
 * attaches a click listener that reports the position the row was bound at.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;
import com.alteria.amusewords.utils.ColorUtil;

import java.util.List;

public class TextbookSortRecyclerViewAdapter extends RecyclerView.Adapter<TextbookSortRecyclerViewAdapter.TextbookSortViewHolder>{

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    private List<TextbookSortVO> mTextbookSorts;

    /**
     * The list is kept by reference, so later changes the caller makes to it are read by this
     * adapter too.
     */
    public TextbookSortRecyclerViewAdapter(Context context, List<TextbookSortVO> textbookSorts) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

        this.mTextbookSorts = textbookSorts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onClick(int pos, TextbookSortVO textbookSortVO);
    }

    @Override
    public TextbookSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.book_sort_item, parent, false);
        return new TextbookSortViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TextbookSortViewHolder holder, final int position) {
        // The item is read by the position passed in, and the click handler below keeps that same
        // position.
        final TextbookSortVO textbookSortVO = mTextbookSorts.get(position);
        holder.bg.setBackgroundColor(ColorUtil.getRandomColor());
        holder.name.setText(textbookSortVO.getName());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, mTextbookSorts.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTextbookSorts == null ? 0 : mTextbookSorts.size();
    }

    public class TextbookSortViewHolder extends RecyclerView.ViewHolder{

        private View root;

        public View bg;
        public TextView name;

        public TextbookSortViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            // Looked up once per holder and reused across every bind of that holder.
            this.bg = this.root.findViewById(R.id.bg);
            this.name = this.root.findViewById(R.id.name);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.root.setOnClickListener(listener);
        }
    }
}

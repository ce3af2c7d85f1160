/*
 * Lists words, each row showing the word, an optional phonogram in brackets and its meaning. Items
 * are held as SimpleWordPO and turned into a SimpleWordVO with toVO at bind time, which supplies
 * the question, phonogram and answer text. The click callback receives the stored PO, not the VO.
 * clean, addAll and remove keep mData and the notify calls in step, so only affected rows redraw.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.vo.SimpleWordVO;

import java.util.ArrayList;
import java.util.List;

public class WordListRecyclerViewAdapter extends RecyclerView.Adapter<WordListRecyclerViewAdapter.ViewHolder>{

    /**
     * Created empty with the adapter and never reassigned.
     */
    private List<SimpleWordPO> mData = new ArrayList<>();

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public WordListRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void clean() {
        // The size is read before clearing so the removal notice covers the old rows: clearing 8
        // words notifies 8 rows removed from index 0.
        int len = mData.size();
        mData.clear();
        notifyItemRangeRemoved(0, len);
    }

    public void addAll(List<SimpleWordPO> simpleWordPOS) {
        // The start index is read before appending; an empty input adds nothing, so addAll returns
        // false and nothing is notified.
        int pos = mData.size();
        if(mData.addAll(simpleWordPOS)) {
            notifyItemRangeInserted(pos, simpleWordPOS.size());
        }
    }
    public void remove(int pos) {
        // Positions at or past the end are ignored: with 5 words, pos 5 does nothing.
        if (pos >= mData.size()) {
            return;
        }
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public interface OnItemClickListener{
        void onClick(int pos, SimpleWordPO wordPO);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.word_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SimpleWordVO simpleWord = mData.get(holder.getAdapterPosition()).toVO();
        holder.word.setText(simpleWord.getQuestion());
        // A word without a phonogram hides the view, so a recycled row does not keep showing the
        // previous word's phonogram.
        if (!TextUtils.isEmpty(simpleWord.getPhonogram())) {
            holder.phonogram.setVisibility(View.VISIBLE);
            holder.phonogram.setText("[" + simpleWord.getPhonogram() + "]");
        } else {
            holder.phonogram.setVisibility(View.GONE);
        }
        holder.means.setText(simpleWord.getAnswer());
        // A row on its way out has no adapter position and ignores the tap.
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

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The fields are package-private, which lets the binding class in the same package assign
         * them directly.
         */
        @BindView(R.id.sound_circle_button)
        ImageView sound;
        @BindView(R.id.word)
        TextView word;
        @BindView(R.id.phonogram)
        TextView phonogram;
        @BindView(R.id.means)
        TextView means;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            ButterKnife.bind(this, this.root);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.root.setOnClickListener(listener);
        }
    }
}

/*
 * Backs an editable list of word meanings, each row having word-class and meaning text fields and
 * a close button. Text watchers write edits straight into the row's BookWordAnswerPO, so getAll
 * returns the live list with the user's text already in it. addNew appends a blank entry and
 * addAll appends given ones. Tapping close removes that row through remove, and clean empties
 * everything and redraws with notifyDataSetChanged. Each holder keeps its current watchers so a
 * rebind can detach them before attaching new ones.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;

import java.util.ArrayList;
import java.util.List;

public class WordMeanListRVAdapter extends RecyclerView.Adapter<WordMeanListRVAdapter.WordMeanViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<BookWordAnswerPO> mData;

    public WordMeanListRVAdapter(Context context) {
        super();
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mData = new ArrayList<>();
    }

    public void clean() {
        mData.clear();
        notifyDataSetChanged();
    }
    public void addNew() {
        // The blank entry goes at the end, so its index is size - 1 after the add: adding to 2
        // entries inserts at 2.
        if (mData.add(new BookWordAnswerPO())) {
            notifyItemInserted(mData.size() - 1);
        }
    }
    public void addAll(List<BookWordAnswerPO> data) {
        if (data == null) {
            return;
        }
        // The start index is read before appending: 3 entries added to 1 notify rows 1 to 3. An
        // empty input still sends a notice, with a count of 0.
        int position = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }
    public void remove(int pos) {
        // List.remove(int) returns the entry it took out and throws for an index outside 0 to size
        // - 1; entries made by addNew are never null.
        if (mData.remove(pos) != null) {
            notifyItemRemoved(pos);
        }
    }

    /**
     * This is the adapter's own list, so changes to it bypass the notify calls.
     */
    public List<BookWordAnswerPO> getAll() {
        return mData;
    }

    @Override
    public WordMeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.list_item_add_word_mean, parent, false);
        return new WordMeanViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final WordMeanViewHolder holder, int position) {
        final BookWordAnswerPO answerPO = mData.get(holder.getAdapterPosition());
        // The watchers of the row's previous entry go before its text is replaced, so a recycled
        // row writes only into the entry it now shows.
        holder.wordClass.removeTextChangedListener(holder.wordClassWatcher);
        holder.wordClass.setText(answerPO.getWordClass());
        // Added after setText, so loading the stored text does not write it back. The watcher is
        // kept on the holder so the next bind can remove this exact instance, and it writes every
        // change into the captured answerPO.
        holder.wordClass.addTextChangedListener(holder.wordClassWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                answerPO.setWordClass(s.toString());
            }
        });
        holder.wordMean.removeTextChangedListener(holder.wordMeanWatcher);
        holder.wordMean.setText(answerPO.getMeans());
        // Same order as for the word class: the old watcher is detached and the text loaded before
        // this one is attached, so only user edits reach setMeans.
        holder.wordMean.addTextChangedListener(holder.wordMeanWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                answerPO.setMeans(s.toString());
            }
        });

        // Removes the row at its position at click time, so the right entry goes even after
        // earlier rows were removed; a second tap while the row goes out finds no position.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    remove(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class WordMeanViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.word_class)
        public EditText wordClass;
        @BindView(R.id.word_mean)
        public EditText wordMean;
        @BindView(R.id.close)
        public ImageView close;

        private View root;
        /**
         * Null until the holder's first bind; each bind replaces it with the watcher it attaches
         * to the field.
         */
        private TextWatcher wordClassWatcher;
        private TextWatcher wordMeanWatcher;

        public WordMeanViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            ButterKnife.bind(this, root);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.root.setOnClickListener(listener);
        }
    }
}

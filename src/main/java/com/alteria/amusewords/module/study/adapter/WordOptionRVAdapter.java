/*
 * Presents the answer choices of one WordOptions set as a list and lets the user pick one. The
 * first click on any row clears the shared selectable flag, marks that row with a tick or a cross
 * tinted by whether the option is correct, and reports the option to the listener. Later clicks
 * are ignored until setSelectable(true) is called.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;

public class WordOptionRVAdapter extends RecyclerView.Adapter<WordOptionRVAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private WordOptions wordOptions;

    private OnOptionSelectedListener onOptionSelectedListener;
    /**
     * One flag for the whole adapter, not one per row, so a pick in any row locks every row.
     */
    private boolean selectable = true;

    public WordOptionRVAdapter(Context context, WordOptions wordOptions) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.wordOptions = wordOptions;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.study_word_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The option is captured here so the click handler judges the option this row showed when
        // it was bound.
        final WordOption option = wordOptions.getOption(position);
        holder.answerTextView.setText(option.getAnswer());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完毕之后不能再点击
                if(!selectable){
                    return;
                }
                // Cleared before the listener runs, so the listener sees isSelectable() as false
                // and can call setSelectable(true) to allow another pick.
                setSelectable(false);
                Drawable drawable;
                if(option.isCorrect()){
                    // wrap returns a drawable that DrawableCompat can tint on older platforms too,
                    // so the same icon resource can carry the correct or error color.
                    drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_study_true));
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext,R.color.correct));
                }else {
                    drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_study_false));
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext,R.color.error));
                }
                holder.trueOrFalseImageView.setImageDrawable(drawable);
                if(onOptionSelectedListener != null)
                    onOptionSelectedListener.onOptionSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        // wordOptions must be non-null, since its size is read without a check.
        return this.wordOptions.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.choice)
        TextView answerTextView;
        @BindView(R.id.true_or_false)
        ImageView trueOrFalseImageView;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(WordOption option);
    }
}

/*
 * Lists words with their study state: the word, an optional phonogram in brackets, the meaning, a
 * slanted tag for not studied, studying or complete, and a level label shown only while studying.
 * addAll appends further items and tells the RecyclerView exactly which range was inserted. Row
 * clicks go to an optional OnItemClickListener with the position and the item.
 */
package com.alteria.amusewords.module.study.adapter;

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

import com.haozhang.lib.SlantedTextView;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public class WordStudyInfoListRVAdapter extends RecyclerView.Adapter<WordStudyInfoListRVAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SimpleWordWithStudyInfo> mData;
    private OnItemClickListener onItemClickListener;

    public WordStudyInfoListRVAdapter(Context context, List<SimpleWordWithStudyInfo> data) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Null or empty input returns early, so no empty insert is announced. The held list must be
     * non-null and support addAll. For example, 20 existing rows plus 10 new ones announce an
     * insert at position 20 of 10 items.
     */
    public void addAll(List<SimpleWordWithStudyInfo> data){
        if(data == null || data.isEmpty())
            return;
        int oldSize = mData.size();
        // addAll returns false when the list did not change, and then nothing is announced.
        if(mData.addAll(data)){
            notifyItemRangeInserted(oldSize,data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.word_study_info_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // info is captured for the click handler, while position is the value at bind time.
        final SimpleWordWithStudyInfo info = mData.get(position);
        SimpleWordPO simpleWord = info.getSimpleWord();
        holder.word.setText(simpleWord.getQuestion());
        // Hidden again for a word without one, so a recycled holder does not keep a previous
        // word's phonogram.
        if(!TextUtils.isEmpty(simpleWord.getPhonogram())){
            holder.phonogram.setVisibility(View.VISIBLE);
            holder.phonogram.setText("["+simpleWord.getPhonogram()+"]");
        } else {
            holder.phonogram.setVisibility(View.GONE);
        }
        holder.means.setText(simpleWord.getAnswer());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(position,info);
                }
            }
        });

        // Hidden before the switch so that only the Study case shows it. Otherwise a recycled
        // holder could keep the level of an earlier word.
        holder.level.setVisibility(View.GONE);
        // Each of the three cases sets both the tag text and the tag color, so a recycled tag
        // never mixes one state's text with another state's color.
        switch (info.getWordStudyType()){
            case NotStudy:
                holder.tag.setText(R.string.word_study_type_not_study);
                holder.tag.setSlantedBackgroundColor(mContext.getResources().getColor(R.color.gray));
                break;
            case Study:
                holder.tag.setText(R.string.word_study_type_study);
                holder.tag.setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                holder.level.setVisibility(View.VISIBLE);
                // getStudyWord is read only in this case, so it must be non-null for words in the
                // Study state. A level of 3 shows as L 3.
                holder.level.setText("L "+info.getStudyWord().getLevel());
                break;
            case Complete:
                holder.tag.setText(R.string.word_study_type_complete);
                holder.tag.setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener{
        void onClick(int position,SimpleWordWithStudyInfo info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View root;
        @BindView(R.id.tag)
        SlantedTextView tag;
        @BindView(R.id.level)
        SlantedTextView level;
        @BindView(R.id.sound_circle_button)
        ImageView sound;
        @BindView(R.id.word)
        TextView word;
        @BindView(R.id.phonogram)
        TextView phonogram;
        @BindView(R.id.means)
        TextView means;

        public ViewHolder(View root) {
            super(root);
            this.root = root;
            ButterKnife.bind(this,this.root);
        }

        public void setOnClickListener(View.OnClickListener listener){
            this.root.setOnClickListener(listener);
        }
    }
}

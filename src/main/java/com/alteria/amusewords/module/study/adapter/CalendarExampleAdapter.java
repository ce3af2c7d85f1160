/*
 * Lists study history records in a RecyclerView, one row per StudyHistoryItem, showing the date,
 * book, time used, word count and whether the session was new study or review. When the
 * constructor gets a null or empty list, the adapter instead reports exactly one item and inflates
 * a placeholder row that has nothing to bind. That choice is made once, in the constructor. Both
 * onCreateViewHolder and getItemCount depend on it, so the two holder kinds never mix within one
 * adapter.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.TimeUtil;

import java.util.List;

public class CalendarExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<StudyHistoryItem> mData;
    /**
     * True when the constructor received null or an empty list. Nothing updates it afterwards, so
     * adding to or clearing the list later does not switch between placeholder and data rows.
     */
    private boolean isNotData;

    /**
     * 构造方法
     * @param context   上下文
     * @param data  数据,传入null,或长度为0的list, 列表会默认显示一个viewholder
     */
    public CalendarExampleAdapter(Context context,List<StudyHistoryItem> data){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.mData = data;
        isNotData = (mData == null || mData.isEmpty());// 是否没有数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the single flag already fixes which layout every row uses.
        if(isNotData){
            return new NotDataViewHolder(layoutInflater.inflate(R.layout.study_history_item_not_data,parent,false));
        }else{
            return new DataViewHolder(layoutInflater.inflate(R.layout.study_history_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no views to fill, so binding does nothing in that state.
        // Otherwise the cast below holds, because only DataViewHolder instances are created then.
        if(!isNotData){
            StudyHistoryItem item = mData.get(position);
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            dataViewHolder.studyTimeTextView.setText(DateUtil.getTime(item.getStudyDatetime()));
            dataViewHolder.studyBookNameTextView.setText(item.getBookName()+"");
            dataViewHolder.studyUseTimeTextView.setText("用时："+ TimeUtil.getHourAndMinAndSecond(item.getUseTime()));
            dataViewHolder.studyCountTextView.setText("学习单词："+item.getStudyWordCount()+"个");
            // Only type 1 gets the new-words label; every other value falls through to the review
            // label.
            if(item.getStudyType()==1){
                dataViewHolder.studyTypeTextView.setText("学习新单词");
            }else {
                dataViewHolder.studyTypeTextView.setText("复习单词");
            }
        }
    }

    @Override
    public int getItemCount() {
        if(isNotData){      //若现在的数据没有,默认显示1项
            return 1;
        }
        return mData==null?0:mData.size();
    }

    /**
     * 显示没有数据的viewholder
     */
    public static class NotDataViewHolder extends RecyclerView.ViewHolder{

        public NotDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 显示有数据的viewholder
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.study_time)
        TextView studyTimeTextView;
        @BindView(R.id.study_book_name)
        TextView studyBookNameTextView;
        @BindView(R.id.study_use_time)
        TextView studyUseTimeTextView;
        @BindView(R.id.study_count)
        TextView studyCountTextView;
        @BindView(R.id.study_type)
        TextView studyTypeTextView;
        @BindView(R.id.look_detail)
        TextView lookDetailButton;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}

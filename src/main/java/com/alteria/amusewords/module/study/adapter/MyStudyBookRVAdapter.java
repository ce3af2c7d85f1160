/*
 * Shows the user's study books as rows with a cover image, a name, a marker for the current book
 * and a progress bar of studied words. Each StudyBookPO is converted with toVO for the display
 * fields, while the progress figures come straight from the PO's statistics. A click on a row is
 * passed to an optional OnItemClickListener together with the position and the PO.
 */
package com.alteria.amusewords.module.study.adapter;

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
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.vo.StudyBookVO;

import java.text.NumberFormat;
import java.util.List;

public class MyStudyBookRVAdapter extends RecyclerView.Adapter<MyStudyBookRVAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<StudyBookPO> mData;
    /**
     * Optional. Every bound row gets a click handler that checks this field at click time, so
     * setting it later also takes effect on rows already shown.
     */
    private OnItemClickListener onItemClickListener;

    public MyStudyBookRVAdapter(Context context, List<StudyBookPO> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.study_book_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast assumes toVO returns a StudyBookVO for every item. The cover URL is the server
        // base plus the book's cover path, and Glide shows the default cover if loading fails.
        StudyBookVO bookVO = (StudyBookVO) mData.get(position).toVO();
        Glide.with(mContext)
                .load(ServerConfig.getBookCoverImageBaseUrl() + bookVO.getBookCover())
                .error(R.drawable.default_book_cover)
                .into(holder.bookCover);
        holder.bookName.setText(bookVO.getName());
        // The marker is hidden again for other books, so a recycled holder does not keep it from
        // an earlier book.
        if(bookVO.isCurrent()) {
            holder.isCurrent.setVisibility(View.VISIBLE);
        } else {
            holder.isCurrent.setVisibility(View.GONE);
        }
        // The listener captures the position at bind time and reads the item from mData when
        // clicked.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(position,mData.get(position));
                }
            }
        });
        StudyWordStatistics statistics = mData.get(position).getStatistics();
        // Without statistics the bar shows no progress rather than what a recycled holder last
        // showed.
        if(statistics != null) {
            holder.progressBar.setPrefix("进度:已完成");
            holder.progressBar.setMax(statistics.getTotal());
            // Progress is the count already studied. For example, a total of 50 with 20 not
            // studied sets max to 50 and progress to 30.
            holder.progressBar.setProgress(statistics.getTotal()-statistics.getNotStudyCount());
        } else {
            holder.progressBar.setProgress(0);
        }
    }

    /**
     * @param value
     * @param total
     * @return  value占total的百分比数字 保留小数点后俩位
     */
    public static String percent(double value, double total) {
        // The percent instance multiplies by 100 when formatting. With two fraction digits
        // required, value 1 and total 8 give 0.125, shown as 12.50% in a typical locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        //保留两位小数
        nf.setMinimumFractionDigits(2);
        return nf.format(value / total);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than failing.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener{
        void onClick(int position, StudyBookPO studyBook);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        @BindView(R.id.book_cover)
        ImageView bookCover;
        @BindView(R.id.book_name)
        TextView bookName;
        @BindView(R.id.is_current)
        TextView isCurrent;
        @BindView(R.id.end_date)
        TextView endDate;
        @BindView(R.id.progress)
        NumberProgressBar progressBar;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this,this.rootView);
        }

        public void setOnClickListener(View.OnClickListener listener){
            this.rootView.setOnClickListener(listener);
        }
    }
}

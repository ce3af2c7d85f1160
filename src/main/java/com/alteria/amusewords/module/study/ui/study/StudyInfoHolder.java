/*
 * Keeps a screen's study progress panel in step: the level and the error count each drive a
 * progress bar and a label. All four views are found by id in the given root view. The maximums
 * are set to 15 for level and 4 for errors before any value is shown.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;

/**
 * 学习详情，处理级别、错误数两组控件
 */

public class StudyInfoHolder {
    /**
     * Used only to read the label strings for the two texts.
     */
    private Context mContext;

    private RoundCornerProgressBar mLevelProgress;
    private TextView mLevelTextView;
    private RoundCornerProgressBar mStrangeProgress;
    private TextView mStrangeTextView;
    private int multiple = 100;

    public StudyInfoHolder(Context context, View rootView) {
        mContext = context;
        mLevelProgress = rootView.findViewById(R.id.study_info_level_progress);
        mLevelTextView = rootView.findViewById(R.id.study_info_level);
        mStrangeProgress = rootView.findViewById(R.id.study_info_strange_progress);
        mStrangeTextView = rootView.findViewById(R.id.study_info_strange);
        setLevelMax(15);
        setStrangeMax(4);
    }

    public void setLevelMax(int max) {
        mLevelProgress.setMax(max);
    }

    public void setLevel(int progress) {
        mLevelProgress.setProgress(progress);
        // The label is followed by a full-width colon and the number, so level 3 reads as the
        // level label followed by "：3".
        mLevelTextView.setText(mContext.getText(R.string.study_info_level) + "：" + progress);
    }

    public void setStrangeMax(int max) {
        mStrangeProgress.setMax(max);
    }

    public void setStrange(int progress) {
        mStrangeProgress.setProgress(progress);
        mStrangeTextView.setText(mContext.getText(R.string.study_info_error) + "："+progress);
    }
}

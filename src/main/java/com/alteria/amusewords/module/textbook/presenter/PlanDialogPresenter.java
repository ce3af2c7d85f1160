/*
 * Backs a dialog where the user plans how to study a book of mWordCount words, either by total
 * days or by words per day. Editing one value recomputes the other from the word count and
 * rebuilds a colored summary line that includes the finish date. Saving checks both values against
 * the same ranges; if both are valid, it stores the plan through StudyInfoModel and broadcasts
 * that study data and the study book changed. Days range from 1 to ceil(words/20), and words per
 * day from 20 to the book's word count.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.textbook.ui.base.IPlanDialogView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.Date;

public class PlanDialogPresenter {

    /**
     * Smallest daily word count; the word count divided by it also gives the maximum number of
     * days.
     */
    private int mWordCountStep = 20; //每个word单次增长数量
    private int mWordCount = 0;
    private IPlanDialogView planDialogView;
    private Context mContext;
    private boolean isDayUpToStandard = false;
    private boolean isDayCountUpToStandard = false;

    public PlanDialogPresenter(IPlanDialogView planDialogView, int wordCount) {
        mContext = planDialogView.getContextFromView();
        this.planDialogView = planDialogView;
        mWordCount = wordCount;
    }

    /**
     * Fills the range hints; before any edit the summary shows only the total word count.
     */
    public void initData() {
        //设置天数范围提示
        planDialogView.showDayHint(getMinDay(), getMaxDay());

        //设置每天单词数范围提示
        planDialogView.showDayCountHint(getMinDayCount(), getMaxDayCount());

        //显示书籍单词总数
        planDialogView.setHintInfo(new SpannableString("该书共" + getWordCount() + "单词"));
    }

    /**
     * 小于最小值和大于最大值修改分别予以友好提示
     *
     * @param day
     */
    public void onDayChange(int day) {
        if (day < getMinDay()) {
            planDialogView.showSetDayErrorInfo("超出天数范围最小值");
            return;
        } else if (day > getMaxDay()) {
            planDialogView.showSetDayErrorInfo("超出天数范围最大值");
            return;
        }
        // Words per day is the word count divided by days, rounded up but never below the 20
        // minimum. With 95 words, 3 days gives ceil(31.67)=32, while 5 days gives ceil(19)=19,
        // raised to 20. The summary then reads day and count back from the view, so it shows the
        // value just set.
        planDialogView.setDayCount(Math.max(getMinDayCount(), (int)Math.ceil(((double)getWordCount()/(double)day))));
        // 根据输入改变文字显示
        planDialogView.setHintInfo(getPlanInfoString(
                getWordCount(), planDialogView.getDay(), planDialogView.getDayCount()));
    }

    public void onDayCountChange(int dayCount) {
        if (dayCount < getMinDayCount()) {
            planDialogView.showSetDayCountErrorInfo("超出单词数最小范围值");
            return;
        } else if (dayCount > getMaxDayCount()) {
            planDialogView.showSetDayCountErrorInfo("超出单词数最大范围值");
            return;
        }
        // Days is the word count divided by words per day, rounded up so the last day takes the
        // remainder: 95 words at 30 a day gives ceil(3.17)=4 days.
        planDialogView.setDay((int)Math.ceil(((double)getWordCount()/(double)dayCount)));
        // 根据输入改变文字显示
        planDialogView.setHintInfo(getPlanInfoString(
                getWordCount(), planDialogView.getDay(), planDialogView.getDayCount()));
    }

    /**
     * 保存学习书本
     */
    public void saveStudyBook(final int bookId, final int userId, int day, int dayCount) {
        // The values are checked again here because the change handlers return early on
        // out-of-range input without changing it, so the view can still hold such values. Both
        // flags must pass before anything is sent.
        if (day < getMinDay()) {
            isDayUpToStandard = false;
        } else {
            isDayUpToStandard = day <= getMaxDay();
        }

        if (dayCount < getMinDayCount()) {
            isDayCountUpToStandard = false;
        } else {
            isDayCountUpToStandard = dayCount <= getMaxDayCount();
        }

        if (isDayCountUpToStandard && isDayUpToStandard) {
            // On success the two broadcasts notify receivers that study data and the study book
            // changed.
            new StudyInfoModel(mContext).setStudyBook(bookId, userId, day, dayCount, new OnResponseListener() {
                @Override
                public void onResponse(Object o) {
                    //设置成功
                    ToastUtil.showToast(mContext, "设置成功");
                    // 更新提示数据
                    StudyDataChangeBroadcastReceiver.send(mContext, StudyDataChangeBroadcastReceiver.TYPE_STUDY_DATA);
                    StudyBookChangeBroadcastReceiver.send(mContext);
                }

                @Override
                public void onError(ResponseError error) {
                    planDialogView.showMessage(error.getMessage());
                }
            });
        } else {
            planDialogView.showMessage("设置失败，计划范围不正确。");
        }
    }

    /**
     * 获取书籍所有单词数量
     *
     * @return
     */
    private int getWordCount() {
        return mWordCount;
    }

    /**
     * 获取最大天数
     * @return
     */
    private int getMaxDay() {
        // 最大的天数计算方法就是根据最小的步长来计算
        return getPlanItemSize();
    }

    private int getMinDay() {
        return 1;
    }

    /**
     * 获取每天最小单词数
     *
     * @return
     */
    private int getMinDayCount() {
        return mWordCountStep;
    }

    /**
     * 获取每天最大单词数
     * @return
     */
    private int getMaxDayCount() {
        return getWordCount();
    }

    /**
     * 获取默认学习天数
     * @return
     */
    private int getDefaultDay() {
        return getMinDay();
    }

    /**
     * 获取默认最大的学习天数
     * @return
     */
    private int getPlanItemSize() {
        // Dividing by a double keeps the fraction so ceil rounds up: 95 words / 20 = 4.75 gives 5
        // days.
        return (int) Math.ceil(getWordCount() / (double) mWordCountStep);
    }

    private SpannableString getPlanInfoString(int wordCount, int day, int dayCount) {
        // The finish date is today plus the planned days, formatted as year-month-day.
        Date finishDate = DateUtil.addDay(new Date(), day);
        String dateString = DateUtil.DateToString(finishDate, DateStyle.YYYY_MM_DD);

        return generatePlanInfoString(
                String.valueOf(wordCount), String.valueOf(day),
                String.valueOf(dayCount), String.valueOf(dateString));
    }

    private SpannableString generatePlanInfoString(String wordCount, String day, String dayCount, String finishDate) {
        String content = "该书共" + wordCount + "单词，计划使用" + day + "天，每天" +
                dayCount + "个单词，完成时间" + finishDate + "。";

        SpannableString contentSS = new SpannableString(content);
        // Each number is found by searching for it together with the text that follows it, and
        // then only the number's own characters are colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // color from spreading to text inserted at either edge.
        int startIndex = content.indexOf(wordCount + "单词");
        contentSS.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                startIndex, startIndex + wordCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf returns the first match, so the suffix is what tells equal numbers apart. For
        // example, a day and a word count both equal to 5 are found through "5天，" and "5单词".
        startIndex = content.indexOf(day + "天，");
        contentSS.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                startIndex, startIndex + day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = content.indexOf(dayCount + "个单词");
        contentSS.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                startIndex, startIndex + dayCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = content.indexOf(finishDate + "。");
        contentSS.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                startIndex, startIndex + finishDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return contentSS;
    }
}

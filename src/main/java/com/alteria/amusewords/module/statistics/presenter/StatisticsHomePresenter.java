/*
 * Builds the day-by-day study statistics for the statistics screen. start creates one empty
 * StudyLogOnDay bucket per day and then calls loadData, which requests the user's logs for a
 * window that ends now. On a response the logs are sorted into buckets by their distance from
 * today, and the same list is passed to the view's three show methods. loadData needs start to
 * have set the model, the user and the buckets first.
 */
package com.alteria.amusewords.module.statistics.presenter;

import android.content.Context;

import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;
import com.alteria.amusewords.module.statistics.contract.StatisticsHomeContract;
import com.alteria.amusewords.module.statistics.model.StatisticsModel;
import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsHomePresenter implements StatisticsHomeContract.Presenter {

    private StatisticsHomeContract.View mView;

    private Context mContext;

    private StatisticsModel mStatisticsModel;

    private User mUser;

    private int dayCount;

    /**
     * 日志Log，用以根据日期分组
     */
    private List<StudyLogOnDay> studyLogOnDays;

    public StatisticsHomePresenter(StatisticsHomeContract.View mView, int dayCount) {
        this.mView = mView;
        this.dayCount = dayCount;
    }

    @Override
    public void start() {
        mContext = mView.getContextFromView();
        mStatisticsModel = new StatisticsModel(mContext);
        mUser = new UserModel(mContext).getUserFromLocal();
        studyLogOnDays = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            // With dayCount 7, bucket i gets distance 6 - i, so bucket 0 is six days ago and
            // bucket 6 is today. These indices match the x values that DayAxisValueFormatter turns
            // into dates.
            StudyLogOnDay studyLogOnDay = new StudyLogOnDay(i, dayCount - i - 1);
            studyLogOnDays.add(studyLogOnDay);
        }
        loadData();
    }

    @Override
    public void loadData() {
        GetStudyLogParam param = new GetStudyLogParam();
        param.setUserId(mUser.getId());
        // Going back dayCount - 1 days makes the window cover dayCount days including today, so 7
        // days means going six days back.
        Date date = DateUtil.addDay(new Date(), -dayCount +1);
        param.setStartDate(date);
        param.setEndDate(new Date());
        mStatisticsModel.getStudyLogByDay(param, new OnResponseListener<List<StudyBookLog>>(){

            @Override
            public void onResponse(List<StudyBookLog> logs) {
                parseData(logs);
                mView.showStudyWordCountData(studyLogOnDays);
                mView.showStudyWordTimeData(studyLogOnDays);
                mView.showStudyCountData(studyLogOnDays);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    /**
     * 根据日期进行分组，并统计数据
     */
    private void parseData(List<StudyBookLog> logs) {
        // A null list leaves every bucket unchanged, and onResponse still shows them.
        if (logs == null) return;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            //计算和今天差距的天数
            int interval = DateUtil.getIntervalTodayDays(log.getStudyDatetime());
            for (int j = 0; j < studyLogOnDays.size(); j++) {
                StudyLogOnDay logOnDay = studyLogOnDays.get(j);
                // A log whose interval matches no bucket, such as one outside the window, is
                // dropped. Buckets are created only in start, so each response adds to the same
                // lists.
                if (interval == logOnDay.getDistanceToday()) {
                    logOnDay.addStudyBookLog(log);
                }
            }
        }

    }
}

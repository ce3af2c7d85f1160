package com.alteria.amusewords.module.statistics.model;

import android.content.Context;

import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.network.api.StatisticsAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * Thin wrapper over StatisticsAPI, with one API instance built from the context and reused for
 * every call.
 */
public class StatisticsModel {
    private Context mContext;
    private StatisticsAPI mApi;

    public StatisticsModel(Context context) {
        mContext = context;
        mApi = new StatisticsAPI(mContext);
    }

    public void getStudyLogByDay(GetStudyLogParam param, OnResponseListener<List<StudyBookLog>> listener) {
        mApi.getStudyLogByDay(param, listener);
    }
}

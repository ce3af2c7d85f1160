/*
 * Passes study-history queries for a book to one StudyHistoryAPI built in the constructor and
 * reused by both methods, and results reach the caller only through the listener, unchanged.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.network.api.StudyHistoryAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyHistoryModel {
    private Context mContext;
    private StudyHistoryAPI mApi;

    public StudyHistoryModel(Context context){
        mContext = context;
        mApi = new StudyHistoryAPI(mContext);
    }

    /**
     * The date string is forwarded as given, with no parsing or format check made here.
     */
    public void getUserStudyHistoryByDate(int bookId, String date, OnResponseListener<List<StudyHistoryItem>> listener) {
        mApi.getUserStudyHistoryByDate(bookId, date, listener);
    }

    public void getStudyHistoryAllDays(int bookId, OnResponseListener<List<String>> listener) {
        mApi.getStudyHistoryAllDays(bookId, listener);
    }
}

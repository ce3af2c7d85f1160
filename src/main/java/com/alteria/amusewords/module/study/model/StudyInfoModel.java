/*
 * Implements IStudyInfoModel by forwarding calls, with their arguments and listener unchanged, to
 * one StudyAPI created in the constructor and shared by every forwarding method. The calls cover
 * the study plan, punch-card entries and their count, choosing or switching a study book, paging
 * study books and loading words with their study info. Nothing is kept between calls, so each
 * result reaches the caller asynchronously through its listener.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyInfoModel implements IStudyInfoModel {
    private Context mContext;

    /**
     * Created once per model, so every request through this instance uses the same StudyAPI and
     * the context given at construction.
     */
    private StudyAPI studyAPI;

    public StudyInfoModel(Context context) {
        mContext = context;
        studyAPI = new StudyAPI(mContext);
    }

    @Override
    public void getCurrentStudyBook() {

    }

    /**
     * 取得学习计划
     */
    @Override
    public void getStudyTaskInfo(int userId, OnResponseListener<StudyTaskPO> listener) {
        studyAPI.getStudyTaskInfo(userId, listener);
    }

    @Override
    public void addPunchCardItem(int userId, String note, OnResponseListener<Boolean> listener) {
        studyAPI.addPunchCardItem(userId, note, listener);
    }

    @Override
    public void getPunchCardCount(int userId, OnResponseListener<Integer> listener) {
        studyAPI.getPunchCardCount(userId, listener);
    }

    /**
     * 设置学习书本
     */
    @Override
    public void setStudyBook(int bookId, int userId, int planDay, int everydayCount, OnResponseListener listener) {
        // planDay and everydayCount are sent as given; no range check is made here, and the
        // listener carries no result type.
        studyAPI.setStudyBook(bookId, userId, planDay, everydayCount, listener);
    }

    /**
     * 分页取得学习书本
     */
    @Override
    public void getStudyBook(GetStudyBookParam param, OnResponseListener<List<StudyBookPO>> listener) {
        // Paging values travel inside param, and this method neither reads nor changes them.
        studyAPI.getStudyBook(param, listener);
    }

    /**
     * 切换学习计划
     */
    @Override
    public void switchStudyBookPlan(SwitchStudyPlanParam param, OnResponseListener<Boolean> listener) {
        studyAPI.switchStudyBookPlan(param, listener);
    }

    /**
     * 取得单词信息和学习信息
     */
    @Override
    public void getStudyWordInfoByStudyBookId(GetStudyWordParam param, OnResponseListener<List<SimpleWordWithStudyInfo>> listener) {
        studyAPI.getStudyWordInfoByStudyBookId(param, listener);
    }
}

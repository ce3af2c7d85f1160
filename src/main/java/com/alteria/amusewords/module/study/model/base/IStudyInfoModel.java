/*
 * Study plans, study books, today's task and punch cards, as StudyInfoModel fetches them.
 */
package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public interface IStudyInfoModel {
    /**
     * Only getCurrentStudyBook takes no listener and returns nothing, so its caller gets no result
     * back from it.
     */
    void getCurrentStudyBook();

    void getStudyTaskInfo(int userId, OnResponseListener<StudyTaskPO> listener);

    void addPunchCardItem(int userId, String note, OnResponseListener<Boolean> listener);

    void getPunchCardCount(int userId, OnResponseListener<Integer> listener);

    /**
     * The listener here is a raw OnResponseListener, so the signature fixes no response type.
     */
    void setStudyBook(int bookId, int userId, int planDay, int everydayCount, OnResponseListener listener);

    /**
     * isOnlyCurrent picks all the user's study books (0) or only the current one (1); either way a
     * list comes back.
     */
    void getStudyBook(GetStudyBookParam param, OnResponseListener<List<StudyBookPO>> listener);

    void switchStudyBookPlan(SwitchStudyPlanParam param, OnResponseListener<Boolean> listener);

    /**
     * pageIndex is 1-based and type is a WordStudyType value, so callers fetch one tab's words one
     * page at a time.
     */
    void getStudyWordInfoByStudyBookId(GetStudyWordParam param, OnResponseListener<List<SimpleWordWithStudyInfo>> listener);
}

/*
 * The words of a study session: fetched into the local cache, and the studied ones sent back.
 */
package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.network.listener.OnResponseListener;

public interface IStudyWordModel {
    void getStudyWords(int userId, int studyType, OnResponseListener listener);

    void saveStudyWords(int userId, int studyLogId, long useTime, OnResponseListener<Boolean> listener);
}

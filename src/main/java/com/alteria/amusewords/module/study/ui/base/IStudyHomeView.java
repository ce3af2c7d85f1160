/*
 * What the study home presenter shows: the sentence of the day, the punch-card count, today's
 * task, the current textbook (or that there is none) and messages.
 */
package com.alteria.amusewords.module.study.ui.base;

import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;

import java.util.List;

public interface IStudyHomeView {
    void setSentence(DailySentence sentence);

    void setPunchCardCount(Integer count);

    void setCurrentStudy(StudyTaskVO task);

    void showNotStudyBook();

    void setCurrentStudyTextbook(List<StudyBookPO> studyBooks);

    void showMessage(CharSequence message);
}

/*
 * Study manager for new words: it supplies the new-study type and the rule that decides when a
 * word in such a session is finished.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.ui.StudyActivity;

public class NewStudyManager extends SuperStudyManager {

    public NewStudyManager(StudyWordModel model) {
        super(model);
    }

    @Override
    protected boolean isComplete(Word word) {
        WordStudyInfo studyInfo = word.getWordStudyInfo();
        // All three must hold: already studied, strange count at or below zero, and level of at
        // least 5; a word at level 4 keeps going.
        if (studyInfo.isAlreadyStudy()
                && studyInfo.getStrange() <= 0) {
            if (studyInfo.getLevel() >= 5) { // 计分制
                return true;
            }
        }
        return false;
    }

    @Override
    public int getStudyType() {
        return StudyActivity.STUDY_TYPE_NEW;
    }
}

/*
 * Runs a review session (study type 2) over words studied before. A reviewed word is done once
 * it is answered right with no strangeness left: a clean recall ends it at once, while a miss
 * makes it strange (4), so it needs four more right answers.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.ui.StudyActivity;

public class ReviewStudyManager extends SuperStudyManager {

    public ReviewStudyManager(StudyWordModel model) {
        super(model);
    }

    /**
     * Called after a correct answer, so the word is complete when its strangeness is used up.
     */
    @Override
    protected boolean isComplete(Word word) {
        WordStudyInfo studyInfo = word.getWordStudyInfo();
        return studyInfo.isAlreadyStudy() && studyInfo.getStrange() <= 0;
    }

    /**
     * 2 matches the code that StudyHomePresenter passes to StudyActivity to open a review.
     */
    @Override
    public int getStudyType() {
        return StudyActivity.STUDY_TYPE_REVIEW;
    }
}

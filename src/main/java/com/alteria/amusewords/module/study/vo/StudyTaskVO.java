/*
 * Today's study task as the study home shows it: new words still to learn and words to review.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;

public class StudyTaskVO implements BaseVO {
    private int needNewStudy;
    private int alreadyNewStudy;
    private int needReview;

    public StudyTaskVO(StudyTaskPO task) {
        needNewStudy = task.getNeedNewStudy();
        alreadyNewStudy = task.getAlreadyNewStudy();
        needReview = task.getNeedReview();
    }

    public int getNeedNewStudy() {
        return needNewStudy;
    }

    public int getAlreadyNewStudy() {
        return alreadyNewStudy;
    }

    public int getNeedReview() {
        return needReview;
    }
}

/*
 * Today's study task: how many new words the plan asks for, how many were learned today, and
 * how many words are due for review.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;

public class StudyTaskPO implements BasePO {
    private int needNewStudy;
    private int alreadyNewStudy;
    private int needReview;

    public int getNeedNewStudy() {
        return needNewStudy;
    }

    public int getAlreadyNewStudy() {
        return alreadyNewStudy;
    }

    public int getNeedReview() {
        return needReview;
    }

    @Override
    public BaseVO toVO() {
        return new StudyTaskVO(this);
    }
}

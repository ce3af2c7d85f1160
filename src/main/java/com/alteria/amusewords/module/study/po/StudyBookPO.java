/*
 * A textbook the user studies: the study book's id (the studyBookId of its words), the textbook,
 * whether it is the current one (1), its plan and its word counts. It travels in intents, so it
 * is Serializable through BasePO.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.vo.StudyBookVO;
import com.alteria.amusewords.module.textbook.po.BookPO;

public class StudyBookPO implements BasePO {
    private int id;
    private BookPO book;
    private int isCurrent;
    private StudyBookPlanPO plan;
    private StudyWordStatistics statistics;

    public int getId() {
        return id;
    }

    public BookPO getBook() {
        return book;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public StudyBookPlanPO getPlan() {
        return plan;
    }

    public StudyWordStatistics getStatistics() {
        return statistics;
    }

    @Override
    public BaseVO toVO() {
        return new StudyBookVO(this);
    }
}

/*
 * Flattens a StudyBookPO, and the book and plan it points to, into plain values for display.
 * Values are read from the source objects once, in the constructor, and the getters only return
 * them.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyBookPlanPO;
import com.alteria.amusewords.module.textbook.po.BookPO;

/**
 * 学习书本
 */

public class StudyBookVO implements BaseVO {
    private int id;
    private String name;
    private String bookCover;
    private boolean isCurrent;
    private int wordCount;
    private int studyCount;
    private String endDate;

    public StudyBookVO(StudyBookPO studyBook) {
        id = studyBook.getId();

        // Without a book, name and cover stay null and wordCount stays 0.
        BookPO book = studyBook.getBook();
        if (null != book) {
            name = book.getName();
            bookCover = book.getCoverImage();
            wordCount = book.getWordCount();
        }

        // Only the stored value 1 means current; 0 or any other number gives false.
        isCurrent = (studyBook.getIsCurrent() == 1) ? true : false;

        StudyBookPlanPO plan = studyBook.getPlan();
        if (null != plan) {
            // Without a plan, endDate stays null.
            endDate = plan.getEndDate();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBookCover() {
        return bookCover;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public String getEndDate() {
        return endDate;
    }
}

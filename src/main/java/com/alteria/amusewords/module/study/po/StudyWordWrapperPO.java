/*
 * The words of one study session as getStudyWords sends them: the book, the session's study log
 * id (sent back with saveStudyWords), its type (1 new, 2 review), the words to study and the
 * candidate words the choice options are drawn from.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public class StudyWordWrapperPO {
    private int bookId;
    private int studyLogId;
    private int studyType;
    private List<Word> words;
    private List<SimpleWordPO> candidateWords;

    public int getBookId() {
        return bookId;
    }

    public int getStudyLogId() {
        return studyLogId;
    }

    public int getStudyType() {
        return studyType;
    }

    public List<Word> getWords() {
        return words;
    }

    public List<SimpleWordPO> getCandidateWords() {
        return candidateWords;
    }
}

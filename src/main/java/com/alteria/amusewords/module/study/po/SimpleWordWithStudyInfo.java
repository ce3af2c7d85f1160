/*
 * Pairs a textbook word with its study record, which may be null for a word never studied, and
 * derives the word's study state from that record's dates.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

public class SimpleWordWithStudyInfo {
    private SimpleWordPO simpleWord;
    private StudyWordPO studyWord;

    /**
     * A set complete date wins; otherwise a start date gives Study; a null record or one with
     * neither date gives NotStudy.
     */
    public WordStudyType getWordStudyType() {
        if (getStudyWord() != null && getStudyWord().getCompleteDate() != null) {
            return WordStudyType.Complete;
        } else if (getStudyWord() != null && getStudyWord().getStartDate() != null &&
                getStudyWord().getCompleteDate() == null) {
            return WordStudyType.Study;
        }
        return WordStudyType.NotStudy;
    }

    public SimpleWordPO getSimpleWord() {
        return simpleWord;
    }

    public void setSimpleWord(SimpleWordPO simpleWord) {
        this.simpleWord = simpleWord;
    }

    public StudyWordPO getStudyWord() {
        return studyWord;
    }

    public void setStudyWord(StudyWordPO studyWord) {
        this.studyWord = studyWord;
    }
}

/*
 * An immutable textbook unit value holding an id, a name and a word count. Values are set only
 * through the constructor.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class BookUnitVO implements BaseVO {

    private int id;
    private String name;
    private int wordCount;

    /**
     * Equality checks only the id, so two units with the same id but different names or counts are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(obj instanceof BookUnitVO) {
            BookUnitVO vo = (BookUnitVO) obj;
            if(this.getId() == vo.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public BookUnitVO(int id, String name, int wordCount) {
        this.id = id;
        this.name = name;
        this.wordCount = wordCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWordCount() {
        return wordCount;
    }
}

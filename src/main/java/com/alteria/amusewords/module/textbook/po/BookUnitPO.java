/*
 * Holds one book unit, either read through TextbookModel or built by AddBookPresenter, and turns
 * it into the smaller BookUnitVO for display. Identity is the id alone: equals and hashCode both
 * look only at it, which lets AddBookPresenter find, replace and remove cached units with indexOf,
 * set and remove.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

public class BookUnitPO implements BasePO {
    private int id;
    private String name;
    private String unitDesc;
    private int bookId;
    private int wordCount;

    /**
     * Two units with id 7 are equal even if their names or word counts differ, so a freshly
     * fetched copy matches its stale cached one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }

        if(obj instanceof BookUnitPO){
            BookUnitPO po = (BookUnitPO)obj;
            if(this.getId() == po.getId()){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Only id, name and word count are carried over; unitDesc and bookId are dropped.
     */
    @Override
    public BookUnitVO toVO() {
        return new BookUnitVO(getId(),getName(),getWordCount());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}

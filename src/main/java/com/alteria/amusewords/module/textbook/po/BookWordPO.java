/*
 * Plain mutable record of a word's id, book id, unit id, dictId, ordering value and delete flag,
 * with no logic of its own. Unlike the other PO types here, it does not implement BasePO, so it
 * has no toVO conversion.
 */
package com.alteria.amusewords.module.textbook.po;

public class BookWordPO {
    private int id;
    private int bookId;
    private int bookUnitId;
    private int dictId;
    private int defaultOrder;
    private boolean isDelete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookUnitId() {
        return bookUnitId;
    }

    public void setBookUnitId(int bookUnitId) {
        this.bookUnitId = bookUnitId;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}

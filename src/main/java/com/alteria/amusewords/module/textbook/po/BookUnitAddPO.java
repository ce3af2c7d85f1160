/*
 * A new unit of a private book as the app sends it to the server (JSON in the "unit" form field).
 */
package com.alteria.amusewords.module.textbook.po;

public class BookUnitAddPO {
    private int bookId;
    private int createUserId;
    private String name;
    private String unitDesc;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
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
}

/*
 * A private book as the app sends it to the server when creating or changing it (JSON in the
 * "book" form field). The category field is spelt booktypeId here, bookTypeId in BookPO.
 */
package com.alteria.amusewords.module.textbook.po;

public class BookAddPO {
    private int id;
    private String name;
    private String bookDesc;
    private String coverImage;
    private int booktypeId;
    private int createUserId;
    private int price;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getBooktypeId() {
        return booktypeId;
    }

    public void setBooktypeId(int booktypeId) {
        this.booktypeId = booktypeId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getPrice() {
        return price;
    }
}

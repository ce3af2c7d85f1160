/*
 * A textbook as the server sends it: id, name, description, cover image name, category
 * (bookTypeId), word count and price. It travels in intents (alone and inside StudyBookPO), so it
 * is Serializable through BasePO; two books are equal when their ids are.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.BookVO;

public class BookPO implements BasePO {
    private int id;
    private String name;
    private String bookDesc;
    private String coverImage;
    private int bookTypeId;
    private int wordCount;
    private int price;

    public BookPO(int id, String name, String bookDesc, String coverImage, int bookTypeId, int price) {
        this.id = id;
        this.name = name;
        this.bookDesc = bookDesc;
        this.coverImage = coverImage;
        this.bookTypeId = bookTypeId;
        this.price = price;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BookPO) {
            return getId() == ((BookPO) obj).getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public BookVO toVO() {
        return new BookVO(getId(), getName(), getBookDesc(), getCoverImage(), getWordCount(), getPrice());
    }

    public int getId() {
        return id;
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

    public int getBookTypeId() {
        return bookTypeId;
    }

    public void setBookTypeId(int bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getPrice() {
        return price;
    }
}

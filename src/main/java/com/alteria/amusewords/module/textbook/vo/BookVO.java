/*
 * An immutable textbook value holding an id, a name, a description, a cover image string, a word
 * count and a price. All are set once in the constructor and exposed through getters.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class BookVO implements BaseVO {
    private int id;
    private String name;
    private String bookDesc;
    private String coverImage;
    private int wordCount;
    private int price;

    public BookVO(int id, String name, String bookDesc, String coverImage, int wordCount, int price) {
        this.id = id;
        this.name = name;
        this.bookDesc = bookDesc;
        this.coverImage = coverImage;
        this.wordCount = wordCount;
        this.price = price;
    }

    /**
     * Only the id is compared, so two books with the same id are equal even if their other fields
     * differ. A null or non-BookVO argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(obj instanceof BookVO) {
            BookVO vo = (BookVO) obj;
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

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getPrice() {
        return price;
    }
}

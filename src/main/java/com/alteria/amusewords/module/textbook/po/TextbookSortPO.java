/*
 * Immutable book sort entry: all five fields are set once in the constructor and there are no
 * setters. toVO keeps only the id and name, so callers read parentId, isLeaf and defaultOrder
 * directly; AddBookPresenter sends the id as the book's sort when saving.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

public class TextbookSortPO implements BasePO {
    public final static int PRIVATE_BOOK_SORT = -1;

    private int id;
    private String name;
    private int parentId;
    private boolean isLeaf;
    private int defaultOrder;

    public TextbookSortPO(int id, String name, int parentId, boolean isLeaf, int defaultOrder) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.isLeaf = isLeaf;
        this.defaultOrder = defaultOrder;
    }

    @Override
    public TextbookSortVO toVO() {
        return new TextbookSortVO(getId(), getName());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }
}

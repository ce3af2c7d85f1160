/*
 * A textbook category as its tile shows it: an id and a name.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class TextbookSortVO implements BaseVO {
    private int id;
    private String name;

    public TextbookSortVO(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

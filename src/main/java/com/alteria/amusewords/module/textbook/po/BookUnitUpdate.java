/*
 * A unit's new name and description as the app sends them to the server (JSON in the "unit" form
 * field).
 */
package com.alteria.amusewords.module.textbook.po;

public class BookUnitUpdate {
    private int id;
    private String name;
    private String unitDesc;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }
}

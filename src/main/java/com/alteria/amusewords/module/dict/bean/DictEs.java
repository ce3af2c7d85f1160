/*
 * An example sentence of a dictionary word, in English and Chinese.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictEs {
    private String en;
    private String cn;

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }
}

/*
 * An example sentence of a phrase sense, in English and Chinese.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictPhraseAnalysisEs {
    private String en;
    private String cn;

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }
}

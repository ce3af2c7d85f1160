/*
 * The sentence of the day (from AdService) that the study home shows.
 */
package com.alteria.amusewords.module.study.po;

public class DailySentence {
    private String content;
    private String translation;

    public String getContent() {
        return content;
    }

    public String getTranslation() {
        return translation;
    }
}

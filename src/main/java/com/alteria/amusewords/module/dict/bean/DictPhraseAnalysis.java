/*
 * One sense of a phrase, in English and Chinese, with its example sentences.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictPhraseAnalysis {
    private String en;
    private String cn;
    private List<DictPhraseAnalysisEs> examples;

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }

    public List<DictPhraseAnalysisEs> getExamples() {
        return examples;
    }
}

/*
 * A phrase built on a dictionary word, with its analyses.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictPhrase {
    private String name;
    private List<DictPhraseAnalysis> analyses;

    public String getName() {
        return name;
    }

    public List<DictPhraseAnalysis> getAnalyses() {
        return analyses;
    }
}

/*
 * A whole dictionary entry as the server sends it: the word, its meanings, example sentences,
 * frequency, tags, word forms and phrases.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictWrapper {
    private Dict dict;
    private List<DictAnswer> answer;
    private List<DictEs> es;
    private int frequence;
    private List<DictTag> tags;
    private List<DictExchange> exchanges;
    private List<DictPhrase> phrases;

    public Dict getDict() {
        return dict;
    }

    public List<DictAnswer> getAnswer() {
        return answer;
    }

    public List<DictEs> getEs() {
        return es;
    }

    public int getFrequence() {
        return frequence;
    }

    public List<DictTag> getTags() {
        return tags;
    }

    public List<DictExchange> getExchanges() {
        return exchanges;
    }

    public List<DictPhrase> getPhrases() {
        return phrases;
    }
}

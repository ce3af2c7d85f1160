/*
 * Dictionary lookups: an entry by its id or by its word, and a search on the start of a word.
 */
package com.alteria.amusewords.module.dict.model;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public interface IDictModel {

    void getDictWordById(int id, OnResponseListener<DictWrapper> listener);

    void getDictWordByQuestion(String question, OnResponseListener<DictWrapper> listener);

    void search(String searchKey, OnResponseListener<List<DictSearchResult>> listener);
}

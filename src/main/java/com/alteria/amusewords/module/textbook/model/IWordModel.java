/*
 * The words of textbook units from the server, and the writes on the words of private books.
 */
package com.alteria.amusewords.module.textbook.model;

import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.to.MoveToNewUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateWordParam;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * All five calls return void and answer only through an OnResponseListener.
 */
public interface IWordModel {
    void getWordsByUnitId(GetWordsByUnitParam param, OnResponseListener<List<SimpleWordPO>> listener);

    /**
     * The request and the reply use the same BookWordWrapper type, so the reply is a word with its
     * meanings rather than a bare flag.
     */
    void addWord(AddWordParam param, OnResponseListener<BookWordWrapper> listener);

    void updateWord(UpdateWordParam param, OnResponseListener<Boolean> listener);

    void deleteWord(DeleteWordParam param, OnResponseListener<Boolean> listener);

    /**
     * MoveToNewUnitParam holds a list of word ids, so several words move in one call and get a
     * single Boolean for all of them.
     */
    void moveToNewUnit(MoveToNewUnitParam param, OnResponseListener<Boolean> listener);
}

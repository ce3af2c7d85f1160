/*
 * Word-level counterpart of TextbookModel: it builds a WordAPI from the given Context once and
 * forwards each request, with its param object and listener, unchanged to the same-named WordAPI
 * method. No state is kept beyond the API instance, so results and errors reach the caller only
 * through the listener.
 */
package com.alteria.amusewords.module.textbook.model;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.to.MoveToNewUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateWordParam;
import com.alteria.amusewords.network.api.WordAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class WordModel implements IWordModel {
    private WordAPI mApi;
    private Context mContext;

    /**
     * The Context is used only to create the API.
     */
    public WordModel(Context context){
        mContext = context;
        mApi = new WordAPI(mContext);
    }

    @Override
    public void getWordsByUnitId(GetWordsByUnitParam param, OnResponseListener<List<SimpleWordPO>> listener) {
        mApi.getWordsByUnitId(param,listener);
    }

    /**
     * The other write methods here report a Boolean, but adding a word reports a BookWordWrapper
     * to the listener.
     */
    @Override
    public void addWord(AddWordParam param, OnResponseListener<BookWordWrapper> listener) {
        mApi.addWord(param,listener);
    }

    @Override
    public void updateWord(UpdateWordParam param, OnResponseListener<Boolean> listener) {
        mApi.updateWord(param,listener);
    }

    @Override
    public void deleteWord(DeleteWordParam param, OnResponseListener<Boolean> listener) {
        mApi.deleteWord(param,listener);
    }

    @Override
    public void moveToNewUnit(MoveToNewUnitParam param, OnResponseListener<Boolean> listener) {
        mApi.moveToNewUnit(param,listener);
    }
}

/*
 * Pages through the words of one book unit for an editable word list. It keeps every loaded word,
 * plus an offset (mCurrentCounter) of how far the server list has been read. start must run before
 * loading or deleting, since it creates the models and the word cache. A reload rewinds the offset
 * by the last page and appends only words beyond those already shown. A delete shrinks both the
 * cache and the offset, so later pages keep lining up with the server's list.
 */
package com.alteria.amusewords.module.textbook.presenter;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.contract.UpdateWordListContract;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateWordListPresenter implements UpdateWordListContract.Presenter {

    private List<SimpleWordPO> mCurrentWords;

    private WordModel mModel;
    private UserModel mUserModel;

    private UpdateWordListContract.View mView;

    /**
     * Offset for the next page request; isLoadAllWordComplete also measures progress with it.
     */
    private int mCurrentCounter = 0;
    private BookUnitPO mCurrentUnit;
    /**
     * Size of the most recent page, used to rewind on reload and to skip words already shown.
     */
    private int lastLoadCount = 0;
    private boolean isReplace = false;
    private boolean isFirstPage = true;


    public UpdateWordListPresenter(UpdateWordListContract.View view, BookUnitPO unit) {
        mView = view;
        mCurrentUnit = unit;
    }

    @Override
    public void start() {
        mModel = new WordModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
        mCurrentWords = new ArrayList<>();
    }

    @Override
    public boolean isLoadFirstPage() {
        return isFirstPage;
    }

    @Override
    public void loadWords() {
        GetWordsByUnitParam param = new GetWordsByUnitParam();
        param.startIndex = mCurrentCounter;
        param.pageSize = AppConfig.getLoadDataPageCount();
        param.unitId = mCurrentUnit.getId();

        mModel.getWordsByUnitId(param, new OnResponseListener<List<SimpleWordPO>>() {
            @Override
            public void onResponse(List<SimpleWordPO> pos) {
                if (pos == null) {
                    pos = new ArrayList<>(); // 没有返回列表的一页按空页处理
                }
                // Only an empty first page is reported as no data; an empty later page still goes
                // through the normal branch and adds nothing.
                if (!isFirstPage || !pos.isEmpty()) {
                    // 更新了多少个单词，就增加多少个单词进度量
                    mCurrentCounter += pos.size();
                    if (isReplace) {
                        // 如果是替换原有的单词，则需要获取最后load进来的最后几个单词
                        isReplace = false;
                        List<SimpleWordPO> newWords = new ArrayList<>();
                        // Words before lastLoadCount in the refetched page are already shown.
                        // Example: the last page had 7 words and the offset was 27. The reload
                        // fetches from 20 and gets 10 words, so indices 7 to 9 are appended and
                        // the offset becomes 30.
                        for (int i = lastLoadCount; i < pos.size(); i++) {
                            newWords.add(pos.get(i));
                            mCurrentWords.add(pos.get(i));
                        }
                        mView.addNewWords(newWords);
                    } else {
                        mCurrentWords.addAll(pos);
                        mView.showWords(pos);
                    }
                    lastLoadCount = pos.size();
                } else {
                    mView.showNotData();
                }
                // Set even when the first page is empty, so a later empty page is no longer
                // treated as the first.
                isFirstPage = false;
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void reloadCurrentPageWords() {
        // Rewinds to the start of the last page so that page is requested again.
        mCurrentCounter -= lastLoadCount;
        isReplace = true;
        loadWords();
    }

    @Override
    public boolean isLoadAllWordComplete() {
        // Compares the unit's stored word count with the offset, so deletes lower the offset in
        // step.
        return mCurrentUnit.getWordCount() <= mCurrentCounter;
    }

    @Override
    public BookUnitPO getCurrentUnit() {
        return mCurrentUnit;
    }

    @Override
    public int getLastLoadCount() {
        return lastLoadCount;
    }

    @Override
    public void delete(final int position) {
        if (position >= mCurrentWords.size()) {
            mView.showMessage("索引出错，无法删除：" + position);
            return;
        }

        // 删除单词
        int wordId = mCurrentWords.get(position).getId();

        DeleteWordParam param = new DeleteWordParam();
        param.wordId = wordId;
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();

        mModel.deleteWord(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean success) {
                if (success == null || !success) {
                    mView.showMessage("删除失败");
                } else {
                    mCurrentWords.remove(position);
                    // The server list also lost this word, so the next page offset drops by one to
                    // avoid skipping a word.
                    mCurrentCounter--;
                    lastLoadCount = Math.min(lastLoadCount, mCurrentCounter); // a reload must not start before 0
                    mView.deleteSuccess(position);
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }
}

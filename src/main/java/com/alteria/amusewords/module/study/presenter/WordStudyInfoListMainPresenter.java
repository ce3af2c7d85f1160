/*
 * Backs a screen that lists a study book's words by study type. The counts come straight from the
 * statistics handed in, while the word lists are fetched page by page. start() must run before
 * loadWords, because it seeds page 0 for type values 0 to 5 and then tells the view it is ready.
 * Each loadWords call asks the model for the next page of one type and passes the result to the
 * view, with a flag that marks a type that has no words at all.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordStudyInfoListMainPresenter implements WordStudyInfoListContract.ActivityPresenter {

    private Context mContext;
    private WordStudyInfoListContract.ActivityView mView;
    private User mUser;
    private StudyInfoModel mStudyInfoModel;

    /**
     * Sent with every word request to choose the book.
     */
    private int mStudyBookId;
    // 各单词类型对应的当前页码
    Map<Integer, Integer> pageIndexMap;

    private StudyWordStatistics statistics;

    public WordStudyInfoListMainPresenter(WordStudyInfoListContract.ActivityView view, int studyBookId, StudyWordStatistics statistics) {
        this.mContext = view.getContextFromView();
        this.mView = view;
        this.mStudyBookId = studyBookId;
        this.statistics = statistics;

        mStudyInfoModel = new StudyInfoModel(mContext);
        mUser = new UserModel(mContext).getUserFromLocal();
    }

    @Override
    public void start() {
        // Last page loaded for each type value; 0 means none yet, so the first loadWords asks for
        // page 1. A type value with no entry here makes the unboxing in loadWords throw.
        pageIndexMap = new HashMap<>();
        pageIndexMap.put(0, 0);
        pageIndexMap.put(1, 0);
        pageIndexMap.put(2, 0);
        pageIndexMap.put(3, 0);
        pageIndexMap.put(4, 0);
        pageIndexMap.put(5, 0);

        mView.loadComplete();
    }

    /**
     * These counts come from the statistics given to the constructor and are not refreshed as
     * pages load.
     */
    @Override
    public int getAllWordCount() {
        return statistics.getTotal();
    }

    @Override
    public int getCompleteWordCount() {
        return statistics.getCompleteCount();
    }

    @Override
    public int getStudyWordCount() {
        return statistics.getStudyCount();
    }

    @Override
    public int getNotStudyWordCount() {
        return statistics.getNotStudyCount();
    }

    public int getStarWordCount() {
        return statistics.getStarCount();
    }

    public int getIgnoreWordCount() {
        return statistics.getIgnoreCount();
    }

    @Override
    public void loadWords(final WordStudyType wordsType) {
        GetStudyWordParam getStudyWordParam = new GetStudyWordParam();
        getStudyWordParam.userId = mUser.getId();
        getStudyWordParam.studyBookId = mStudyBookId;
        // The same type value is also the key into pageIndexMap.
        getStudyWordParam.type = wordsType.getValue();
        // The page is advanced before the request and rolled back on error, so a failed page is
        // asked for again on the next call.
        final Integer index = pageIndexMap.get(wordsType.getValue()) + 1;
        pageIndexMap.put(wordsType.getValue(), index);

        getStudyWordParam.pageIndex = index;
        // Page size comes from app config and is the same for every type.
        getStudyWordParam.pageSize = AppConfig.getLoadDataPageCount();

        mStudyInfoModel.getStudyWordInfoByStudyBookId(getStudyWordParam, new OnResponseListener<List<SimpleWordWithStudyInfo>>() {
            @Override
            public void onResponse(List<SimpleWordWithStudyInfo> words) {
                if (words == null || words.isEmpty()) {
                    // index 1 means the first page is empty, so the type has no words at all;
                    // only this case passes true and a null list.
                    if (index == 1) {
                        mView.showWords(wordsType, null, true);
                    } else {
                        // A later empty page passes the list as received, null or empty, with
                        // false, so the view can tell the end of a list apart from a type that has
                        // no words.
                        mView.showWords(wordsType, words, false);
                    }

                } else {
                    mView.showWords(wordsType, words, false);
                }
            }

            @Override
            public void onError(ResponseError error) {
                pageIndexMap.put(wordsType.getValue(), index - 1);
                mView.showMessage(error.getMessage());
            }
        });
    }
}

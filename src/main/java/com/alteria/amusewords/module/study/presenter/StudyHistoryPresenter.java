/*
 * Presenter for the study history screen: it loads the days on which the local user studied and
 * the history entries for one chosen day, and hands each result to the view.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.module.study.contract.StudyHistoryContract;
import com.alteria.amusewords.module.study.model.StudyHistoryModel;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyHistoryPresenter implements StudyHistoryContract.P {
    private StudyHistoryContract.V mView;

    private StudyHistoryModel mModel;
    private User mUser;

    public StudyHistoryPresenter(StudyHistoryContract.V view) {
        mView = view;
    }

    /**
     * Must run before either load method, since it creates the model and reads the local user that
     * both of them use.
     */
    @Override
    public void start() {
        mModel = new StudyHistoryModel(mView.getContextFromView());
        mUser = new UserModel(mView.getContextFromView()).getUserFromLocal();
    }

    @Override
    public void loadAllDays() {
        // Errors are dropped, so on failure the view keeps what it showed before.
        mModel.getStudyHistoryAllDays(mUser.getId(), new OnResponseListener<List<String>>() {
            @Override
            public void onResponse(List<String> data) {
                mView.showAllDays(data);
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }

    @Override
    public void loadStudyHistory(String date) {
        // The date string is passed to the model as received, with no parsing or check here.
        mModel.getUserStudyHistoryByDate(mUser.getId(), date, new OnResponseListener<List<StudyHistoryItem>>() {
            @Override
            public void onResponse(List<StudyHistoryItem> data) {
                mView.showStudyHistoryList(data);
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }
}

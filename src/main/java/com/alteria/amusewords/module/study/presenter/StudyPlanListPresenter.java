/*
 * Presenter for the list of all the user's study books: start prepares the user and model, then
 * loadAllStudyBook fetches the books and gives the view either the list or the error message.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.module.study.contract.StudyPlanListContract;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyPlanListPresenter implements StudyPlanListContract.Presenter {
    private StudyPlanListContract.View mView;

    private IStudyInfoModel mStudyInfoModel;
    private User mUser;
    private Context mContext;

    public StudyPlanListPresenter(StudyPlanListContract.View view) {
        mView = view;
        mContext = view.getContextFromView();
    }

    /**
     * Must precede loadAllStudyBook, which uses both fields set here.
     */
    @Override
    public void start() {
        mUser = new UserModel(mContext).getUserFromLocal();
        mStudyInfoModel = new StudyInfoModel(mContext);
    }

    @Override
    public void loadAllStudyBook() {
        GetStudyBookParam param = new GetStudyBookParam();
        // Only the user id is set, so isOnlyCurrent keeps its default, unlike the home screen
        // request that sets it to 1.
        param.userId = mUser.getId();
        mStudyInfoModel.getStudyBook(param, new OnResponseListener<List<StudyBookPO>>() {
            @Override
            public void onResponse(List<StudyBookPO> data) {
                // The list reaches the view unchecked, so a null or empty reply is for the view to
                // handle.
                mView.showAllStudyBook(data);
            }

            @Override
            public void onError(ResponseError e) {
                mView.showMessage(e.getMessage());
            }
        });
    }
}

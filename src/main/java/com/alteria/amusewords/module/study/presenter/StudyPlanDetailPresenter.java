/*
 * Presenter for one study book's plan detail: start shows the book it was given, and switchPlan
 * asks the model to make that book's plan the user's plan, then broadcasts the change on success.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.contract.StudyPlanDetailContract;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class StudyPlanDetailPresenter implements StudyPlanDetailContract.P  {
    private StudyPlanDetailContract.V mView;
    private StudyBookPO mData;
    private UserModel userModel;

    private StudyInfoModel studyInfoModel;
    private Context mContext;

    /**
     * Only the context, view and book are kept here; the models are built in start, so switchPlan
     * needs start to have run first.
     */
    public StudyPlanDetailPresenter(StudyPlanDetailContract.V view, StudyBookPO data) {
        mContext = view.getContextFromView();
        mView = view;
        mData = data;
    }

    @Override
    public void start() {
        userModel = new UserModel(mContext);
        studyInfoModel = new StudyInfoModel(mContext);

        mView.showData(mData);

    }

    @Override
    public void switchPlan() {
        // The local user is read on each switch, and its id and password go into the request
        // together with the id of the book's plan.
        User user = userModel.getUserFromLocal();
        SwitchStudyPlanParam param = new SwitchStudyPlanParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.planId = mData.getPlan().getId();

        studyInfoModel.switchStudyBookPlan(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                // A null or false reply sends no broadcast, yet the view still gets the raw value,
                // which may be null.
                if (data != null && data) { // 切换成功
                    // Both broadcasts go out only on success, reaching receivers such as those
                    // StudyHomePresenter registers.
                    StudyDataChangeBroadcastReceiver.send(mContext, StudyDataChangeBroadcastReceiver.TYPE_STUDY_DATA);
                    StudyBookChangeBroadcastReceiver.send(mContext);
                }
                mView.switchPlanResult(data);
            }

            @Override
            public void onError(ResponseError e) {
                mView.showMessage(e.getMessage());
            }
        });


    }
}

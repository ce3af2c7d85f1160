/*
 * Presenter for the feedback screen: it builds a feedback request from the view's inputs, the
 * locally stored user and the app version, then submits it through AppModel. start() must run
 * before commitFeedback(), because only start() creates the two models. The view supplies the
 * context both at construction and when version info is read.
 */
package com.alteria.amusewords.module.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alteria.amusewords.module.app.contract.AppFeedbackContract;
import com.alteria.amusewords.module.app.model.AppModel;
import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.AppUtil;

public class AppFeedbackPresenter implements AppFeedbackContract.Presenter {

    private Context mContext;
    private AppFeedbackContract.View mView;

    private AppModel mAppModel;
    private IUserModel mUserModel;

    public AppFeedbackPresenter(AppFeedbackContract.View view) {
        mContext = view.getContextFromView();
        mView = view;
    }

    @Override
    public void start() {
        mUserModel = new UserModel(mContext);
        mAppModel = new AppModel(mContext);
    }

    @Override
    public void commitFeedback() {
        AppFeedbackParam param = new AppFeedbackParam();

        param.userId = mUserModel.getUserFromLocal().getId();
        param.type = mView.getFeedbackType();

        // The version tag goes in front of the user's text. For example, name 1.2 and code 5 give
        // "[版本名：1.2，版本号：5]" followed by the content.
        String versionInfo = "[版本名：" + AppUtil.getVersionName(mView.getContextFromView())
            + "，版本号：" + AppUtil.getVersionCode(mView.getContextFromView()) + "]";
        param.content = versionInfo + mView.getFeedbackContent();
        param.contracts = mView.getContacts();

        // This tests the raw view text, not param.content, which always starts with the version
        // tag. Empty text shows a prompt and nothing is sent.
        if (TextUtils.isEmpty(mView.getFeedbackContent())){
            mView.showMessage("请填写反馈内容");
            return;
        }

        mAppModel.addAppFeedback(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean success) {
                // The screen shows a message and closes only on a true response; false leaves it
                // open and silent.
                if (success){
                    mView.showMessage("反馈成功，感谢您的支持");
                    mView.closeView();
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });

    }
}

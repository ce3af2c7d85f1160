/*
 * Drives the study home screen: each load method asks a model for one piece of data, such as the
 * daily sentence, punch card count, today's task or the current book, and pushes it to the view.
 * The task from loadStudyInfo is cached and gates the two start methods. The constructor registers
 * broadcast receivers, so release must follow before the context goes away.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.model.DailySentenceModel;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.base.IDailySentenceModel;
import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.study.ui.StudyPlanListActivity;
import com.alteria.amusewords.module.study.ui.base.IStudyHomeView;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * Registers itself with both broadcast receivers in the constructor and keeps them, so that
 * release unregisters them when the view is destroyed.
 */
public class StudyHomePresenter implements IStudyHomePresenter {
    private Context mContext;
    private IStudyHomeView mStudyHomeView;

    private User mUser;
    private IStudyInfoModel mStudyInfoModel;
    private IDailySentenceModel mEverydaySentenceModel;

    /**
     * Last task received by loadStudyInfo; it is null until then and stays unchanged if a later
     * response is null.
     */
    private StudyTaskPO studyTaskPO;
    private StudyDataChangeBroadcastReceiver mStudyDataChangeReceiver;
    private StudyBookChangeBroadcastReceiver mStudyBookChangeReceiver;
    public StudyHomePresenter(Context context, IStudyHomeView studyHomeView) {
        mContext = context;
        mStudyHomeView = studyHomeView;

        mStudyInfoModel = new StudyInfoModel(mContext);
        mUser = new UserModel(mContext).getUserFromLocal();

        mStudyDataChangeReceiver = StudyDataChangeBroadcastReceiver.register(context, this);
        mStudyBookChangeReceiver = StudyBookChangeBroadcastReceiver.register(context, this);
    }

    @Override
    public void release() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so a second release call fails.
        mContext.unregisterReceiver(mStudyDataChangeReceiver);
        mContext.unregisterReceiver(mStudyBookChangeReceiver);
    }

    @Override
    public void loadDailySentence() {
        // A new model is built on every call; errors leave the sentence unset.
        new DailySentenceModel(mContext).getSentence(new OnResponseListener<DailySentence>() {
            @Override
            public void onResponse(DailySentence data) {
                mStudyHomeView.setSentence(data);
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }

    @Override
    public void loadPunchCardCount() {
        mStudyInfoModel.getPunchCardCount(mUser.getId(), new OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer count) {
                mStudyHomeView.setPunchCardCount(count);
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }

    @Override
    public void loadStudyInfo() {
        mStudyInfoModel.getStudyTaskInfo(mUser.getId(), new OnResponseListener<StudyTaskPO>() {
            @Override
            public void onResponse(StudyTaskPO data) {
                // A null task is ignored, so the cached task and the view keep their previous
                // values.
                if (data != null) {
                    studyTaskPO = data;
                    mStudyHomeView.setCurrentStudy((StudyTaskVO)data.toVO());
                }
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }

    @Override
    public void loadCurrentTextbook() {
        GetStudyBookParam param = new GetStudyBookParam();
        param.userId = mUser.getId();
        // Unlike StudyPlanListPresenter, this request sets isOnlyCurrent to 1; the reply is still
        // a list, which goes to the view whole.
        param.isOnlyCurrent = 1;

        mStudyInfoModel.getStudyBook(param, new OnResponseListener<List<StudyBookPO>>() {
            @Override
            public void onResponse(List<StudyBookPO> data) {
                // A null or empty reply is shown as having no study book.
                if (null == data || data.isEmpty()) {
                    mStudyHomeView.showNotStudyBook();
                } else {
                    mStudyHomeView.setCurrentStudyTextbook(data);
                }
            }

            @Override
            public void onError(ResponseError e) {

            }
        });
    }

    @Override
    public void startNewStudy() {
        if (studyTaskPO != null) {
            // Remaining new words are the needed count minus the count already learned; for
            // example, 20 needed and 20 done gives 0, so the task-finished message shows and no
            // activity opens.
            if (studyTaskPO.getNeedNewStudy() - studyTaskPO.getAlreadyNewStudy() <= 0) {
                mStudyHomeView.showMessage("今天新学单词任务已经完成");
                return;
            }
            StudyActivity.openActivity(mContext, StudyActivity.STUDY_TYPE_NEW);

        } else {
            // Reached when loadStudyInfo has not yet answered, has failed, or has only returned
            // null.
            mStudyHomeView.showMessage("没有获取到学习任务信息");
        }
    }

    @Override
    public void startReviewStudy() {
        if (studyTaskPO != null) {
            // Only a positive review count opens the review session; 0 or less shows the
            // nothing-to-review message.
            if (studyTaskPO.getNeedReview() <= 0) {
                mStudyHomeView.showMessage("当前没有单词需要复习");
                return;
            }
            StudyActivity.openActivity(mContext, StudyActivity.STUDY_TYPE_REVIEW);

        } else {
            mStudyHomeView.showMessage("没有获取到学习任务信息");
        }
    }

    @Override
    public void openAllBookListView() {
        // Only opens the plan list screen; that screen's presenter loads the books.
        StudyPlanListActivity.openActivity(mContext);
    }
}

/*
 * The study tab of NavigationActivity, the view that StudyHomePresenter reports to: the sentence
 * of the day, the punch-card count, today's task, and the current study book (or a hint that there
 * is none), with buttons to learn new words, to review and to list every study plan. The presenter
 * reloads the parts when the study broadcasts tell it the data changed.
 */
package com.alteria.amusewords.module.study.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.presenter.StudyHomePresenter;
import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;
import com.alteria.amusewords.module.study.ui.base.IStudyHomeView;
import com.alteria.amusewords.module.study.vo.StudyBookVO;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * Its root view is kept in the base fragment, so showing the tab again reuses the built view
 * instead of inflating a new one.
 */
public class StudyHomeFragment extends BaseNavigationFragment implements IStudyHomeView {
    private IStudyHomePresenter mPresenter;

    private TextView mSentenceContent;
    private TextView mSentenceTranslation;
    private TextView mPunchCardCount;
    private TextView mTaskNew;
    private TextView mTaskReview;
    private TextView mBookName;
    private TextView mNotStudyBook;

    public static StudyHomeFragment newInstance() {
        return new StudyHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring run only while no root is kept; a later onCreateView returns the
        // same view, so the presenter and its loads are not repeated.
        if (getRootView() == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            setRootView(inflater.inflate(R.layout.fragment_study_home, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    private void initView(View view) {
        mSentenceContent = view.findViewById(R.id.sentence_content);
        mSentenceTranslation = view.findViewById(R.id.sentence_translation);
        mPunchCardCount = view.findViewById(R.id.punch_card_count);
        mTaskNew = view.findViewById(R.id.task_new);
        mTaskReview = view.findViewById(R.id.task_review);
        mBookName = view.findViewById(R.id.book_name);
        mNotStudyBook = view.findViewById(R.id.not_study_book);

        // the activity's context: the presenter opens the study screens with it
        mPresenter = new StudyHomePresenter(mContext, this);

        view.findViewById(R.id.start_new_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startNewStudy();
            }
        });
        view.findViewById(R.id.start_review_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startReviewStudy();
            }
        });
        // One listener serves both the all-plans button and the book name, so tapping the current
        // book also opens the list of study books.
        View.OnClickListener openPlans = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAllBookListView();
            }
        };
        view.findViewById(R.id.all_study_plans).setOnClickListener(openPlans);
        mBookName.setOnClickListener(openPlans);

        // The four loads start after the presenter and the click listeners exist; their results
        // come back through the setters below.
        mPresenter.loadDailySentence();
        mPresenter.loadPunchCardCount();
        mPresenter.loadStudyInfo();
        mPresenter.loadCurrentTextbook();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the presenter is made with the view, which a tab never shown has not built
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void setSentence(DailySentence sentence) {
        // A null sentence leaves the sentence views as they were.
        if (sentence != null) {
            mSentenceContent.setText(sentence.getContent());
            mSentenceTranslation.setText(sentence.getTranslation());
        }
    }

    @Override
    public void setPunchCardCount(Integer count) {
        // A null count is passed as 0, so the punch-card line shows 0 rather than the word null.
        mPunchCardCount.setText(getString(R.string.study_home_punch_card, count == null ? 0 : count));
    }

    @Override
    public void setCurrentStudy(StudyTaskVO task) {
        // The learned count goes in first and the planned count second, e.g. 5 learned of 20 fills
        // the string with 5 and then 20.
        mTaskNew.setText(getString(R.string.study_home_task_new, task.getAlreadyNewStudy(), task.getNeedNewStudy()));
        mTaskReview.setText(getString(R.string.study_home_task_review, task.getNeedReview()));
    }

    @Override
    public void showNotStudyBook() {
        // Hides the book name, which doubles as the list button, and shows the no-book hint;
        // setCurrentStudyTextbook reverses both.
        mBookName.setVisibility(View.GONE);
        mNotStudyBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCurrentStudyTextbook(List<StudyBookPO> studyBooks) {
        // Only the first book is shown, so the list needs at least one entry, and an empty list
        // throws here; the cast is needed because toVO returns a BaseVO.
        StudyBookVO book = (StudyBookVO) studyBooks.get(0).toVO();
        mBookName.setText(book.getName());
        mBookName.setVisibility(View.VISIBLE);
        mNotStudyBook.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(CharSequence message) {
        // Messages appear as toasts on mContext, the same context the presenter was made with.
        ToastUtil.showToast(mContext, message);
    }
}

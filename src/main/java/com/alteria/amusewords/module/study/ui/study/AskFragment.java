/*
 * Shows a yes/no self-check card for one word. initView binds the views and wires the replay
 * button. The presenter then calls showWord to fill the card and play the sound, and later calls
 * showExplanation to reveal the answer area and recolor the question by level. The yes and no
 * buttons pass the user's verdict to the presenter through answerComplete, and
 * showPlayWordSoundStyle keeps the speaker icon in step with playback.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.AskWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class AskFragment extends BaseStudyFragment<AskWord> {

    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.yes)
    protected View mYes;
    @BindView(R.id.no)
    protected View mNo;
    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    /**
     * Created in initView and written by both showWord and showExplanation, so initView must run
     * before either of them.
     */
    private StudyInfoHolder mStudyInfoHolder;

    public static AskFragment newInstance() {
        return new AskFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_ask;
    }

    @Override
    protected void initView(View rootView) {
        // Binding must come first: every annotated field stays null until it runs, and a missing
        // or wrongly typed view fails here rather than at first use.
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        // getLayoutTransition returns null unless the layout gives this group a LayoutTransition,
        // so this line depends on the XML. CHANGING is off by default; enabling it animates
        // children whose bounds shift during ordinary relayout, not only when views are added or
        // removed.
        mUserAnswerLayout.getLayoutTransition().enableTransitionType
                (LayoutTransition.CHANGING);
    }

    @Override
    public void showWord(AskWord word) {
        mQuestionTextView.setText(word.getQuestion());
        // Wraps the phonogram in square brackets, so "abc" is shown as "[abc]".
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());

        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        mStudyWordPresenter.playWordSound(true);

        // Each call replaces the button's previous listener, so only one handler is attached per
        // button however many words are shown.
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.answerComplete(true);
            }
        });

        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.answerComplete(false);
            }
        });
    }

    @Override
    public void showNewLabel(boolean show) {

    }

    @Override
    public void showPlayWordSoundStyle(boolean isPlaying) {
        if (isPlaying) {
            mSoundImageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
        } else {
            mSoundImageView.setImageResource(R.drawable.ic_volume_mute_black_24dp);
        }
    }


    @Override
    public void showExplanation(int level, int strange) {
        mAnswerLayout.setVisibility(View.VISIBLE);

        // Level maps to a tag and the tag to a color; the question text animates from its current
        // default color to that color.
        String tag = StudyConfig.Tag.getLevelTag(level);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tag);
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView
                .getTextColors().getDefaultColor(), tagColor);
        // Level and strange are refreshed from the arguments, which may differ from the values the
        // word carried in showWord.
        mStudyInfoHolder.setLevel(level);
        mStudyInfoHolder.setStrange(strange);
    }
}

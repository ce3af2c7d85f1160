/*
 * Shows a multiple-choice card: the word's question, phonogram and answer text, plus a two-column
 * grid of options taken from the word. initView binds the views and sets up the grid and the
 * replay button. showWord fills the card and builds a fresh option adapter. It then either plays
 * the sound or, for a word that forbids sound, hides the phonogram and speaker. Picking an option
 * reports its correctness to the presenter. showExplanation reveals the answer, restores any
 * hidden sound controls and recolors the question by level.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.common.GridSpacingItemDecoration;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.adapter.WordOptionRVAdapter;
import com.alteria.amusewords.module.study.bean.ChoiceWord;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class ChoiceFragment extends BaseStudyFragment<ChoiceWord> {
    /**
     * Used both as the grid's span count and as the column count for item spacing, so the two stay
     * in step.
     */
    private static final int OPTION_SPACE_COUNT = 2;

    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mOptionRecyclerView;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    protected StudyInfoHolder mStudyInfoHolder;
    /**
     * The last word passed to showWord; showExplanation reads it to tell whether sound was held
     * back. Null until the first showWord.
     */
    private ChoiceWord mWord;

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_choice;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);
        mOptionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), OPTION_SPACE_COUNT));
        // Gap between option cards is the card_margin dimension converted to pixels.
        mOptionRecyclerView.addItemDecoration(new GridSpacingItemDecoration(OPTION_SPACE_COUNT,
                getResources().getDimensionPixelSize(R.dimen.card_margin), true));

        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        mUserAnswerLayout.getLayoutTransition().enableTransitionType
                (LayoutTransition.CHANGING);
    }

    @Override
    public void showWord(ChoiceWord word) {
        mWord = word;
        mQuestionTextView.setText(word.getQuestion());
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());

        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        showWordOption(word.getWordOptions());
        // When sound is forbidden the phonogram and speaker become INVISIBLE rather than GONE, so
        // they keep their space and the layout does not jump when showExplanation shows them.
        if (!word.isForbidSound()) {
            mStudyWordPresenter.playWordSound(true);
        } else {
            mPhonogramTextView.setVisibility(View.INVISIBLE);
            mSoundImageView.setVisibility(View.INVISIBLE);
        }

    }

    private void showWordOption(WordOptions wordOptions) {

        // A new adapter per word discards the previous word's options and listener.
        WordOptionRVAdapter adapter = new WordOptionRVAdapter(getContext(), wordOptions);
        mOptionRecyclerView.setAdapter(adapter);

        adapter.setOnOptionSelectedListener(new WordOptionRVAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(WordOption wordOption) {
                // The presenter receives only the option's isCorrect flag, not which option was
                // picked.
                mStudyWordPresenter.answerComplete(wordOption.isCorrect());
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


        // The null check covers a showExplanation call before any showWord. For a sound-forbidden
        // word, this is the first point where the sound plays.
        if (mWord != null && mWord.isForbidSound()) {
            mPhonogramTextView.setVisibility(View.VISIBLE);
            mSoundImageView.setVisibility(View.VISIBLE);
            mStudyWordPresenter.playWordSound(true);
        }

        String tag = StudyConfig.Tag.getLevelTag(level);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tag);
        // Animates from the question's current default text color to the color of the level's tag.
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView
                .getTextColors().getDefaultColor(), tagColor);
        mStudyInfoHolder.setLevel(level);
        mStudyInfoHolder.setStrange(strange);
    }
}

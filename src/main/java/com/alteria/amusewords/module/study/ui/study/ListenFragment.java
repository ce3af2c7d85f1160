/*
 * Runs a listening exercise with a circle button that replays the word's sound and a two-column
 * grid of answer options. showWord fills in the question, phonogram and answer, builds the option
 * adapter and plays the sound; choosing an option sends its correctness to the presenter.
 * showExplanation hides the sound circle container, shows the question container and recolors the
 * question by level. Two controls replay the sound: the circle button, wired once in initView, and
 * the small sound icon, wired on each word. Only the icon reflects playback state.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.common.GridSpacingItemDecoration;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.adapter.WordOptionRVAdapter;
import com.alteria.amusewords.module.study.bean.ListenWord;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class ListenFragment extends BaseStudyFragment<ListenWord> {
    /**
     * Span count of the option grid and column count for its spacing decoration.
     */
    private static final int OPTION_SPACE_COUNT = 2;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.recycler_view)
    protected RecyclerView mOptionRecyclerView;
    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    /**
     * Bound to R.id.sound, which is not the circle button; sound_circle_button in this layout is
     * the CircleButton below.
     */
    @BindView(R.id.sound)
    protected ImageView mSoundImageView;
    @BindView(R.id.sound_circle_container)
    protected ViewGroup mSoundCircleContainer;
    @BindView(R.id.sound_circle_button)
    protected CircleButton mSoundCircleButton;
    @BindView(R.id.question_container)
    protected ViewGroup mQuestionContainer;
    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    private StudyInfoHolder mStudyInfoHolder;

    public static ListenFragment newInstance() {
        return new ListenFragment();
    }

    @Override
    public void showWord(ListenWord word) {
        mQuestionTextView.setText(word.getQuestion());
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());

        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        showWordOption(word.getWordOptions());

        // Set again on every showWord call, each time replacing the previous listener, whereas the
        // circle button's listener is set once in initView.
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        mStudyWordPresenter.playWordSound(true);
    }

    private void showWordOption(WordOptions wordOptions) {

        // A new adapter per word discards the previous word's options and listener.
        WordOptionRVAdapter adapter = new WordOptionRVAdapter(getContext(), wordOptions);
        mOptionRecyclerView.setAdapter(adapter);

        adapter.setOnOptionSelectedListener(new WordOptionRVAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(WordOption wordOption) {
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
            // Only the small icon changes with playback; the circle button's look is left alone.
            mSoundImageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
        } else {
            mSoundImageView.setImageResource(R.drawable.ic_volume_mute_black_24dp);
        }
    }


    @Override
    public void showExplanation(int level, int strange) {
        // GONE takes the sound circle out of layout entirely, so the question container can take
        // its place once the answer is revealed.
        mSoundCircleContainer.setVisibility(View.GONE);
        mQuestionContainer.setVisibility(View.VISIBLE);

        String tag = StudyConfig.Tag.getLevelTag(level);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tag);
        // Animates from the question's current default text color to the color of the tag derived
        // from the level.
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView
                .getTextColors().getDefaultColor(), tagColor);
        mStudyInfoHolder.setLevel(level);
        mStudyInfoHolder.setStrange(strange);
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);
        mOptionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), OPTION_SPACE_COUNT));
        mOptionRecyclerView.addItemDecoration(new GridSpacingItemDecoration(OPTION_SPACE_COUNT,
                getResources().getDimensionPixelSize(R.dimen.card_margin), true));
        mSoundCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        // getLayoutTransition returns null unless the layout gives this group a LayoutTransition;
        // enabling CHANGING also animates children whose bounds shift during ordinary relayout.
        mUserAnswerLayout.getLayoutTransition().enableTransitionType
                (LayoutTransition.CHANGING);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_listen;
    }
}

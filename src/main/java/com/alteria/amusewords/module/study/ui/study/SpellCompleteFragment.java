/*
 * Runs a spelling exercise: the learner types a word's answer on an in-app keyboard, and the
 * result goes to mStudyWordPresenter. initView binds the views and installs the keyboard and sound
 * listeners. showWord stores mSpellWord, which both keyboard callbacks read, so it must run before
 * typing starts. showExplanation later reveals the answer and recolors the question by level.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.SpellWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;
import com.alteria.amusewords.weight.keyboard.KeyboardViewS;

public class SpellCompleteFragment extends BaseStudyFragment<SpellWord> {

    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;

    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    @BindView(R.id.et)
    protected EditText mEditText;
    @BindView(R.id.keyboard_view)
    protected KeyboardView mKeyboardView;

    @BindView(R.id.answer_layout)
    View mAnswerLayout;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;

    private StudyInfoHolder mStudyInfoHolder;

    private SpellWord mSpellWord;

    public SpellCompleteFragment() {
    }

    public static SpellCompleteFragment newInstance() {
        return new SpellCompleteFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_spell_complete;
    }

    @Override
    protected void initView(View rootView) {
        // Must come first: the fields used below stay null until this call fills them through
        // SpellCompleteFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);

        KeyboardViewS.setSystemInputGone(mEditText);
        KeyboardViewS mKeyboardViewS = new KeyboardViewS(getContext(), mEditText, mKeyboardView);
        mKeyboardViewS.showKeyboard();

        mKeyboardViewS.setOnCompleteListener(new KeyboardViewS.OnCompleteListener() {
            @Override
            public void onComplete() {
                String answer = mSpellWord.getAnswer();
                String text = mEditText.getText().toString();
                // Case is ignored: answer "Apple" and input "apple" both lower to "apple" and
                // count as correct; any other difference, spaces included, counts as wrong.
                if (answer.toLowerCase().equals(text.toLowerCase())) {
                    mStudyWordPresenter.answerComplete(true);
                } else {
                    mStudyWordPresenter.answerComplete(false);
                }
            }
        });
        mKeyboardViewS.setOnSymbolDownListener(new KeyboardViewS.OnSymbolDownListener() {
            @Override
            public void onDown() {
                boolean isSuccess = false;
                String answer = mSpellWord.getAnswer();
                String input = mEditText.getText().toString();
                if (null != answer) {
                    // Only the input's length is used, as the index of the next answer character.
                    // Example: answer "o'clock" with input "o" gives curpos 1 and code "'", which
                    // is not a letter, so it is appended; with input "o'c" the next character is
                    // "l" and nothing is added.
                    int curpos = input.length();
                    int count = curpos + 1;
                    // Once the input is as long as the answer, count exceeds its length and the
                    // message below shows.
                    if (count <= answer.length()) {
                        String code = answer.substring(curpos, count);
                        if (!Character.isLetter(code.toCharArray()[0])) {
                            isSuccess = true;
                            mEditText.append(code);
                        }
                    }
                }
                if (!isSuccess) {
                    // Shown when nothing was appended; it says this position has no symbol.
                    showMessage("这个位置没有符号");
                }

            }
        });

        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        // The layout must give mUserAnswerLayout a LayoutTransition, since it is used without a
        // null check; CHANGING also animates children whose bounds shift.
        final LayoutTransition layoutTransition = mUserAnswerLayout.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    }

    @Override
    public void showWord(SpellWord word) {
        mSpellWord = word;

        mQuestionTextView.setText(word.getQuestion());
        // For example, phonogram "ˈæpl" is shown as "[ˈæpl]".
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        // The answer is filled in now, but its container becomes visible only in showExplanation.
        mAnswerTextView.setText(word.getAnswer());

        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        mStudyWordPresenter.playWordSound(true);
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

        String levelTag = StudyConfig.Tag.getLevelTag(level);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), levelTag);
        // The color animates from the question's current default color to the color of the level's
        // tag.
        int questionColor = mQuestionTextView.getTextColors().getDefaultColor();
        StudyAnim.startTextColorAnimation(mQuestionTextView, questionColor, tagColor);

        mStudyInfoHolder.setLevel(level);
        mStudyInfoHolder.setStrange(strange);
    }

    @Override
    public void showNewLabel(boolean isNew) {
    }
}

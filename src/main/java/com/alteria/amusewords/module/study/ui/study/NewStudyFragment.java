/*
 * Presents a word's question, bracketed phonogram and answer, plays its sound, and embeds a
 * dictionary detail fragment for the word's dict id. Everything happens in showWord;
 * showExplanation and showNewLabel do nothing. Nothing in this fragment calls answerComplete.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.ui.DictWordDetailFragment;
import com.alteria.amusewords.module.study.bean.FirstStudyWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class NewStudyFragment extends BaseStudyFragment<FirstStudyWord> {

    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;


    public static NewStudyFragment newInstance() {
        return new NewStudyFragment();
    }

    @Override
    public void showNewLabel(boolean show) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_study;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });
    }

    @Override
    public void showWord(FirstStudyWord word) {

        mQuestionTextView.setText(word.getQuestion());
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());

        mStudyWordPresenter.playWordSound(true);


        // Uses the manager this fragment is attached to, so fragment_container must be in the view
        // hierarchy that manager hosts. Replace removes any fragment already added to that
        // container, such as the previous word's detail view.
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, DictWordDetailFragment
                .newInstance(word.getDictId()));

        // commitAllowingStateLoss lets the transaction go through after the host has saved its
        // state instead of throwing IllegalStateException; in exchange, the swap may be missing if
        // the host is recreated.
        fragmentTransaction.commitAllowingStateLoss();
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

    }
}

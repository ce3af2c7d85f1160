/*
 * Shows one dictionary entry: the headword, British and American phonetics with play buttons,
 * meanings, example sentences, tags, a frequency rating, word forms, and phrases with their
 * analyses and examples. The layout is inflated once and cached as the root view; then the fields
 * are bound and a presenter is created with this fragment as its view and the entry id from the
 * arguments. Results arrive through the view contract methods: showData fills every section from a
 * DictWrapper, showPlayWordSoundStyle swaps the speaker icons, and showMessage shows a toast.
 * Sound button clicks go back to the presenter, which is released in onDestroy.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.dict.bean.Dict;
import com.alteria.amusewords.module.dict.bean.DictAnswer;
import com.alteria.amusewords.module.dict.bean.DictEs;
import com.alteria.amusewords.module.dict.bean.DictExchange;
import com.alteria.amusewords.module.dict.bean.DictPhrase;
import com.alteria.amusewords.module.dict.bean.DictPhraseAnalysis;
import com.alteria.amusewords.module.dict.bean.DictPhraseAnalysisEs;
import com.alteria.amusewords.module.dict.bean.DictTag;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.contract.DictWordDetailContract;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.dict.presenter.DictWordDetailPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class DictWordDetailFragment extends BaseFragment implements DictWordDetailContract.View {

    /**
     * Argument key for the entry id, written by newInstance and read in initView.
     */
    public static final String EXTRA_DICT_ID = "EXTRA_DICT_ID";

    @BindView(R.id.word) TextView mWordTextView;
    @BindView(R.id.en_sound_circle_button)
    ImageView mEnSoundButtionImage;
    @BindView(R.id.en_phonogram) TextView mEnPhonogramTextView;
    @BindView(R.id.am_sound_circle_button) ImageView mAmSoundButtionImage;
    @BindView(R.id.am_phonogram) TextView mAmPhonogramTextView;
    @BindView(R.id.means) TextView mMeansTextView;
    @BindView(R.id.frequence_rating_bar) RatingBar mFrequenceRatingBar;
    @BindView(R.id.tag_container) FlowLayout mTagContainer;
    @BindView(R.id.exchange) TextView mExchangeTextView;
    @BindView(R.id.es_container) LinearLayout mEsContainer;
    @BindView(R.id.phrases_container) LinearLayout mPhrasesContainer;

    private DictWordDetailPresenter mPresenter;

    /**
     * Created in initView from the fragment's context and reused for every row that showData
     * inflates.
     */
    private LayoutInflater mLayoutInflater;


    public DictWordDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id in the arguments Bundle rather than a field, so a fragment recreated by the
     * framework through the empty constructor still finds it.
     */
    public static DictWordDetailFragment newInstance(int dictId) {
        DictWordDetailFragment fragment = new DictWordDetailFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DICT_ID, dictId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getRootView() == null) {
            final View rootView = inflater.inflate(R.layout.fragment_dict_word_detail, container, false);
            setRootView(rootView);

            initView(rootView);
        }

        return getRootView();
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        mLayoutInflater = LayoutInflater.from(getContext());
        // A missing id argument falls back to 0; getArguments() itself is non-null only when the
        // fragment was built through newInstance.
        mPresenter = new DictWordDetailPresenter(this, getArguments().getInt(EXTRA_DICT_ID, 0));
        // Started only after binding, so any contract callback it makes already finds the bound
        // views.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Released in onDestroy rather than onDestroyView, matching the presenter's lifetime to
        // the cached root view.
        mPresenter.release();
    }

    @Override
    public Context getContextFromView() {
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        // Skips the toast when there is no context or the message is null or empty.
        if (getContextFromView() != null && !TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContextFromView(), message);
        }
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showData(DictWrapper wrapper) {
        final Dict dict = wrapper.getDict();
        mWordTextView.setText(dict.getQuestion());

        // Resets the text to the label and then appends the symbol in brackets only when it is
        // non-empty; a symbol X gives 英[X], and an empty symbol leaves just 英.
        mEnPhonogramTextView.setVisibility(View.VISIBLE);
        mEnPhonogramTextView.setText("英");
        if (!TextUtils.isEmpty(dict.getBritainSymbol())) {
            mEnPhonogramTextView.append("[" + dict.getBritainSymbol() + "]");
        }

        mAmPhonogramTextView.setVisibility(View.VISIBLE);
        mAmPhonogramTextView.setText("美");
        if (!TextUtils.isEmpty(dict.getAmericanSymbol())) {
            mAmPhonogramTextView.append("[" + dict.getAmericanSymbol() + "]");
        }

        // means
        List<DictAnswer> answerList = wrapper.getAnswer();
        // Each meaning is word class, a space, then the meanings; lines are joined with \r\n and
        // none follows the last one, so two answers "n." "apple" and "v." "eat" give "n.
        // apple\r\nv. eat".
        if (answerList != null) {
            for (int i = 0; i < answerList.size(); i++) {
                DictAnswer answer = answerList.get(i);
                mMeansTextView.append(answer.getWordClass() + " " + answer.getMeans());
                if (i != answerList.size() - 1) {
                    mMeansTextView.append("\r\n");
                }
            }
        }

        // example sentences.
        List<DictEs> esList = wrapper.getEs();
        if (esList != null) {
            for (int i = 0; i < esList.size(); i++) {
                DictEs es = esList.get(i);
                // Inflated without a parent, then attached by addView on the container.
                LinearLayout esLayout = (LinearLayout) mLayoutInflater.inflate(
                        R.layout.list_item_es, null, false);
                TextView question = esLayout.findViewById(R.id.question);
                TextView answer = esLayout.findViewById(R.id.answer);
                question.setText(es.getEn());
                answer.setText(es.getCn());

                mEsContainer.addView(esLayout);
            }
        }

        // The listeners capture the final dict and send its headword to the presenter; icon
        // changes come back through showPlayWordSoundStyle.
        mAmSoundButtionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playAmSound(dict.getQuestion());
            }
        });
        mEnSoundButtionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.playEnSound(dict.getQuestion());
            }
        });

        // frequence
        mFrequenceRatingBar.setProgress(wrapper.getFrequence());

        // tags list.
        List<DictTag> tags = wrapper.getTags();
        // The null check sits in the loop condition, so a null tag list adds nothing.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            DictTag tag = tags.get(i);
            TextView tagTextView = (TextView) mLayoutInflater.inflate(R.layout.list_item_tag_text_view, null, false);
            tagTextView.setText(tag.getName());
            mTagContainer.addView(tagTextView);
        }

        // exchanges list
        StringBuilder exchangeSB = new StringBuilder();
        List<DictExchange> exchangeList = wrapper.getExchanges();
        for (int i = 0; exchangeList != null && i < exchangeList.size(); i++) {
            DictExchange exchange = exchangeList.get(i);
            // Each form is written as description, a full-width colon, then the word, and each
            // line ends in \n, so the text keeps a trailing newline.
            exchangeSB.append(exchange.getDescription() + "：" + exchange.getWord() + "\n");
        }
        mExchangeTextView.setText(exchangeSB);

        List<DictPhrase> phraseList = wrapper.getPhrases();
        // Builds three nested levels: each phrase row holds its analyses, and each analysis holds
        // its own example sentences; a null list at any level simply leaves that container empty.
        for (int i = 0; phraseList != null && i < phraseList.size(); i++) {
            DictPhrase phrase = phraseList.get(i);
            ViewGroup phraseLayout = (ViewGroup) mLayoutInflater.inflate(
                    R.layout.list_item_phrase, null, false
            );
            TextView phraseNameTextView = phraseLayout.findViewById(R.id.name);
            phraseNameTextView.setText(phrase.getName());

            ViewGroup analysisContainer = phraseLayout.findViewById(R.id.analysis_container);
            List<DictPhraseAnalysis> analyses = phrase.getAnalyses();
            for (int j = 0; analyses != null && j < analyses.size(); j++) {
                DictPhraseAnalysis analysis = analyses.get(j);
                // The parent is passed with attachToRoot false, so it only supplies layout params,
                // and the view is attached later by addView.
                ViewGroup analysisLayout = (ViewGroup) mLayoutInflater.inflate(
                        R.layout.list_item_phrase_analysis, phraseLayout, false
                );
                TextView enTextView = analysisLayout.findViewById(R.id.en);
                TextView cnTextView = analysisLayout.findViewById(R.id.cn);

                enTextView.setText(analysis.getEn());
                cnTextView.setText(analysis.getCn());

                // example sentences.
                ViewGroup phraseAnalysisEsContainerLayout = analysisLayout.findViewById(R.id.es_container);
                List<DictPhraseAnalysisEs> analysisEsList = analysis.getExamples();
                for (int k = 0; analysisEsList != null && k < analysisEsList.size(); k++) {
                    DictPhraseAnalysisEs es = analysisEsList.get(k);
                    ViewGroup esLayout = (ViewGroup) mLayoutInflater.inflate(
                            R.layout.list_item_phrase_analysis_es, analysisLayout, false);
                    TextView questionTextView = esLayout.findViewById(R.id.question);
                    TextView answerTextView = esLayout.findViewById(R.id.answer);
                    questionTextView.setText(es.getEn());
                    answerTextView.setText(es.getCn());
                    phraseAnalysisEsContainerLayout.addView(esLayout);
                }

                // The analysis is added only after its examples are filled, and the phrase is
                // added to the screen last.
                analysisContainer.addView(analysisLayout);
            }

            mPhrasesContainer.addView(phraseLayout);
        }
    }

    @Override
    public void showPlayWordSoundStyle(PronounceType type, boolean isPlaying) {
        // Playing shows the volume-up icon and stopped shows the mute icon; a type other than AM
        // or EN changes nothing.
        if (type == PronounceType.AM) {
            if (isPlaying) {
                mAmSoundButtionImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
            } else {
                mAmSoundButtionImage.setImageResource(R.drawable.ic_volume_mute_black_24dp);
            }
        } else if (type == PronounceType.EN) {
            if (isPlaying) {
                mEnSoundButtionImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
            } else {
                mEnSoundButtionImage.setImageResource(R.drawable.ic_volume_mute_black_24dp);
            }
        }
    }
}

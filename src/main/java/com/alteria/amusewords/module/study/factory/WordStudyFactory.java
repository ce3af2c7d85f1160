/*
 * Turns the presenter's current word into the question object and fragment for its study stage.
 * The stage comes from the word's study level. getWord fills the question fields from the word's
 * question, answer and phonogram. The choice and listening stages also get an option set from
 * WordOptionFactory built from the presenter's candidate words. getStudyFragment maps the same
 * stage to a fragment, and both switches fall back to the first-study form for any stage they do
 * not list.
 */
package com.alteria.amusewords.module.study.factory;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.AskWord;
import com.alteria.amusewords.module.study.bean.ChoiceWord;
import com.alteria.amusewords.module.study.bean.FirstStudyWord;
import com.alteria.amusewords.module.study.bean.ListenWord;
import com.alteria.amusewords.module.study.bean.QuestionWord;
import com.alteria.amusewords.module.study.bean.SpellWord;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.study.presenter.StudyWordPresenter;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;
import com.alteria.amusewords.module.study.ui.study.AskFragment;
import com.alteria.amusewords.module.study.ui.study.ChoiceFragment;
import com.alteria.amusewords.module.study.ui.study.ListenFragment;
import com.alteria.amusewords.module.study.ui.study.NewStudyFragment;
import com.alteria.amusewords.module.study.ui.study.SpellCompleteFragment;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

/**
 * 根据学习类型获取单词题目封装对象和对应的碎片
 *
 *
 */
public class WordStudyFactory {

    /**
     * 获取接下啦要测试的单词题目封装对象
     * @param presenter
     * @return
     */
    public static QuestionWord getWord(StudyWordPresenter presenter){
        Word currentWord = presenter.getCurrentWord();
        SimpleWordPO simpleWord = currentWord.getSimpleWord();
        // A new factory per call, because WordOptionFactory keeps the set it is building in a
        // field.
        WordOptionFactory factory = new WordOptionFactory();
        // The level stored in the word's study info alone picks the question kind. A null type
        // would make the switch below throw a NullPointerException.
        StudyConfig.StudyType type = StudyConfig.StudyType.getStudyTypeByLevel(currentWord.getWordStudyInfo().getLevel());
        switch (type){
            case CHOICE_EN_TO_CN:
                // English to Chinese puts the question first and the answer second, and its
                // options show answers.
                return new ChoiceWord(simpleWord.getDictId(), simpleWord.getQuestion(), simpleWord.getAmPhonogram(), simpleWord.getAnswer(), currentWord.getStudyLevel(), currentWord.getStudyStrange(), factory.generateOptions(OptionType.EN_TO_CN, simpleWord, presenter.getCandidateWords()));
            case CHOICE_CN_TO_EN:
                // The reverse direction swaps question and answer in the first text arguments, and
                // CN_TO_EN options show questions instead of answers.
                return new ChoiceWord(simpleWord.getDictId(), simpleWord.getAnswer(), simpleWord.getAmPhonogram(), simpleWord.getQuestion(), currentWord.getStudyLevel(), currentWord.getStudyStrange(), factory.generateOptions(OptionType.CN_TO_EN, simpleWord, presenter.getCandidateWords()));
            case LISTENING:
                // Listening uses the same field order and English-to-Chinese options as the first
                // choice case.
                return new ListenWord(simpleWord.getDictId(), simpleWord.getQuestion(), simpleWord.getAmPhonogram(), simpleWord.getAnswer(), currentWord.getStudyLevel(), currentWord.getStudyStrange(), factory.generateOptions(OptionType.EN_TO_CN, simpleWord, presenter.getCandidateWords()));
            case ASK_EN_TO_CN:
                return new AskWord(simpleWord.getDictId(), simpleWord.getQuestion(), simpleWord.getAmPhonogram(), simpleWord.getAnswer(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
            case ASK_CN_TO_EN:
                // Like the case above but with question and answer swapped, and with no option
                // set.
                return new AskWord(simpleWord.getDictId(), simpleWord.getAnswer(), simpleWord.getAmPhonogram(), simpleWord.getQuestion(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
            case SPELL_FILL:
                // The three spelling stages build identical SpellWord objects with the answer
                // first. They are told apart only by the fragment that getStudyFragment returns.
                return new SpellWord(simpleWord.getDictId(), simpleWord.getAnswer(), simpleWord.getAmPhonogram(), simpleWord.getQuestion(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
            case SPELL_ASSEMBLY:
                return new SpellWord(simpleWord.getDictId(), simpleWord.getAnswer(), simpleWord.getAmPhonogram(), simpleWord.getQuestion(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
            case SPELL_COMPLETE:
                return new SpellWord(simpleWord.getDictId(), simpleWord.getAnswer(), simpleWord.getAmPhonogram(), simpleWord.getQuestion(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
        }
        // Reached for any stage not listed above, which gives the first-study form.
        return new FirstStudyWord(simpleWord.getDictId(), simpleWord.getQuestion(), simpleWord.getAmPhonogram(), simpleWord.getAnswer(), currentWord.getStudyLevel(), currentWord.getStudyStrange());
    }

    /**
     * 根据单词层类获取对应的碎片
     * @param type
     * @return
     */
    public static BaseStudyFragment getStudyFragment(StudyConfig.StudyType type) {
        // The listed cases are the same eight as in getWord, so a stage that gets a FirstStudyWord
        // there gets NewStudyFragment here.
        switch (type){
            case CHOICE_EN_TO_CN:
                // Both choice directions share one fragment; the direction is already set by the
                // order of fields in the ChoiceWord.
                return ChoiceFragment.newInstance();
            case CHOICE_CN_TO_EN:
                return ChoiceFragment.newInstance();
            case LISTENING:
                return ListenFragment.newInstance();
            case ASK_EN_TO_CN:
                // Both ask directions share AskFragment, as with the choice cases.
                return AskFragment.newInstance();
            case ASK_CN_TO_EN:
                return AskFragment.newInstance();
            case SPELL_FILL:
                //拼写填空
                return SpellCompleteFragment.newInstance();
            case SPELL_ASSEMBLY:
                //拼接单词
                return SpellCompleteFragment.newInstance();
            case SPELL_COMPLETE:
                //全拼写
                return SpellCompleteFragment.newInstance();
        }
        // Fallback for unlisted stages, matching the FirstStudyWord fallback in getWord.
        return NewStudyFragment.newInstance();
    }

}

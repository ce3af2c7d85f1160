/*
 * The rules a word is studied by, through the app's own classes: how right and wrong answers move
 * a word's level and strangeness and when it completes, and the options of a choice question.
 */
package com.alteria.amusewords.module.study;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.study.factory.WordOptionFactory;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StudyRulesTest {

    static SimpleWordPO simpleWord(int id) {
        return GsonUtil.instance().fromJson("{id:" + id + ",question:'word" + id + "',answer:'词" + id
                + "',dictId:" + (100 + id) + "}", SimpleWordPO.class);
    }

    private static void answer(Word word, boolean isCorrect, int level, int strange) {
        word.addLog(isCorrect);
        assertEquals("level", level, word.getStudyLevel());
        assertEquals("strange", strange, word.getStudyStrange());
    }

    @Test
    public void answersMoveLevelAndStrangenessAndCompleteAboveLevel15() {
        Word word = new Word(1, simpleWord(1));
        answer(word, true, 1, 0);
        answer(word, true, 2, 0);
        // a miss lowers the level and makes the word strange
        answer(word, false, 1, 4);
        answer(word, false, 1, 4); // never below 1
        // while strange, right answers only wear the strangeness off
        answer(word, true, 1, 3);
        answer(word, true, 1, 2);
        answer(word, true, 1, 1);
        answer(word, true, 1, 0);
        answer(word, true, 2, 0);
        assertEquals(3, word.getStudyWord().getCorrect());
        assertEquals(2, word.getStudyWord().getFailed());
        assertEquals(9, word.getWordStudyInfo().getLogs().size());

        for (int level = 3; level <= 15; level++) {
            answer(word, true, level, 0);
        }
        assertNull(word.getStudyWord().getCompleteDate());
        answer(word, true, 16, 0);
        assertNotNull(word.getStudyWord().getCompleteDate());
        // completion stays when the level drops again
        answer(word, false, 15, 4);
        assertNotNull(word.getStudyWord().getCompleteDate());
    }

    @Test
    public void choiceOptionsHoldOneRightAnswerAndDistinctWords() {
        SimpleWordPO target = simpleWord(1);
        // the target itself and a repeated word are among the candidates
        List<SimpleWordPO> candidates = Arrays.asList(target, simpleWord(2), simpleWord(3),
                simpleWord(4), simpleWord(4), simpleWord(5));
        for (OptionType type : OptionType.values()) {
            WordOptions options = new WordOptionFactory().generateOptions(type, target, candidates);
            assertEquals(4, options.size());
            Set<Integer> ids = new HashSet<>();
            List<String> right = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                WordOption option = options.getOption(i);
                ids.add(option.getWordId());
                if (option.isCorrect()) {
                    right.add(option.getAnswer());
                    assertEquals(1, option.getWordId());
                }
            }
            assertEquals(4, ids.size());
            assertEquals(Arrays.asList(type == OptionType.EN_TO_CN ? "词1" : "word1"), right);
        }

        // fewer than three other words: only the right answer is offered
        WordOptions options = new WordOptionFactory().generateOptions(OptionType.EN_TO_CN, target,
                Arrays.asList(target, simpleWord(2), simpleWord(3)));
        assertEquals(1, options.size());
        assertEquals(true, options.getOption(0).isCorrect());
    }
}

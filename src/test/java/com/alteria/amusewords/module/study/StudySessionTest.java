/*
 * A study session over the local greenDAO cache under Robolectric's SQLite: a session's words as
 * the server sends them are cached through StudyWordModel, the next word is picked by
 * StudyWordHelper, and NewStudyManager and ReviewStudyManager run the session to its end, saving
 * each word back to the cache.
 */
package com.alteria.amusewords.module.study;

import android.content.Context;

import com.alteria.amusewords.db.utils.GetDaoSesstionHelper;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.core.StudyWordHelper;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.study.presenter.NewStudyManager;
import com.alteria.amusewords.module.study.presenter.ReviewStudyManager;
import com.alteria.amusewords.module.study.presenter.SuperStudyManager;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudySessionTest {
    private static final long MINUTE = 60 * 1000L;

    private Context context;
    private StudyWordModel model;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        model = new StudyWordModel(context);
    }

    private static String simpleWord(int id) {
        return "{id:" + id + ",question:'word" + id + "',answer:'词" + id + "',dictId:" + (100 + id) + "}";
    }

    /** A word of getStudyWords' reply: new (level < 0), or studied at a level and strangeness some time ago. */
    private static String word(int id, int level, int strange, long ago) {
        if (level < 0) {
            return "{studyBookId:3,simpleWord:" + simpleWord(id) + "}";
        }
        return "{studyBookId:3,simpleWord:" + simpleWord(id) + ",wordStudyInfo:{strange:" + strange
                + ",studyWordPO:{id:" + (50 + id) + ",studyBookId:3,wordId:" + id + ",level:" + level
                + ",startDate:" + GsonUtil.instance().toJson(new Date(0))
                + ",lastDate:" + GsonUtil.instance().toJson(new Date(System.currentTimeMillis() - ago)) + "}}}";
    }

    /** Caches the reply the way getStudyWords does with it. */
    private void cache(int studyType, String... words) {
        StudyWordWrapperPO wrapper = GsonUtil.instance().fromJson("{bookId:3,studyLogId:42,studyType:" + studyType
                + ",words:[" + String.join(",", words) + "],candidateWords:[" + simpleWord(8) + "]}",
                StudyWordWrapperPO.class);
        model.cacheCurrentStudyInformation(wrapper.getBookId(), wrapper.getStudyLogId(), wrapper.getStudyType(), wrapper.getWords().size());
        model.cacheCurrentStudyWords(wrapper.getWords());
        model.cacheCandidateWords(wrapper.getCandidateWords());
    }

    /** Reads the saved words from the database, not from the session's identity scope. */
    private Map<Integer, WordStudyInfo> saved() {
        GetDaoSesstionHelper.get(context).getCurrentStudyWordDao().detachAll();
        Map<Integer, WordStudyInfo> infos = new HashMap<>();
        for (WordStudyInfo info : model.getAllStudyInfos()) {
            infos.put(info.getStudyWordPO().getWordId(), info);
        }
        return infos;
    }

    @Test
    public void nextWordIsStrangeDueThenDueThenNewThenNotDue() {
        cache(2, word(1, 5, 0, 0), // studied just now: not due
                word(2, 3, 0, 24 * 60 * MINUTE), // level 3 is due after 12 hours
                word(3, -1, 0, 0), // new
                word(4, 3, 3, 0), // strange, not due for 2 minutes
                word(5, 2, 2, 10 * MINUTE)); // strange 2 is due after 5 minutes
        assertEquals(42, model.getCurrentStudyLogId());
        assertEquals(2, model.getCurrentStudyType());
        assertEquals(1, model.getCacheCandidateWords().size());

        StudyWordHelper helper = new StudyWordHelper(model);
        assertEquals(5, helper.getWordsCount());
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Word word = helper.loadBestFit();
            order.add(word.getSimpleWord().getId());
            word.isFinish = true;
            helper.save(word);
        }
        assertEquals(Arrays.asList(5, 2, 3, 1, 4), order);
        assertNull(helper.loadBestFit());
    }

    /** Answers until the session ends: the first sight of each listed word is answered wrong. */
    private int run(SuperStudyManager manager, Integer skip, Integer... missOnce) {
        List<Integer> misses = new ArrayList<>(Arrays.asList(missOnce));
        manager.start();
        int answers = 0;
        for (int turn = 0; manager.hasNext(); turn++) {
            assertTrue("session does not end", turn < 50);
            int id = manager.next().getSimpleWord().getId();
            if (skip != null && id == skip) {
                manager.record(StudyResult.SKIP);
            } else {
                manager.record(misses.remove((Integer) id) ? StudyResult.ERROR : StudyResult.CORRECT);
                answers++;
            }
            manager.complete();
        }
        return answers;
    }

    @Test
    public void newWordSessionEndsWhenEveryWordIsLearnedToLevel5() {
        cache(1, word(1, -1, 0, 0), word(2, -1, 0, 0));
        NewStudyManager manager = new NewStudyManager(model);
        // word 1: five right answers; word 2: a miss, four to wear off the strangeness, four more
        assertEquals(5 + 9, run(manager, null, 2));
        assertEquals(2, manager.completeCount());
        assertEquals(2, manager.total());

        assertEquals(0, model.getCacheWordByPage(0, 50).size());
        Map<Integer, WordStudyInfo> saved = saved();
        assertEquals(5, saved.get(1).getLevel());
        assertEquals(5, saved.get(1).getLogs().size());
        assertEquals(5, saved.get(2).getLevel());
        assertEquals(9, saved.get(2).getLogs().size());
        assertEquals(0, saved.get(2).getStrange());
    }

    @Test
    public void reviewSessionEndsAtACleanRecallOrAfterStrangenessWearsOff() {
        long tenDays = 10 * 24 * 60 * MINUTE;
        cache(2, word(1, 6, 0, tenDays), word(2, 6, 0, tenDays), word(3, 6, 0, tenDays));
        ReviewStudyManager manager = new ReviewStudyManager(model);
        assertEquals(2, manager.getStudyType());
        // word 1 right at once, word 2 missed then right four times, word 3 skipped
        assertEquals(1 + 5, run(manager, 3, 2));
        assertEquals(3, manager.completeCount());
        assertFalse(manager.hasNext());

        Map<Integer, WordStudyInfo> saved = saved();
        assertEquals(7, saved.get(1).getLevel());
        assertEquals(1, saved.get(1).getLogs().size());
        assertEquals(5, saved.get(2).getLevel());
        assertEquals(5, saved.get(2).getLogs().size());
        // a skipped word is finished with no answer logged
        assertNull(saved.get(3).getLogs());
        assertEquals(0, model.getCacheWordByPage(0, 50).size());
    }
}

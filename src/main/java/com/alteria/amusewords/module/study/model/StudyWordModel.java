/*
 * Keeps the data of one study session in a local database. getStudyWords fetches a session from
 * StudyAPI and replaces three caches: a single session-information row holding book, study log,
 * type and word count; the words to study; and the candidate words. Later calls read these back,
 * giving unfinished words by page, the candidates and the session values, and saveCurrentWord
 * writes one word back. saveStudyWords sends the study info of every already-studied cached word
 * to the server. Each database step first gets a DaoSession from GetDaoSesstionHelper and does
 * nothing, or returns null, when that is null.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.db.dao.CurrentStudyCandidateWordDao;
import com.alteria.amusewords.db.dao.CurrentStudyInformationDao;
import com.alteria.amusewords.db.dao.CurrentStudyWordDao;
import com.alteria.amusewords.db.dao.DaoSession;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyCandidateWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyInformation;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;
import com.alteria.amusewords.db.utils.GetDaoSesstionHelper;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.base.IStudyWordModel;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyWordModel implements IStudyWordModel {
    private Context mContext;

    private StudyAPI studyAPI;

    public StudyWordModel(Context context) {
        mContext = context;
        studyAPI = new StudyAPI(mContext);
    }

    @Override
    public void getStudyWords(final int userId, int studyType, OnResponseListener listener) {
        // Taken before the request, so the first log line reports the time spent waiting for the
        // server.
        final long start = System.currentTimeMillis();
        studyAPI.getStudyWords(userId, studyType, new OnResponseListener<StudyWordWrapperPO>() {
            @Override
            public void onResponse(StudyWordWrapperPO studyWordWrapper) {
                long currentTime = System.currentTimeMillis();
                LogUtils.d("p-获取成功，准备插入:" + (currentTime - start));
                // A null wrapper skips all caching and leaves any earlier session in place, yet
                // the listener is still told of success.
                if (null != studyWordWrapper) {
                    // A missing word list counts as 0: a wrapper with 25 words stores wordCount
                    // 25, and one with null words stores 0.
                    int count = (studyWordWrapper.getWords() == null ? 0 : studyWordWrapper.getWords().size());
                    // Each cache method clears only its own table before inserting, so the three
                    // tables are replaced one by one and not as a single transaction.
                    cacheCurrentStudyInformation(studyWordWrapper.getBookId(),
                            studyWordWrapper.getStudyLogId(),
                            studyWordWrapper.getStudyType(),
                            count);
                    cacheCurrentStudyWords(studyWordWrapper.getWords());
                    cacheCandidateWords(studyWordWrapper.getCandidateWords());
                }
                LogUtils.d("p-保存成功，总共用时:" + (System.currentTimeMillis() - currentTime));
                // The listener gets null, not the wrapper, so the fetched data can be reached only
                // through this class's cache read methods.
                listener.onResponse(null);
            }

            @Override
            public void onError(ResponseError error) {
                // Errors are forwarded without touching the cache, so the previous session stays
                // readable.
                listener.onError(error);
            }
        });
    }

    @Override
    public void saveStudyWords(int userId, int studyLogId, long useTime, OnResponseListener<Boolean> listener) {
        // Only cached words whose study info says already studied are sent; when no DaoSession is
        // available the list handed to the API is null.
        List<WordStudyInfo> wordStudyInfoList = getAllStudyInfos();
        studyAPI.saveStudyWords(userId, studyLogId, useTime, wordStudyInfoList, listener);
    }

    /**
     * 缓存当前学习信息
     *
     * @param bookId 当前书本的id
     */
    public void cacheCurrentStudyInformation(int bookId, int studyLogId, int studyType, int wordCount) {
        // Clearing first keeps the table to a single row, which getCurrentInformation relies on by
        // reading only the first one.
        this.cleanCacheCurrentStudyInformation();

        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyInformationDao currentStudyInformationDao = daoSession.getCurrentStudyInformationDao();
        CurrentStudyInformation studyInformation = new CurrentStudyInformation();
        studyInformation.setBookId(bookId);
        studyInformation.setStudyLogId(studyLogId);
        studyInformation.setStudyType(studyType);
        studyInformation.setWordCount(wordCount);
        currentStudyInformationDao.insert(studyInformation);
    }

    /**
     * 清除缓存当前学习的信息
     */
    public void cleanCacheCurrentStudyInformation() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyInformationDao currentStudyInformationDao = daoSession.getCurrentStudyInformationDao();
        currentStudyInformationDao.deleteAll();
    }

    //获取当前学习的信息
    private CurrentStudyInformation getCurrentInformation() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return null;
        }

        CurrentStudyInformationDao currentStudyInformationDao = daoSession.getCurrentStudyInformationDao();
        List<CurrentStudyInformation> studyInformations = currentStudyInformationDao.loadAll();
        // A null or empty result means no session is cached, and the getters then fall back to 0.
        if (studyInformations != null && studyInformations.size() > 0) {
            return studyInformations.get(0);
        }

        return null;
    }

    /**
     * These getters return 0 both when no row exists and when no DaoSession is available, so 0
     * cannot be told apart from a stored 0; each call reloads the whole table.
     */
    public int getCurrentBookId() {
        CurrentStudyInformation studyInformation = getCurrentInformation();
        if (studyInformation != null) {
            return studyInformation.getBookId();
        }
        return 0;
    }

    public int getCurrentStudyLogId() {
        CurrentStudyInformation studyInformation = getCurrentInformation();
        if (studyInformation != null) {
            return studyInformation.getStudyLogId();
        }
        return 0;
    }

    public int getCurrentStudyType() {
        CurrentStudyInformation studyInformation = getCurrentInformation();
        if (studyInformation != null) {
            return studyInformation.getStudyType();
        }
        return 0;
    }

    public int getCurrentWordCount() {
        CurrentStudyInformation studyInformation = getCurrentInformation();
        if (studyInformation != null) {
            return studyInformation.getWordCount();
        }
        return 0;
    }

    /**
     * 缓存当前要学习的单词
     *
     * @param words 要缓存的单词
     */
    public void cacheCurrentStudyWords(List<Word> words) {
        // A null list returns before clearing, so the previous words stay cached; an empty list
        // clears them and inserts nothing.
        if (words == null) {
            return;
        }

        this.cleanCacheCurrentStudyWords();

        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyWordDao currentStudyWordDao = daoSession.getCurrentStudyWordDao();
        List<CurrentStudyWord> currentStudyWords = new ArrayList<>();
        for (Word word : words) {
            currentStudyWords.add(new CurrentStudyWord(word));
        }
        // All rows are inserted within one transaction.
        currentStudyWordDao.insertInTx(currentStudyWords);
    }

    /**
     * 清除缓存当前学习的单词
     */
    public void cleanCacheCurrentStudyWords() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyWordDao currentStudyWordDao = daoSession.getCurrentStudyWordDao();
        currentStudyWordDao.deleteAll();
    }

    /**
     * 分页获取缓存的单词
     *
     * @param start 起始位置
     * @param count 每页数量
     */
    public List<Word> getCacheWordByPage(int start, int count) {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return null;
        }

        CurrentStudyWordDao currentStudyWordDao = daoSession.getCurrentStudyWordDao();
        // The clause is LIMIT start, count: start 20 and count 10 give the 21st to 30th unfinished
        // rows. The offset counts only rows with IS_FINISH = 0, so a row that changes that column
        // between calls shifts later pages.
        String sql = " where IS_FINISH = 0 limit " + start + ", " + count;
        List<CurrentStudyWord> currentStudyWords = currentStudyWordDao.queryRaw(sql);
        List<Word> words = new ArrayList<>();
        // Null rows are skipped, and an empty list is returned when nothing is unfinished; null
        // comes back only when there is no DaoSession.
        if (null != currentStudyWords) {
            for (CurrentStudyWord currentStudyWord : currentStudyWords) {
                if (currentStudyWord != null) {
                    words.add(currentStudyWord.toWord());
                }
            }
        }
        return words;
    }

    /**
     * 缓存当前备选单词
     */
    public void cacheCandidateWords(List<SimpleWordPO> source) {
        // As with study words, a null source keeps the old candidates, while an empty one clears
        // them.
        if (source == null) {
            return;
        }

        this.cleanCacheCandidateWords();

        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        List<CurrentStudyCandidateWord> candidateWords = new ArrayList<>();
        CurrentStudyCandidateWordDao currentStudyCandidateWordDao = daoSession.getCurrentStudyCandidateWordDao();
        for (SimpleWordPO simpleWord : source) {
            CurrentStudyCandidateWord studyCandidateWord = new CurrentStudyCandidateWord();
            studyCandidateWord.setSimpleWord(simpleWord);
            candidateWords.add(studyCandidateWord);
        }
        currentStudyCandidateWordDao.insertInTx(candidateWords);
    }

    /**
     * 获取当前备选单词
     */
    public List<SimpleWordPO> getCacheCandidateWords() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return null;
        }

        List<SimpleWordPO> result = new ArrayList<>();
        CurrentStudyCandidateWordDao candidateWordDao = daoSession.getCurrentStudyCandidateWordDao();
        // An empty table gives an empty list, and null entries are skipped.
        List<CurrentStudyCandidateWord> candidateWords = candidateWordDao.loadAll();
        if (null != candidateWords) {
            for (CurrentStudyCandidateWord candidateWord : candidateWords) {
                if (candidateWord != null) {
                    result.add(candidateWord.getSimpleWord());
                }
            }
        }

        return result;
    }

    /**
     * 清理缓存的当前备选单词
     */
    public void cleanCacheCandidateWords() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyCandidateWordDao currentStudyCandidateWordDao = daoSession.getCurrentStudyCandidateWordDao();
        currentStudyCandidateWordDao.deleteAll();
    }

    /**
     * 保存当前的单词
     *
     * @param word 待保存的单词
     */
    public void saveCurrentWord(Word word) {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            return;
        }

        CurrentStudyWordDao currentStudyWordDao = daoSession.getCurrentStudyWordDao();
        // Uses save rather than insert, so when the entity built from the word carries a key the
        // existing row is updated instead of a second one being added.
        currentStudyWordDao.save(new CurrentStudyWord(word));
    }

    /**
     * 获取所有学习信息中 已经学习了的单词
     */
    public List<WordStudyInfo> getAllStudyInfos() {
        DaoSession daoSession = GetDaoSesstionHelper.get(mContext);
        if (daoSession == null) {
            // This null flows into saveStudyWords, which passes it to the API as is.
            return null;
        }

        CurrentStudyWordDao currentStudyWordDao = daoSession.getCurrentStudyWordDao();
        List<CurrentStudyWord> studyWords = currentStudyWordDao.loadAll();
        List<WordStudyInfo> result = new ArrayList<>();
        if (studyWords != null) {
            for (CurrentStudyWord studyWord : studyWords) {
                if (studyWord != null) {
                    Word word = studyWord.toWord();
                    // A word is included only if toWord, its study info and isAlreadyStudy all
                    // pass; for example, 30 cached words with 12 marked studied give a list of 12.
                    if (word != null &&
                            word.getWordStudyInfo() != null &&
                            word.getWordStudyInfo().isAlreadyStudy()) {
                        result.add(word.getWordStudyInfo());
                    }
                }
            }
        }
        return result;
    }
}

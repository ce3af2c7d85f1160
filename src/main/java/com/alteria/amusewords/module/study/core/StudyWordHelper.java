/*
 * Finds the word to study next by reading the model's cached words in pages of pageSize and
 * keeping the page winner that sorts first under Word's ordering. getWordsCount fills the count
 * field and caches it. haveNextPage reads that field directly, so getWordsCount must run before
 * loadBestFit; otherwise the loop reads no page and returns null.
 */
package com.alteria.amusewords.module.study.core;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.model.StudyWordModel;

import java.util.Collections;
import java.util.List;

/**
 * 根据学习规则进行学习
 * 分页读取单词，按排序结果选出最优的单词进行学习
 */
public class StudyWordHelper {
    private StudyWordModel model;
    /**
     * 之前查询单词时最优匹配的单词
     */
    private Word currentBestFit = null;
    /**
     * Page offsets are pageIndex * pageSize. With 120 words the pages start at 0, 50 and 100, and
     * at pageIndex 3 the test 150 < 120 ends the loop.
     */
    private int pageSize = 50;
    private int pageIndex = 0;

    /**
     * 总的单词数
     */
    private long count = 0;

    public StudyWordHelper(StudyWordModel model) {
        this.model = model;
    }

    /**
     * 加载单次学习开始之后的最优单词
     * @return
     */
    public Word loadBestFit(){
        // Both are reset so every call scans from the first page and ignores winners from earlier
        // calls.
        pageIndex = 0;
        currentBestFit = null;
        while (haveNextPage()){
            currentBestFit = compareBest(getNextPageWords());
        }
        return currentBestFit;
    }

    /**
     * 保存单词学习数据
     * @param word
     */
    public void save(Word word){
        model.saveCurrentWord(word);
    }

    /**
     * 获取所有包含当前学习数据的单词数量
     * @return
     */
    public long getWordsCount(){
        // Only a positive count is cached; a count of zero is queried again on each call.
        if(count <= 0){
            count = loadWordsCount();
        }
        return count;
    }

    /**
     * 加载所有包含当前学习数据的单词数量
     * @return
     */
    private long loadWordsCount(){
        return model.getCurrentWordCount();
    }

    /**
     * 判断是否还有下一页
     * @return
     */
    private boolean haveNextPage(){
        return ((pageIndex) * pageSize) < count;
    }

    /**
     * 比较本页排序后的首个单词与之前的最优单词，返回排序靠前的单词
     * @param words
     * @return
     */
    private Word compareBest(List<Word> words){
        if(words != null && words.size() > 0) {
            // Sorts the page list in place, so the caller's list order changes.
            Collections.sort(words);
            Word pickWord = words.get(0);
            if(pickWord != null && pickWord.compareTo(currentBestFit) < 0){
                currentBestFit = pickWord;
            }
            return currentBestFit;
        }
        return currentBestFit;
    }

    /**
     * 获取下一页的单词
     * @return
     */
    public List<Word> getNextPageWords(){
        // The post-increment advances the shared page cursor, so a call made outside loadBestFit
        // shifts the pages that scan will read.
        return model.getCacheWordByPage(pageIndex++ * pageSize, pageSize);
    }

}

/*
 * Builds one multiple-choice set: the correct option for a word plus three wrong options drawn at
 * random from candidate words. The options field holds the set being built and is replaced on each
 * generateOptions call, and every helper reads it, so an instance builds one set at a time.
 */
package com.alteria.amusewords.module.study.factory;

import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;
import java.util.Random;

/**
 * 生成选择型选择题选项
 *
 *
 */
public class WordOptionFactory {

    WordOptions options = null;

    /**
     * 生成单次测试的选项
     *
     * @param type
     * @param word
     * @param otherWords
     * @return
     */
    public WordOptions generateOptions(OptionType type, SimpleWordPO word, List<SimpleWordPO> otherWords){
        options = new WordOptions();
        WordOption right = createOption(type, word, true);
        options.addOption(right);
        //生成3个出错选项
        generateOtherOption(type, 3, otherWords);
        return options;
    }

    /**
     * 建立单个选项
     * @param type
     * @param word
     * @param status
     * @return
     */
    private WordOption createOption(OptionType type, SimpleWordPO word, boolean status){
        String content;
        // EN_TO_CN shows the answer as option text; any other type shows the question.
        if(type == OptionType.EN_TO_CN){
            content = word.getAnswer();
        }else{
            content = word.getQuestion();
        }
        return new WordOption(word.getId(), content, status);
    }

    /**
     * 生成其它出错选项，如果失败返回false
     * @return
     */
    private boolean generateOtherOption(OptionType type, int count, List<SimpleWordPO> candidate) {
        WordOption option = null;
        SimpleWordPO simpleWord = null;
        //现在只针对于wordpo
        if (candidate != null && candidate.size() >= count
                && (candidate.size() - containSize(candidate)) >= count) {
            Random random = new Random();
            int i = 0;
            // Draws may repeat, and a repeat is retried. For example, with the correct word id 7
            // and candidate ids 7, 8, 9 and 10, containSize is 1, 4 - 1 = 3 passes, and the loop
            // adds 8, 9 and 10 in random order.
            while (i < count) {
                int index = random.nextInt(candidate.size());
                simpleWord = candidate.get(index);
                if (!contain(simpleWord.getId())) {
                    option = createOption(type, simpleWord, false);
                    options.addOption(option);
                    i++;
                }
            }
            if (i == count) {
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * 判断已选单词集合中是否已经包含该词
     * @param wordId
     * @return
     */
    private boolean contain(int wordId){
        // Linear scan by word id, so the same word is never added twice.
        for(int i = 0; i < options.size(); i++){
            if(options.getOption(i).getWordId() == wordId){
                return true;
            }
        }
        return false;
    }

    /**
     * 已选单词集合中包含的候选词数量
     * @param candidate
     * @return
     */
    private int containSize(List<SimpleWordPO> candidate){
        // For each chosen option, counts candidates with that id, skipping null entries.
        int size = 0;
        for(int i = 0; i < options.size(); i++){
            int wordId = options.getOption(i).getWordId();
            for (int j = 0; candidate != null && j < candidate.size(); j++) {
                SimpleWordPO word = candidate.get(j);
                if(word != null && word.getId() == wordId){
                    size++;
                }
            }
        }
        return size;
    }

}

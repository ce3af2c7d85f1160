package com.alteria.amusewords.db.entity.current.study;

import com.google.common.reflect.TypeToken;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 当前学习单词记录单词背诵状态
 */

@Entity
public class CurrentStudyWord {

    @Id(autoincrement = true)
    private Long id;

    private int studyBookId;

    @Convert(converter = CurrentStudyWord.SimpleWordPOConverter.class, columnType = String.class)
    private SimpleWordPO simpleWord;

    @Convert(converter = CurrentStudyWord.WordStudyInfoConverter.class, columnType = String.class)
    private com.alteria.amusewords.module.study.bean.WordStudyInfo wordStudyInfo;

    private boolean isFinish;

    public CurrentStudyWord(Word word) {
        if (word._id > 0) {
            this.id = word._id;
        }
        this.studyBookId = word.getStudyBookId();
        this.simpleWord = word.getSimpleWord();
        this.wordStudyInfo = word.getWordStudyInfo();
        this.isFinish = word.isFinish;
    }


    @Generated(hash = 1209518353)
    public CurrentStudyWord(Long id, int studyBookId, SimpleWordPO simpleWord,
                            WordStudyInfo wordStudyInfo, boolean isFinish) {
        this.id = id;
        this.studyBookId = studyBookId;
        this.simpleWord = simpleWord;
        this.wordStudyInfo = wordStudyInfo;
        this.isFinish = isFinish;
    }

    @Generated(hash = 507335220)
    public CurrentStudyWord() {
    }

    public Word toWord() {
        Word word = new Word(studyBookId, simpleWord, wordStudyInfo);
        word._id = id;
        word.isFinish = isFinish;
        return word;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStudyBookId() {
        return this.studyBookId;
    }

    public void setStudyBookId(int studyBookId) {
        this.studyBookId = studyBookId;
    }

    public SimpleWordPO getSimpleWord() {
        return this.simpleWord;
    }

    public void setSimpleWord(SimpleWordPO simpleWord) {
        this.simpleWord = simpleWord;
    }

    public WordStudyInfo getWordStudyInfo() {
        return this.wordStudyInfo;
    }

    public void setWordStudyInfo(WordStudyInfo wordStudyInfo) {
        this.wordStudyInfo = wordStudyInfo;
    }

    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public static class WordStudyInfoConverter implements PropertyConverter<WordStudyInfo, String> {

        @Override
        public WordStudyInfo convertToEntityProperty(String s) {
            if (s == null) {
                return null;
            }
            Type type = new TypeToken<WordStudyInfo>() {
            }.getType();
            return GsonUtil.instance().fromJson(s, type);
        }

        @Override
        public String convertToDatabaseValue(WordStudyInfo wordStudyInfo) {
            if (wordStudyInfo == null) {
                return null;
            }
            return GsonUtil.instance().toJson(wordStudyInfo);
        }
    }

    public static class SimpleWordPOConverter implements PropertyConverter<SimpleWordPO, String> {
        @Override
        public SimpleWordPO convertToEntityProperty(String s) {
            if (s == null) {
                return null;
            }
            return GsonUtil.instance().fromJson(s, SimpleWordPO.class);
        }

        @Override
        public String convertToDatabaseValue(SimpleWordPO wordpo) {
            if (wordpo == null) {
                return null;
            }
            return GsonUtil.instance().toJson(wordpo);
        }
    }
}

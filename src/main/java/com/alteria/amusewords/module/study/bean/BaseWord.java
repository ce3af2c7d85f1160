/*
 * What every question shows of a word: the dictionary id, the prompt, its phonogram, the answer,
 * and the word's current level and strangeness. The question beans pass these in this order
 * (their fifth and sixth parameters are the level and the strangeness).
 */
package com.alteria.amusewords.module.study.bean;

public class BaseWord implements QuestionWord {
    private int dictId;
    private String question;
    private String phonogram;
    private String answer;
    private int level;
    private int strange;
    /**
     * Set where playing the word would give the answer away; no question sets it yet.
     */
    private boolean forbidSound;

    public BaseWord(int id, String word, String phonetic, String meaning, int level, int strange) {
        this.dictId = id;
        this.question = word;
        this.phonogram = phonetic;
        this.answer = meaning;
        this.level = level;
        this.strange = strange;
    }

    public int getDictId() {
        return dictId;
    }

    public String getQuestion() {
        return question;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getAnswer() {
        return answer;
    }

    public int getLevel() {
        return level;
    }

    public int getStrange() {
        return strange;
    }

    public boolean isForbidSound() {
        return forbidSound;
    }
}

/*
 * A multiple-choice question word that keeps the BaseWord fields plus the WordOptions answer set
 * that ListenWord also reuses.
 */
package com.alteria.amusewords.module.study.bean;

/**
 * 测试单词选择
 */
public class ChoiceWord extends BaseWord {
	
	private WordOptions wordOptions;
	
	public ChoiceWord(int id, String word, String phonetic, String meaning, int level, int strange, WordOptions wordOptions) {
		super(id, word, phonetic, meaning, level, strange);
		this.wordOptions = wordOptions;
	}
	
	public WordOptions getWordOptions() {
		return wordOptions;
	}
	
}

/*
 * Carries only the BaseWord fields; the class alone marks a new-word study step.
 */
package com.alteria.amusewords.module.study.bean;

/**
 * 学习新单词
 */
public class NewStudyWord extends BaseWord {
	public NewStudyWord(int id, String word, String phonetic, String meaning, int level, int strange) {
		super(id, word, phonetic, meaning, level, strange);
	}
}

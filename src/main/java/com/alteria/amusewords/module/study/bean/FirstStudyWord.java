/*
 * Adds no state of its own; only the type sets it apart from other BaseWord kinds.
 */
package com.alteria.amusewords.module.study.bean;

/**
 * 第一学习第一个单词的学习
 */
public class FirstStudyWord extends BaseWord {
	public FirstStudyWord(int id, String word, String phonetic, String meaning, int level, int strange) {
		super(id, word, phonetic, meaning, level, strange);
	}
}

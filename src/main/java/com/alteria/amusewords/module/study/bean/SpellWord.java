/*
 * Spelling question with no extra state; all six fields go to BaseWord.
 */
package com.alteria.amusewords.module.study.bean;

/**
 * 测试单词拼写
 */
public class SpellWord extends BaseWord {
	public SpellWord(int id, String word, String phonetic, String meaning, int level, int strange) {
		super(id, word, phonetic, meaning, level, strange);
	}
}

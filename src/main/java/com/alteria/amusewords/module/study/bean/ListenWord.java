/*
 * Listening question that reuses the ChoiceWord options unchanged; only its type differs from a
 * plain choice.
 */
package com.alteria.amusewords.module.study.bean;

/**
 * 测试单词听力
 */
public class ListenWord extends ChoiceWord {
	
	public ListenWord(int id, String word, String phonetic, String meaning, int level, int strange, WordOptions options) {
		super(id, word, phonetic, meaning, level, strange, options);
	}
	
}

/*
 * Study-card variant that passes all six word fields straight to BaseWord.
 */
package com.alteria.amusewords.module.study.bean;

public class AskWord extends BaseWord {
	public AskWord(int id, String word, String phonetic, String meaning, int level, int strange) {
		super(id, word, phonetic, meaning, level, strange);
	}
}

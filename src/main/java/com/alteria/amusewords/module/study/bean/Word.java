/*
 * Wraps a textbook word with its per-book study state, handing progress, logging and level lookups
 * to a WordStudyInfo that is created fresh when none is supplied. The study type is derived from
 * the current level through StudyConfig. Rewards depend on strangeness: a strange word is rated by
 * its strange count, and any other word by its level. Equality and hashing use only the simple
 * word id, while ordering defers to the review priority in WordStudyInfo.
 */
package com.alteria.amusewords.module.study.bean;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.po.StudyWordPO;
import com.alteria.amusewords.module.study.vo.StudyWordVO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

/**
 * 学习的单词
 */
public class Word implements Comparable<Word> {
	
	public long _id;
	
	private int studyBookId;
	
	private SimpleWordPO simpleWord;
	
	private WordStudyInfo wordStudyInfo;
	
	public boolean isFinish;
	
	/**
	 * Starts a word with no history; the delegated constructor builds a new WordStudyInfo, which
	 * flags the word as new study.
	 */
	public Word(int studyBookId, SimpleWordPO simpleWord) {
		this(studyBookId, simpleWord, null);
	}
	
	public Word(int studyBookId, SimpleWordPO simpleWord, WordStudyInfo wordStudyInfo) {
		this.studyBookId = studyBookId;
		this.simpleWord = simpleWord;
		if (wordStudyInfo == null) {
			this.wordStudyInfo = new WordStudyInfo(studyBookId, simpleWord.getId());
		} else {
			this.wordStudyInfo = wordStudyInfo;
		}
	}
	
	public int getStudyBookId() {
		return studyBookId;
	}
	
	public StudyConfig.StudyType getType() {
		return StudyConfig.StudyType.getStudyTypeByLevel(getStudyLevel());
	}
	
	/**
	 * Creates an empty SimpleWordPO on demand so that equals and hashCode can call getId without a
	 * null check.
	 */
	public SimpleWordPO getSimpleWord() {
		if (simpleWord == null) {
			simpleWord = new SimpleWordPO();
		}
		return simpleWord;
	}
	
	public StudyWordPO getStudyWord() {
		return wordStudyInfo.getStudyWordPO();
	}
	
	public StudyWordVO getWordVO() {
		return new StudyWordVO(getSimpleWord());
	}
	
	public void addLog(boolean isCorrect) {
		wordStudyInfo.addLog(getType(), isCorrect);
	}
	
	public void recordCompleteDate(long useTime) {
		wordStudyInfo.recordCompleteDate(useTime);
	}
	
	public boolean isNewStudy() {
		return getWordStudyInfo().isNewStudy();
	}
	
	public boolean isAlreadyStudy() {
		return getWordStudyInfo().isAlreadyStudy();
	}
	
	public int getStudyLevel() {
		if (wordStudyInfo == null) {
			return 0;
		}
		return wordStudyInfo.getLevel();
	}
	
	public int getStudyStrange() {
		return wordStudyInfo.getStrange();
	}
	
	/**
	 * A correct answer earns experience by strange count while that count is above zero, otherwise
	 * by level; a wrong answer earns nothing.
	 */
	public int getAwardExperienceValue(boolean isCorrect) {
		if (isCorrect) {
			if (getStudyStrange() > 0) {
				return StudyConfig.StudyAward.getAwardExperienceByLevel(true, getStudyStrange());
			} else {
				return StudyConfig.StudyAward.getAwardExperienceByLevel(false, getStudyLevel());
			}
		} else {
			return 0;
		}
	}
	
	public int getAwardGoldValue(boolean isCorrect) {
		if (isCorrect) {
			if (getStudyStrange() > 0) {
				return StudyConfig.StudyAward.getAwardGoldByLevel(true, getStudyStrange());
			}
			return StudyConfig.StudyAward.getAwardGoldByLevel(false, getStudyLevel());
		}
		// A wrong answer costs five gold instead of granting any.
		return -5;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		
		if (this == obj) {
			return true;
		}
		if (obj instanceof Word) {
			Word word = (Word) obj;
			if (getSimpleWord().getId() == word.getSimpleWord().getId()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Matches equals: words with the same simple word id share a hash.
		return getSimpleWord().getId();
	}
	
	@Override
	public int compareTo(Word aWord) {
		// Returning -1 places a non-null word before a null one.
		if (aWord == null) {
			return -1;
		}
		
		// Words with the same id compare as zero, which keeps ordering consistent with equals;
		// otherwise review priority and review time decide.
		if (this == aWord || this.equals(aWord)) {
			return 0;
		}
		
		return getWordStudyInfo().compareTo(aWord.getWordStudyInfo());
	}
	
	public WordStudyInfo getWordStudyInfo() {
		if (wordStudyInfo == null) {
			wordStudyInfo = new WordStudyInfo(studyBookId, simpleWord.getId());
		}
		return wordStudyInfo;
	}
}

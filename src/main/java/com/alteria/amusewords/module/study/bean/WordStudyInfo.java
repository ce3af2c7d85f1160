/*
 * Tracks one word's study progress in a book: the persisted StudyWordPO record, an in-memory
 * answer log and a strangeness counter. Each answer goes through addLog, which updates the level
 * and strangeness and appends a log entry. recordCompleteDate then stamps that entry with the time
 * taken. needReview and getReviewTimePoint take the review interval from StudyConfig by
 * strangeness when it is above zero, otherwise by level. compareTo orders words by priority and
 * then by review time.
 */
package com.alteria.amusewords.module.study.bean;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.po.StudyWordLog;
import com.alteria.amusewords.module.study.po.StudyWordPO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单词学习信息
 */
public class WordStudyInfo implements Comparable<WordStudyInfo> {
	
	private boolean isNewStudy = false;
	
	private boolean isAlreadyStudy = false;
	
	/**
	 * 陌生程度，回答错误时设为4，每次回答正确减1，为0时不再是陌生词汇
	 */
	private int strange = 0;
	
	private StudyWordPO studyWordPO;
	
	private List<StudyWordLog> logs;
	
	public WordStudyInfo(StudyWordPO studyWordPO) {
		if (studyWordPO == null) {
			throw new NullPointerException("单词学习信息不能为空！");
		}
		this.studyWordPO = studyWordPO;
	}
	
	/**
	 * Builds a fresh record for the book and word and flags it as new study.
	 */
	public WordStudyInfo(int studyBookId, int wordId) {
		this(new StudyWordPO(studyBookId, wordId));
		isNewStudy = true;
	}
	
	public StudyWordPO getStudyWordPO() {
		return studyWordPO;
	}
	
	public void setAlreadyStudy(boolean isAlreadyStudy) {
		this.isAlreadyStudy = isAlreadyStudy;
	}
	
	public boolean isAlreadyStudy() {
		return isAlreadyStudy;
	}
	
	public boolean isNewStudy() {
		return isNewStudy;
	}
	
	/**
	 * A word is due once the time since its last study exceeds the interval for its level, or for
	 * its strange count while that count is above zero; an interval of -1 means the level is
	 * unknown and throws.
	 */
	private boolean needReview() {
		if (studyWordPO.getLastDate() == null) { // 新单词，不需要复习
			return false;
		}
		
		boolean needReview = false;
		long lastTime = studyWordPO.getLastDate().getTime();
		long levelTime = StudyConfig.Level.getLevelTime(studyWordPO.getLevel());
		if (getStrange() > 0) {
			levelTime = StudyConfig.StrangeLevel.getLevelTime(getStrange());
		}
		
		if (levelTime == -1l) {
			throw new RuntimeException("没有该等级，无法获取需要复习的时间点。");
		}
		if (System.currentTimeMillis() - lastTime > levelTime) {
			needReview = true;
		}
		return needReview;
	}
	
	/**
	 * Lower values sort first in compareTo, so due strange words (10) come before due familiar
	 * words (20), then familiar words not yet due (30), then strange words not yet due (35).
	 */
	private long getStudyPriority() {
		if (getStrange() > 0) {
			if (needReview()) { // 陌生词汇且需要复习
				return 10l;
			}
			return 35l; // 陌生词汇，时间未到还不用来学习。
		} else {
			if (needReview()) {
				return 20l; //非陌生词汇需要复习，所以优先级递减
			}
			return 30l; //其次优先级是学习新单词
		}
	}
	
	/**
	 * 获取下一次再次学习这个单词的时间点
	 *
	 * @return 0表示还没有学习，所以还没有时间对比点
	 */
	public long getReviewTimePoint() {
		if (getLastStudyTime() <= 0l) { //还没有学习，没有复习时间点
			return 0l;
		}
		if (getStrange() > 0) {
			return getLastStudyTime() + StudyConfig.StrangeLevel.getLevelTime(
					getStrange());
		} else {
			return getLastStudyTime() + StudyConfig.Level.getLevelTime(
					getLevel());
		}
	}
	
	/**
	 * Sets the start date on the first answer. A familiar word's level changes on every answer,
	 * but a strange word's level changes only on a wrong answer. The log records the level before
	 * strangeness is updated; for example, with strange 4, a correct answer leaves the level as it
	 * was and drops strange to 3.
	 */
	public void addLog(StudyConfig.StudyType type, boolean isCorrect) {
		if (logs == null) {
			logs = new ArrayList<StudyWordLog>();
		}
		if (studyWordPO.getStartDate() == null) {
			studyWordPO.setStartDate();
		}
		if (getStrange() <= 0) {
			studyWordPO.setLevel(isCorrect);
		} else {
			if (!isCorrect) {
				studyWordPO.setLevel(isCorrect);
			}
		}
		
		StudyWordLog log = new StudyWordLog();
		log.setStudyWordId(studyWordPO.getId());
		log.setLevel(studyWordPO.getLevel());
		log.setType(type.getValue());
		log.setIsCorrect(isCorrect ? 1 : 0);
		
		if (isCorrect) {
			strangeDecrement();
		} else {
			strangeIncrement();
		}
		
		logs.add(log);
	}
	
	public int getStrange() {
		return strange;
	}
	
	/**
	 * Any wrong answer resets strangeness to 4, whatever its current value.
	 */
	private void strangeIncrement() {
		strange = 4;
	}
	
	/**
	 * Counts down by one per correct answer and stays at 0 once there, e.g. 1 becomes 0, and 0
	 * stays 0.
	 */
	private void strangeDecrement() {
		strange--;
		if (strange < 0) {
			strange = 0;
		}
	}
	
	/**
	 * Stamps the most recent log entry, so addLog must run first; it then calls updateLastData on
	 * the record.
	 */
	public void recordCompleteDate(long useTime) {
		StudyWordLog log = logs.get(logs.size() - 1);
		log.setStudyDateTime(new Date());
		log.setUseTime(useTime);
		studyWordPO.updateLastData();
	}
	
	public List<StudyWordLog> getLogs() {
		return logs;
	}
	
	/**
	 * Counts the correct answers after the most recent wrong one, e.g. logs of wrong, right, right
	 * give 2; -1 means there are no logs or no wrong answer at all.
	 */
	public int getLastFailedCount() {
		if (logs == null || logs.isEmpty()) {
			return -1;
		}
		int count = -1;
		for (int i = logs.size() - 1; i >= 0; i--) {
			if (logs.get(i).getIsCorrect() == 0) {
				count = logs.size() - (i + 1);
				break;
			}
		}
		return count;
	}
	
	public int getLevel() {
		return studyWordPO.getLevel();
	}
	
	public int getProcessNumber() {
		return logs == null ? 0 : logs.size();
	}
	
	public int getProcessErrorNumber() {
		int process = 0;
		if (logs != null && !logs.isEmpty()) {
			for (int i = 0; i < logs.size(); i++) {
				if (logs.get(i).getIsCorrect() == 0) {
					process++;
				}
			}
		}
		return process;
	}
	
	public int getLogCount() {
		return logs == null ? 0 : logs.size();
	}
	
	/**
	 * A missing last date yields 0 through the caught NullPointerException, and getReviewTimePoint
	 * treats 0 as never studied.
	 */
	public long getLastStudyTime() {
		try {
			return studyWordPO.getLastDate().getTime();
		} catch (NullPointerException e) {
			return 0l;
		}
	}
	
	@Override
	public int compareTo(WordStudyInfo another) {
		if (another == null) {
			return -1;
		}
		
		if (this == another || this.equals(another)) {
			return 0;
		}
		
		// Priority decides first; on a tie, the earlier review time point wins, so an unstudied
		// word with point 0 comes first.
		int compare = Long.compare(getStudyPriority(), another.getStudyPriority());
		if (compare != 0) {
			return compare;
		}
		
		return Long.compare(getReviewTimePoint(), another.getReviewTimePoint());
	}
}

/*
 * The study rules' numbers: which question type a word's level brings, how long a level or a
 * strangeness value waits before the word is due again, the award for a correct answer and the
 * level tag with its colour. The code fixes only their shape; the values here are chosen to fit
 * what it does: a level above 15 completes a word, a new word is learned at level 5, strangeness
 * runs from 4 (just missed) down to 0, and the question types grow harder as the level rises.
 */
package com.alteria.amusewords.config.study;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.alteria.amusewords.R;

public class StudyConfig {

    /**
     * 题目类型，按级别由易到难
     */
    public enum StudyType {
        NEW_STUDY(0), // 级别0：第一次学习，展示单词
        CHOICE_EN_TO_CN(1), // 级别1-2
        CHOICE_CN_TO_EN(2), // 级别3-4
        LISTENING(3), // 级别5-6
        ASK_EN_TO_CN(4), // 级别7-8
        ASK_CN_TO_EN(5), // 级别9-10
        SPELL_FILL(6), // 级别11-12
        SPELL_ASSEMBLY(7), // 级别13-14
        SPELL_COMPLETE(8); // 级别15及以上

        private int value;

        StudyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Never returns null: level 0 (or below) is a first study, and every level from 15 up
         * spells the whole word.
         */
        public static StudyType getStudyTypeByLevel(int level) {
            if (level <= 0) {
                return NEW_STUDY;
            }
            if (level >= 15) {
                return SPELL_COMPLETE;
            }
            return values()[(level + 1) / 2];
        }
    }

    /**
     * 级别对应的复习间隔
     */
    public static class Level {
        private static final long MINUTE = 60 * 1000L;
        private static final long HOUR = 60 * MINUTE;
        private static final long DAY = 24 * HOUR;
        // index = level; every level from the last index up waits as long as the last one
        private static final long[] LEVEL_TIME = {0, 5 * MINUTE, 30 * MINUTE, 12 * HOUR, DAY,
                2 * DAY, 4 * DAY, 7 * DAY, 15 * DAY, 30 * DAY, 60 * DAY};

        /**
         * Milliseconds after the last study before a word at this level is due; -1 for a
         * negative level, which no word reaches.
         */
        public static long getLevelTime(int level) {
            if (level < 0) {
                return -1L;
            }
            return LEVEL_TIME[Math.min(level, LEVEL_TIME.length - 1)];
        }
    }

    /**
     * 陌生程度对应的复习间隔
     */
    public static class StrangeLevel {
        private static final long MINUTE = 60 * 1000L;

        /**
         * Strangeness 4 (just missed) comes back after a minute, 1 after ten; -1 outside 1..4.
         */
        public static long getLevelTime(int strange) {
            switch (strange) {
                case 4:
                    return MINUTE;
                case 3:
                    return 2 * MINUTE;
                case 2:
                    return 5 * MINUTE;
                case 1:
                    return 10 * MINUTE;
            }
            return -1L;
        }
    }

    /**
     * 答对的奖励
     */
    public static class StudyAward {
        /**
         * A strange word earns 1; otherwise 1 more for every 5 levels: level 0-4 gives 1,
         * 15 and above gives 4.
         */
        public static int getAwardExperienceByLevel(boolean isStrange, int levelOrStrange) {
            if (isStrange) {
                return 1;
            }
            return 1 + Math.min(Math.max(levelOrStrange, 0), 15) / 5;
        }

        /**
         * A strange word earns 1; otherwise 1 below level 5, 2 below level 10 and 3 from there.
         */
        public static int getAwardGoldByLevel(boolean isStrange, int levelOrStrange) {
            if (isStrange || levelOrStrange < 5) {
                return 1;
            }
            return levelOrStrange < 10 ? 2 : 3;
        }
    }

    /**
     * 单词级别标签
     */
    public static class Tag {
        public static final String TAG_NEW = "新单词";
        public static final String TAG_STUDY = "正在学";
        public static final String TAG_FAMILIAR = "熟悉";
        public static final String TAG_COMPLETE = "已掌握";

        /**
         * Level 0 is new, 1-5 being learned, 6-15 familiar, above 15 complete.
         */
        public static String getLevelTag(int level) {
            if (level <= 0) {
                return TAG_NEW;
            } else if (level <= 5) {
                return TAG_STUDY;
            } else if (level <= 15) {
                return TAG_FAMILIAR;
            }
            return TAG_COMPLETE;
        }

        /**
         * The tag's colour as a colour value (not a resource id); an unknown tag gets the new
         * word's colour.
         */
        public static int getLevelTagColor(Context context, String tag) {
            int colorId = R.color.level_tag_new;
            if (TAG_STUDY.equals(tag)) {
                colorId = R.color.level_tag_study;
            } else if (TAG_FAMILIAR.equals(tag)) {
                colorId = R.color.level_tag_familiar;
            } else if (TAG_COMPLETE.equals(tag)) {
                colorId = R.color.level_tag_complete;
            }
            return ContextCompat.getColor(context, colorId);
        }
    }
}

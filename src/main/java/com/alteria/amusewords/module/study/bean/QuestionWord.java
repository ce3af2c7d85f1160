/*
 * The type of a question a study screen shows: the word beans built for each question type
 * (through BaseWord) are Ws, and the study fragments are typed by the one they show.
 */
package com.alteria.amusewords.module.study.bean;

public interface QuestionWord {
}

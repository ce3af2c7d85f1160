/*
 * Display types for words, each holding a fixed int from 0 to 5 that getValue returns.
 */
package com.alteria.amusewords.module.study.enumerate;

/**
 * 单词的显示类型
 */
public enum WordStudyType {
    All(0), Complete(1), Study(2), NotStudy(3), Star(4), Ignore(5);
    private int value = 0;
    WordStudyType(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}

/*
 * A dictionary headword with its British and American phonetic symbols.
 */
package com.alteria.amusewords.module.dict.bean;

public class Dict {
    private int id;
    private String question;
    private String britainSymbol;
    private String americanSymbol;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getBritainSymbol() {
        return britainSymbol;
    }

    public String getAmericanSymbol() {
        return americanSymbol;
    }
}

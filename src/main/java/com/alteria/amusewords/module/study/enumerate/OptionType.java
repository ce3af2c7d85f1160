/*
 * Which way a choice question asks: English prompt with Chinese options, or the reverse.
 */
package com.alteria.amusewords.module.study.enumerate;

public enum OptionType {
    EN_TO_CN, CN_TO_EN
}

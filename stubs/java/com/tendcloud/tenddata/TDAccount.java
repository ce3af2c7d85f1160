/*
 * Stand-in for TalkingData's account type holder (see TCAgent).
 */
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType {
        REGISTERED
    }
}

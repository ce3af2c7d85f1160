/*
 * Stand-in for the SMS SDK's send hook (see SMSSDK): returning true stops the send.
 */
package cn.smssdk;

public interface OnSendMessageHandler {
    boolean onSendMessage(String country, String phone);
}

/*
 * Stand-in for the SMS verification SDK, which no registry serves (a sign-in service). It sends
 * no SMS: getVerificationCode makes a 4-digit code for the phone and writes it to the log (tag
 * "SMSSDK", and standard output) where a tester reads it; submitVerificationCode accepts that code
 * once. Each registered EventHandler hears the result: RESULT_COMPLETE, or RESULT_ERROR with a
 * Throwable whose message is JSON {"status":..,"detail":..}.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> sHandlers = new ArrayList<>();
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final SecureRandom sRandom = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    /** A handler returning true from onSendMessage stops the send. */
    public static synchronized void getVerificationCode(String country, String phone, OnSendMessageHandler handler) {
        if (handler != null && handler.onSendMessage(country, phone)) {
            return;
        }
        String code = String.format("%04d", sRandom.nextInt(10000));
        sCodes.put(country + " " + phone, code);
        String message = "verification code for +" + country + " " + phone + ": " + code;
        System.out.println(TAG + ": " + message);
        Log.i(TAG, message);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static synchronized void submitVerificationCode(String country, String phone, String code) {
        String made = sCodes.get(country + " " + phone);
        if (made != null && made.equals(code)) {
            sCodes.remove(country + " " + phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
        }
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : new ArrayList<>(sHandlers)) {
            handler.afterEvent(event, result, data);
        }
    }
}

/*
 * Runs SMS phone verification through the SMSSDK library. start initialises the SDK with the
 * view's context and builds a PhoneVerify helper that registers an SDK event handler; sendSMS and
 * verify then ask the SDK to send or check a code for country code 86. Each SDK result lands in
 * afterEvent, is stored in three shared fields and posted to a Handler, which passes it to the
 * listener built in start; that listener shows messages, turns sending back on after a failed send
 * and, after a successful check, calls the PhoneVerifySuccessListener. start must run before
 * sendSMS, verify or release, since all three use mPhoneVerify.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.RegexUtils;

public class PhoneVerifyPresenter implements PhoneVerifyContract.Presenter {
    private Context mContext;
    private PhoneVerifyContract.View mView;
    private boolean mAuthIsCorrect;
    private AuthState mAuthState;
    private PhoneVerify mPhoneVerify;
    private PhoneVerifySuccessListener phoneVerifySuccessListener;

    public interface PhoneVerifySuccessListener {
        void onVerifySuccessResult();
    }

    public PhoneVerifyPresenter(PhoneVerifyContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        mContext = mView.getContextFromView();
        // The SDK has to be initialised with the context before PhoneVerify registers its handler
        // or any code is requested.
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        mPhoneVerify = new PhoneVerify(new PhoneVerifyListener() {
            @Override
            public void result(Event event, boolean isSuccessful, String message) {
                if (event == Event.GET_CODE) {
                    if (isSuccessful) {
                        mView.showMessage("发送成功");
                    } else {
                        // A failed send turns the send control back on so the user can retry; a
                        // successful send leaves it as the view set it.
                        mView.showMessage("发送失败，" + message);
                        mView.setSendSMSEnable(true);
                    }
                } else if (event == Event.COMMIT_CODE) {
                    if (isSuccessful) {
                        mAuthState = PhoneVerifyPresenter.AuthState.AuthSuccess;
                        // The success listener is optional; without one, a correct code only
                        // updates mAuthState.
                        if (phoneVerifySuccessListener != null)
                            phoneVerifySuccessListener.onVerifySuccessResult();
                    } else {
                        mView.showMessage("验证失败，" + message);
                        mAuthState = PhoneVerifyPresenter.AuthState.AuthFailed;
                    }
                }
            }
        });
    }

    @Override
    public void sendSMS() {
        String phone = mView.getPhone();
        // A number that fails the format check never reaches the SDK, and sending is turned back
        // on so the user can correct it.
        if (checkPhone(phone)) {
            mPhoneVerify.sendMessage(phone);
        } else {
            mView.showMessage("请使用正确的手机号");
            //重新允许发送
            mView.setSendSMSEnable(true);
        }
    }

    @Override
    public void verify() {
        mPhoneVerify.verify(mView.getPhone(), mView.getAuthCode());
    }

    @Override
    public void setPhoneVerifySuccessListener(PhoneVerifySuccessListener phoneVerifySuccessListener) {
        this.phoneVerifySuccessListener = phoneVerifySuccessListener;
    }

    @Override
    public void release() {
        mPhoneVerify.unregister();
    }

    private boolean checkPhone(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }

    private enum AuthState {
        NotAuth, AuthSuccess, AuthFailed
    }

    private interface PhoneVerifyListener {
        /**
         * 验证事件
         */
        enum Event {
            /**
             * 获取验证码
             */
            GET_CODE,
            /**
             * 提交验证码
             */
            COMMIT_CODE
        }

        /**
         * 验证结果
         *
         * @param event 事件
         * @param isSuccessful 是否成功
         * @param message 提示消息
         */
        void result(Event event, boolean isSuccessful, String message);
    }

    /**
     * 验证手机工具类
     */
    private class PhoneVerify {
        private PhoneVerifyListener mListener;
        /**
         * These fields carry one result from afterEvent to handleMessage and are overwritten by
         * each new event.
         */
        PhoneVerifyListener.Event resultEvent = null;
        boolean resultSuccessful = false;
        String resultMessage = null;
        /**
         * The no-argument Handler is bound to the looper of the thread that builds PhoneVerify,
         * the one calling start, so listener results run there rather than on whatever thread
         * afterEvent runs on.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1 is the only message this class sends; any other code is ignored.
                if (msg.what == 1) {
                    if (mListener != null) {
                        mListener.result(resultEvent, resultSuccessful, resultMessage);
                    }
                }
            }
        };
        // 回调
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The fields are reset first so a new event does not report the previous event's
                // message; events other than the two below leave them null and post nothing.
                resultEvent = null;
                resultSuccessful = false;
                resultMessage = null;
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 获取验证码
                    resultEvent = PhoneVerifyListener.Event.GET_CODE;
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 成功
                        resultSuccessful = true;
                    } else {
                        // 错误信息
                        resultSuccessful = false;
                        try {
                            // A failure is expected to carry a Throwable whose message is JSON
                            // with a detail field; a cast error, a parse error or a null parse
                            // result is caught, and resultMessage stays null.
                            String jsonerror = ((Throwable) data).getMessage();
                            ResultMessage resultBody = GsonUtil.instance().fromJson(jsonerror, ResultMessage.class);
                            resultMessage = resultBody.detail;
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The result is handed to the Handler instead of calling the listener here, so
                    // the view is touched only on the handler's thread.
                    handler.sendEmptyMessage(1);
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    resultEvent = PhoneVerifyListener.Event.COMMIT_CODE;
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        resultSuccessful = true;
                    } else {
                        resultSuccessful = false;
                        try {
                            // Same error parsing as for a failed send, applied to a rejected code.
                            String jsonError = ((Throwable) data).getMessage();
                            ResultMessage resultBody = GsonUtil.instance().fromJson(jsonError, ResultMessage.class);
                            resultMessage = resultBody.detail;
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        };

        public PhoneVerify(PhoneVerifyListener listener) {
            this.mListener = listener;
            // Registering here means results arrive as soon as the helper exists; unregister must
            // be called to stop them.
            SMSSDK.registerEventHandler(eh);
        }

        /**
         * 发送验证码
         *
         * @param phone 手机号
         */
        public void sendMessage(final String phone) {
            // The country code is fixed at 86, so only numbers for that region are requested; the
            // outcome arrives later in afterEvent as a get-code event.
            SMSSDK.getVerificationCode("86", phone, new OnSendMessageHandler() {
                @Override
                public boolean onSendMessage(String country, String phone) {
                    return false;
                }
            });
        }

        /**
         * 验证码验证
         *
         * @param phone 手机号
         * @param code 验证码
         */
        public void verify(final String phone, String code) {
            // The check result also arrives through afterEvent, as a submit-code event.
            SMSSDK.submitVerificationCode("86", phone, code);
        }

        public void unregister() {
            SMSSDK.unregisterEventHandler(eh);
        }

        /**
         * Shape of the JSON in the SDK's error message; only detail is read and shown.
         */
        public class ResultMessage {
            public int status;
            public String detail;
        }
    }
}

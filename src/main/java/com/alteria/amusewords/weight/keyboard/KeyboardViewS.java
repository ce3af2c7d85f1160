/*
 * The letter keyboard of the spelling exercise, drawn by the framework KeyboardView from
 * res/xml/keyboard_spell.xml. Letters go into the EditText at its cursor and the delete key takes
 * out the letter before it; the symbol key and the complete key are handed to their listeners.
 * setSystemInputGone keeps the system keyboard away from the EditText.
 */
package com.alteria.amusewords.weight.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.alteria.amusewords.R;

public class KeyboardViewS {
    /** Code of the symbol key in keyboard_spell.xml. */
    public static final int KEYCODE_SYMBOL = -100;

    private final EditText mEditText;
    private final KeyboardView mKeyboardView;
    private OnCompleteListener mOnCompleteListener;
    private OnSymbolDownListener mOnSymbolDownListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnSymbolDownListener {
        void onDown();
    }

    public KeyboardViewS(Context context, EditText editText, KeyboardView keyboardView) {
        mEditText = editText;
        mKeyboardView = keyboardView;
        mKeyboardView.setKeyboard(new Keyboard(context, R.xml.keyboard_spell));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mActionListener);
    }

    /**
     * The EditText still takes focus and shows its cursor, but the system keyboard no longer
     * opens for it.
     */
    public static void setSystemInputGone(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    public void showKeyboard() {
        mKeyboardView.setEnabled(true);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void setOnSymbolDownListener(OnSymbolDownListener onSymbolDownListener) {
        mOnSymbolDownListener = onSymbolDownListener;
    }

    private final KeyboardView.OnKeyboardActionListener mActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int start = Math.max(mEditText.getSelectionStart(), 0);
            switch (primaryCode) {
                case Keyboard.KEYCODE_DONE:
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onComplete();
                    }
                    break;
                case KEYCODE_SYMBOL:
                    if (mOnSymbolDownListener != null) {
                        mOnSymbolDownListener.onDown();
                    }
                    break;
                case Keyboard.KEYCODE_DELETE:
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                default:
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}

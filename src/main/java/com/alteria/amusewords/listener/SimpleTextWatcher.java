/*
 * Text watcher base that remembers the field's text from just before each edit; the other two
 * callbacks do nothing and can be overridden.
 */
package com.alteria.amusewords.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {

    private String oldText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldText = s.toString();
    }

    /**
     * Null until the first edit fires.
     */
    public String getOldText() {
        return oldText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Asks the host to show the sign-in or the sign-up form.
 */
package com.alteria.amusewords.module.user.callback;

public interface OnFragmentChangeListener {
    void onFragmentChange(int fragmentTag);
}

/*
 * The view and presenter of a dictionary entry's detail screen and its pronunciation buttons.
 */
package com.alteria.amusewords.module.dict.contract;

import android.content.Context;

import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;

public interface DictWordDetailContract {

    interface View {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void showData(DictWrapper wrapper);

        void showPlayWordSoundStyle(PronounceType type, boolean isPlaying);
    }

    interface Presenter {
        void start();

        void playEnSound(String word);

        void playAmSound(String word);

        void release();
    }
}

/*
 * Plays the short sounds of a study session: one for a right answer, one for a wrong answer. The
 * sounds are loaded once when the player is made; release frees them.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alteria.amusewords.R;

public class SoundPlayer {
    private SoundPool mSoundPool;
    private int mCorrectSoundId;
    private int mErrorSoundId;

    public SoundPlayer(Context context) {
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mCorrectSoundId = mSoundPool.load(context, R.raw.study_correct, 1);
        mErrorSoundId = mSoundPool.load(context, R.raw.study_error, 1);
    }

    public void playCorrect() {
        play(mCorrectSoundId);
    }

    public void playError() {
        play(mErrorSoundId);
    }

    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    private void play(int soundId) {
        if (mSoundPool != null) {
            mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}

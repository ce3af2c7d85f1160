/*
 * Plays a word's pronunciation from the server. setPronounceType picks the British (EN, the
 * default) or American (AM) voice; play streams ServerConfig's audio address for the word and
 * type, stopping what played before, and calls the listener when the sound ends or fails.
 * release frees the player when the screen ends; a later play makes a new one.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;

import java.io.IOException;

public class PronouncePlayer {

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private PronounceType mPronounceType = PronounceType.EN;

    public PronouncePlayer(Context context) {
        this.mContext = context;
    }

    public void setPronounceType(PronounceType type) {
        this.mPronounceType = type;
    }

    /**
     * Prepares asynchronously and starts once prepared. A failure after the start reaches the
     * listener through the MediaPlayer (an error without an error listener ends in completion).
     */
    public void play(String word, MediaPlayer.OnCompletionListener listener) throws IOException {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        mMediaPlayer.setDataSource(ServerConfig.getPronounceUrl(word, mPronounceType));
        mMediaPlayer.setOnCompletionListener(listener);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mMediaPlayer.prepareAsync();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

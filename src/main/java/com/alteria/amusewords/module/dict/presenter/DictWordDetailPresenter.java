/*
 * Drives a word-detail screen. start fetches the dictionary entry for the id given at construction
 * and hands it to the view. playEnSound and playAmSound play a pronunciation and switch the view's
 * playing style on and off around it. The context, model and PronouncePlayer are all created in
 * the constructor from the view's context, so the view must be able to supply one at that point.
 * release hands cleanup to the player when the screen ends.
 */
package com.alteria.amusewords.module.dict.presenter;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.contract.DictWordDetailContract;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.PronouncePlayer;

import java.io.IOException;

public class DictWordDetailPresenter implements DictWordDetailContract.Presenter {

    private Context mContext;
    private DictWordDetailContract.View mView;
    private DictModel mModel;
    private PronouncePlayer pronouncePlayer;
    private int dictId;

    public DictWordDetailPresenter(DictWordDetailContract.View view, int dictId) {
        this.mContext = view.getContextFromView();
        this.mView = view;
        this.dictId = dictId;
        this.mModel = new DictModel(mContext);
        this.pronouncePlayer = new PronouncePlayer(mContext);
    }

    @Override
    public void start() {
        mModel.getDictWordById(dictId, new OnResponseListener<DictWrapper>() {
            @Override
            public void onResponse(DictWrapper dictWrapper) {
                // A null payload that arrives without an error is reported as a message instead of
                // being passed to showData.
                if(null != dictWrapper) {
                    mView.showData(dictWrapper);
                } else {
                    mView.showMessage("未获取到单词数据");
                }
            }

            @Override
            public void onError(ResponseError error) {
                // Errors reach the view only as a message built from the error's text.
                mView.showMessage(error.getMessage());
            }
        });

    }

    /**
     * 播放英音
     */
    @Override
    public void playEnSound(String word) {
        playSound(PronounceType.EN, word);
    }

    /**
     * 播放美音
     */
    @Override
    public void playAmSound(String word) {
        playSound(PronounceType.AM, word);
    }


    /**
     * The playing style is switched on before playback starts. It is switched off either by the
     * completion callback or, if play throws IOException, straight away, so a failed start does
     * not leave the style on.
     */
    private void playSound(final PronounceType type, String word) {
        try {
            mView.showPlayWordSoundStyle(type, true);
            // The type is set before play so this word is spoken with the chosen accent.
            pronouncePlayer.setPronounceType(type);
            pronouncePlayer.play(word, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mView.showPlayWordSoundStyle(type, false);
                }
            });
        } catch (IOException e) {
            mView.showPlayWordSoundStyle(type, false);
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        pronouncePlayer.release();
    }

}

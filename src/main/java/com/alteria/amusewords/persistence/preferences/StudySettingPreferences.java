/*
 * Reads the study settings that the study settings screen writes to the private "study_setting"
 * preferences: the seconds before the next word after a right, wrong or unknown answer (-1 waits
 * for the next button), the pronunciation (-1 American, otherwise British), and the switches for
 * playing the word, the right/wrong sounds and the award animation. An unset value reads as its
 * default from strings_study_setting.xml.
 */
package com.alteria.amusewords.persistence.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.alteria.amusewords.R;

public class StudySettingPreferences {
    private static final String NAME = "study_setting";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, int keyId, int defaultId) {
        String value = get(context).getString(context.getString(keyId), context.getString(defaultId));
        return Integer.parseInt(value);
    }

    private static boolean getBoolean(Context context, int keyId) {
        return get(context).getBoolean(context.getString(keyId), true);
    }

    public static int getNextStudyIntervalRight(Context context) {
        return getInt(context, R.string.next_study_interval_right_key, R.string.next_study_interval_right_default);
    }

    public static int getNextStudyIntervalWrong(Context context) {
        return getInt(context, R.string.next_study_interval_wrong_key, R.string.next_study_interval_wrong_default);
    }

    public static int getNextStudyIntervalUnknown(Context context) {
        return getInt(context, R.string.next_study_interval_unknown_key, R.string.next_study_interval_unknown_default);
    }

    public static int getSoundType(Context context) {
        return getInt(context, R.string.sound_type_key, R.string.sound_type_default);
    }

    public static boolean isSoundAutoPlay(Context context) {
        return getBoolean(context, R.string.sound_auto_play_key);
    }

    public static boolean isOpenCorrectOrErrorEffectAudio(Context context) {
        return getBoolean(context, R.string.correct_error_effect_audio_key);
    }

    public static boolean isOpenAwardAnimation(Context context) {
        return getBoolean(context, R.string.award_animation_key);
    }
}

/*
 * Shows study settings from an XML preference resource, stored in a private shared preferences
 * file named study_setting. Four of the preferences show a summary that mirrors their current
 * value. Each of them gets a shared change listener, and that listener is also called once at
 * start with the stored value.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.RingtonePreference;

import com.alteria.amusewords.R;

public class StudySettingFragment extends PreferenceFragment {

    /**
     * Rewrites the summary before the new value is saved, and returns true so every change is
     * accepted. For a list preference, the summary is the entry label matching the value. A value
     * not among the entry values gives index -1 and clears the summary. Ringtone preferences keep
     * their summary, and any other type shows the raw string.
     */
    private Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();
            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else if (preference instanceof RingtonePreference) {
                // Ringtone preferences keep their summary unchanged.
            } else {
                preference.setSummary(stringValue);
            }
            return true;
        }
    };

    /**
     * Reads the stored value as a string, with "" when it is unset, so the summary is right as
     * soon as the screen opens rather than only after the first change.
     */
    private void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(onPreferenceChangeListener);

        // Trigger the listener immediately with the preference's current value.
        onPreferenceChangeListener.onPreferenceChange(preference,
                getPreferenceManager()
                        .getSharedPreferences()
                        .getString(preference.getKey(), ""));
    }

    public static StudySettingFragment newInstance() {
        StudySettingFragment fragment = new StudySettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file name and mode must be set before addPreferencesFromResource. Otherwise the
        // preferences would read and write the default shared preferences file instead.
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        getPreferenceManager().setSharedPreferencesName("study_setting");

        addPreferencesFromResource(R.xml.study_setting_preferences);

        // Each key string must match a key in study_setting_preferences, because findPreference
        // returns null for an unknown key.
        bindPreferenceSummaryToValue(findPreference(getString(R.string.next_study_interval_unknown_key)));
        bindPreferenceSummaryToValue(findPreference(getString(R.string.next_study_interval_right_key)));
        bindPreferenceSummaryToValue(findPreference(getString(R.string.next_study_interval_wrong_key)));
        bindPreferenceSummaryToValue(findPreference(getString(R.string.sound_type_key)));
    }

}

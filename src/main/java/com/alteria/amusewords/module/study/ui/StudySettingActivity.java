/*
 * The study settings screen, opened from a study session's menu: a Toolbar with an up arrow over
 * StudySettingFragment. The fragment is a framework PreferenceFragment, so it goes in through the
 * framework FragmentManager.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

public class StudySettingActivity extends BaseActivity {

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, StudySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.study_set);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // a recreated activity gets its fragment back from the saved state
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, StudySettingFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

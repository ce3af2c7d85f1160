/*
 * Screen shown after a study session finishes, offering two ways out. Viewing the study history
 * opens the history screen and closes this one, while the back-to-home button and the toolbar's up
 * arrow simply finish it. Views are bound in initView right after the layout is set, and the
 * toolbar is titled and installed as the action bar there.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

public class StudyCompleteActivity extends BaseActivity{

    @BindView(R.id.look_study_history)
    Button mLookStudyHistoryButton;
    @BindView(R.id.back_to_home)
    TextView mBackHomeButton;

    public static void OpenActivity(Context context){

        context.startActivity(new Intent(context, StudyCompleteActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_complete);
        initView();
    }

    private void initView(){
        // Binding must follow setContentView in onCreate, because the views are looked up in the
        // content layout that call installs.
        ButterKnife.bind(this);

        initActionBar();

        mLookStudyHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyHistoryActivity.openActivity(StudyCompleteActivity.this);
                // Finishing after opening the history means back from the history screen skips
                // this completion screen.
                finish();
            }
        });

        mBackHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Title can be set for actionbar from here
        toolbar.setTitle("完成");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen in the same way as the back-to-home button.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}

/*
 * A common base for activities. It reports page start and end to TCAgent under the activity's
 * simple class name, and keeps the activity registered with CustomApplication from onCreate until
 * onDestroy.
 */
package com.alteria.amusewords.module.base;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tendcloud.tenddata.TCAgent;
import com.alteria.amusewords.common.CustomApplication;

/**
 * 基层Activity
 */

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this,this.getClass().getSimpleName());
        addToQueue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeFromQueue();
        TCAgent.onPageEnd(this,this.getClass().getSimpleName());
    }

    /**
     * 获取当前 Application
     */
    public CustomApplication getCustomApplication(){
        return (CustomApplication)getApplication();
    }

    private void addToQueue(){
        Application app = getApplication();
        // The instanceof check lets this run under any Application. getCustomApplication() has no
        // such check and throws ClassCastException when the application is not a
        // CustomApplication.
        if (app instanceof CustomApplication){
            ((CustomApplication) app).addActivity(this);
        }
    }

    private void removeFromQueue(){
        Application app = getApplication();
        if (app instanceof CustomApplication){
            ((CustomApplication) app).removeActivity(this);
        }
    }
}

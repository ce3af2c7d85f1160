/*
 * Base for screens that edit a single user value. It reads the current value from the launching
 * intent and lets the subclass build its layout and widgets. It also provides a toolbar with a
 * back arrow and a save item. Save runs the subclass's dataVerify and, only if that passes,
 * returns getContentText under RESULT_ARG_DATA with RESULT_OK. onCreate calls giveContentView,
 * then initView, then initActionBar, so getDefaultText is already usable inside initView.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

/**
 * 需要修改ui的话，可以继承UpdateUserActivity，修改需要的内容然后重写方法体
 * 比如修改ActionBar的图标，可以重写这个方法{@link #initActionBar()}
 * 注意：1.参数接收必须使用关键字{@link UpdateUserActivity#ARG_DEFAULT_TEXT}接收默认设置
 * 2。接收返回设置必须定义{@link UpdateUserActivity#RESULT_ARG_DATA}
 *
 */
public abstract class UpdateUserActivity extends BaseActivity {

    /**
     * 参数接收，默认
     */
    public static final String ARG_DEFAULT_TEXT = "ARG_DEFAULT_TEXT";
    /**
     * 参数接收，返回结果
     */
    public static final String RESULT_ARG_DATA = "RESULT_ARG_DATA";

    private String mDefaultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(giveContentView());

        // This is null when the caller sends no default text, and subclasses reading
        // getDefaultText must allow for that.
        mDefaultText = getIntent().getStringExtra(ARG_DEFAULT_TEXT);

        initView();
        initActionBar();
    }

    protected String getDefaultText() {
        return mDefaultText;
    }

    protected void initActionBar() {
        // The subclass layout must contain a Toolbar with this id, unless a subclass overrides
        // this method.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleTextResource());

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // 显示返回按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every subclass gets the same menu, which carries the save item.
        getMenuInflater().inflate(R.menu.activity_update_user_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
            case R.id.save:
                saveData();
                break;
            default:break;
        }

        // Handled items still pass to the superclass, and its return value is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 返回到上级界面
     */
    private void back() {
        finish();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // When verification fails, the screen stays open; any message to the user is left to
        // dataVerify.
        if (dataVerify()) {
            setResultAndFinish();
        }
    }

    protected void setResultAndFinish() {
        // The launching intent is reused as the result, so ARG_DEFAULT_TEXT travels back alongside
        // the new value.
        Intent intent = getIntent();
        intent.putExtra(RESULT_ARG_DATA, getContentText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回内容布局
     * @return
     */
    protected abstract int giveContentView();

    /**
     * 初始化ui
     */
    protected abstract void initView();

    /**
     * 验证数据。数据输入验证
     * @return
     */
    protected abstract boolean dataVerify();

    /**
     * 返回Title的字符串，一般使用String.xml
     * 的资源
     * @return
     */
    protected abstract int getTitleTextResource();

    /**
     * 获取可输入的最大字符数
     * @return
     */
    protected abstract int getMaxCount();

    /**
     * 获取已输入内容的字符数
     * @return
     */
    protected abstract int getContentLength();

    /**
     * 获取修改后的内容
     * @return
     */
    protected abstract String getContentText();
}

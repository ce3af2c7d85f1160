/*
 * The feedback screen collects a type, free text and contact details, and its presenter turns them
 * into a submission. onCreate creates and starts the presenter before the views are bound; the
 * presenter reads the views only when the commit menu item is pressed. A length filter and a text
 * watcher keep the content within getMaxCount() characters and show a running count.
 */
package com.alteria.amusewords.module.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.app.contract.AppFeedbackContract;
import com.alteria.amusewords.module.app.presenter.AppFeedbackPresenter;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.utils.ToastUtil;

public class AppFeedbackActivity extends BaseActivity implements AppFeedbackContract.View {


    /**
     * ButterKnife.bind in initView fills these fields, so they are null until then. They must stay
     * non-private so the generated binding can assign them.
     */
    @BindView(R.id.feedback_content)
    EditText mContentEditText;
    @BindView(R.id.type)
    Spinner mTypeSpinner;
    @BindView(R.id.contacts)
    EditText mContactsEditText;
    @BindView(R.id.count)
    TextView mContentLengthTextView;

    private AppFeedbackContract.Presenter mPresenter;

    public static void openActivity(Context context){
        Intent intent = new Intent(context,AppFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);

        mPresenter = new AppFeedbackPresenter(this);
        mPresenter.start();
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        initActionBar();

        // The filter truncates input past getMaxCount(), so pasting 1200 characters keeps only the
        // first 1000.
        InputFilter[] filters = {new InputFilter.LengthFilter(getMaxCount())};
        mContentEditText.setFilters(filters);
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so the counter tracks the current text; it is not
                // refreshed before the first edit.
                setLengthInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("意见反馈"); //标题的文字需在setSupportActionBar之前，不然会无效
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_app_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                break;
            case R.id.commit:
                mPresenter.commitFeedback();
                break;
        }
        // super is called for every item, including the two handled above, so its return value
        // decides whether the event counts as consumed.
        return super.onOptionsItemSelected(item);
    }


    private void setLengthInfo() {
        int contentLength = getContentLength();
        // Twelve typed characters show as "12/1000".
        mContentLengthTextView.setText(contentLength + "/" + getMaxCount());
    }

    protected int getContentLength() {
        return mContentEditText.length();
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public String getFeedbackContent() {
        return mContentEditText.getText().toString();
    }

    @Override
    public String getContacts() {
        return mContactsEditText.getText().toString();
    }

    @Override
    public int getFeedbackType() {
        // Spinner positions start at zero, so the first entry gives type 1 and the third gives
        // type 3.
        return mTypeSpinner.getSelectedItemPosition() + 1;
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    /**
     * Overriding this changes the input limit and the counter's denominator together.
     */
    protected int getMaxCount() {
        return 1000;
    }

}

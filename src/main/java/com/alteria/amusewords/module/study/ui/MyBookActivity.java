/*
 * Screen that inflates the my-book layout and implements the IMyBookView callbacks; the book-list,
 * no-data and no-network callbacks do nothing yet, so only showMessage has an effect, showing a
 * toast with the activity itself as the context.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.ui.base.IMyBookView;
import com.alteria.amusewords.utils.ToastUtil;

public class MyBookActivity extends BaseActivity implements IMyBookView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book);
    }

    @Override
    public void showMyBookList() {

    }


    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }
}

/*
 * Shows one textbook's details and unit list, and lets the user set a study plan before adopting
 * the book. The injected IBookDetailPresenter drives the page: initView asks it to load the book
 * info and units, and it answers through showBookCover, showBookInfo and showBookUnit. Tapping the
 * use button opens a plan dialog only for books with at least 20 words. That dialog gets its own
 * PlanDialogPresenter, which pushes values, hints and errors back through the IPlanDialogView
 * methods while two text watchers forward the user's edits to it.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.listener.SimpleTextWatcher;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.textbook.adapter.BookUnitRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.presenter.PlanDialogPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailInfoView;
import com.alteria.amusewords.module.textbook.ui.base.IPlanDialogView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * 课本简介页面
 */

public class BookDetailFragment extends BaseFragment implements IBookDetailInfoView, IPlanDialogView {
    /**
     * Assigned only by newInstance and not kept in the fragment arguments, so an instance the
     * system restores has it null; initView then loads nothing, as BookDetailActivity replaces
     * that instance with a new one.
     */
    private IBookDetailPresenter bookDetailPresenter;

    /**
     * The annotated view fields are filled by ButterKnife.bind in initView and are null before
     * onCreateView runs.
     */
    @BindView(R.id.book_cover)
    protected ImageView mCoverImageView;
    @BindView(R.id.title)
    protected TextView mTitleTextView;
    @BindView(R.id.word_count)
    protected TextView mWordCountTextView;
    @BindView(R.id.price)
    protected TextView mPriceTextView;
    @BindView(R.id.create_user)
    protected TextView mCreateUserTextView;
    @BindView(R.id.use)
    protected TextView mUseButton;
    @BindView(R.id.desc)
    protected TextView mDescTextView;

    @BindView(R.id.recycler_view)
    protected RecyclerView mUnitRecyclerView;

    private BookUnitRecyclerViewAdapter mAdapter;

    /**
     * Plan dialog widgets, reassigned every time showPlanDialog inflates a new dialog, so they
     * always refer to the most recently opened one.
     */
    private TextInputEditText planDayEdit;
    private TextInputEditText planDayCountEdit;
    private TextInputLayout planDayEditLayout;
    private TextInputLayout planDayCountEditLayout;
    private TextView        planInfo;

    /**
     * Recreated for each dialog with the book's current word count; the watchers and the positive
     * button use whichever instance is current.
     */
    private PlanDialogPresenter planDialogPresenter;

    public static BookDetailFragment newInstance(IBookDetailPresenter bookDetailPresenter) {
        BookDetailFragment fragment = new BookDetailFragment();
        fragment.setBookDetailPresenter(bookDetailPresenter);
        return fragment;
    }

    private void setBookDetailPresenter(IBookDetailPresenter bookDetailPresenter) {
        this.bookDetailPresenter = bookDetailPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_detail, container, false);
        initView(view);
        return view;
    }

    /**
     * Binding must come first because the following lines use the bound views, and the layout
     * manager is set before showBookUnit later supplies an adapter.
     */
    public void initView(View view) {
        ButterKnife.bind(this, view);

        mUnitRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Results come back through the view callbacks showBookCover, showBookInfo and
        // showBookUnit rather than as return values.
        if (bookDetailPresenter != null) {
            bookDetailPresenter.loadBookInfo();
            bookDetailPresenter.loadBookUnitData();
        }

        mUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 20 or more words the dialog opens and the method returns; a 19-word book,
                // or a missing presenter, falls through to the toast instead.
                if (bookDetailPresenter != null && bookDetailPresenter.getBookWordCount() >= 20) {
                    showPlanDialog();
                    return;
                }

                showMessage("单词数量少于20个，无法使用");
            }
        });
    }

    @Override
    public void showBookCover(Bitmap bitmap) {
        mCoverImageView.setImageBitmap(bitmap);
    }

    @Override
    public void showBookInfo(BookVO vo) {
        mTitleTextView.setText(vo.getName());
        mDescTextView.setText(vo.getBookDesc());
        mWordCountTextView.setText("共" + vo.getWordCount() + "词");
        mPriceTextView.setText(vo.getPrice() + "金币");
    }

    @Override
    public void showBookUnit(List<BookUnitVO> list) {
        // A fresh adapter is built on every call, so a repeated call replaces the unit list rather
        // than appending to it.
        mAdapter = new BookUnitRecyclerViewAdapter(getContextFromView());
        mAdapter.addAll(list);
        mAdapter.setOnItemClickListener(new BookUnitRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookUnitVO vo) {
                bookDetailPresenter.openUnitWordListView(position, vo);
            }
        });
        mUnitRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public Context getContextFromView() {
        // Returns the context held by the base class, which is also used for toasts and for
        // UserModel.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence text) {
        ToastUtil.showToast(getContextFromView(), text);
    }

    private void showPlanDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("设置学习计划");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.study_book_set_dialog,
                                                                null);
        // Must run before setView so the plan fields and presenter exist by the time the dialog is
        // shown and initData pushes the first values.
        initPlanDialogView(view);

        dialog.setView(view);
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("现在使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getDay and getDayCount read the fields at click time and give 0 for empty or
                // non-numeric text; the user id comes from the locally stored user.
                UserModel userModel = new UserModel(getContextFromView());
                planDialogPresenter.saveStudyBook(bookDetailPresenter.getBookId(),
                                                    userModel.getUserFromLocal().getId(),
                                                    getDay(),
                                                    getDayCount());
            }
        });
        dialog.create().show();
    }

    private void initPlanDialogView(View view) {
        planInfo               = view.findViewById(R.id.info);
        planDayEditLayout      = view.findViewById(R.id.plan_day_edit_layout);
        planDayEdit            = view.findViewById(R.id.plan_day_edit);
        planDayCountEditLayout = view.findViewById(R.id.plan_day_count_edit_layout);
        planDayCountEdit       = view.findViewById(R.id.plan_day_count_edit);

        // The watchers are attached before initData, which is safe because setDay and setDayCount
        // detach them while writing, so initial values are not echoed back as user edits.
        planDialogPresenter = new PlanDialogPresenter(this, bookDetailPresenter.getBookWordCount());
        planDayEdit.addTextChangedListener(planDayWatcher);
        planDayCountEdit.addTextChangedListener(planDayCountWatcher);

        planDialogPresenter.initData();
    }

    /**
     * Forwards user edits of the day count: unchanged text (per getOldText) and empty text are
     * ignored, so clearing the field leaves the presenter with its last value.
     */
    private TextWatcher planDayWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().equals(getOldText())) {
                return;
            }

            if (TextUtils.isEmpty(editable)) {
                return;
            }

            try {
                // Text that is not a valid int, such as "99999999999" which overflows, throws
                // NumberFormatException and the edit is dropped without notifying the presenter.
                int day = Integer.valueOf(editable.toString());
                planDialogPresenter.onDayChange(day);
            } catch (NumberFormatException ex) {
                // 输入不是有效数字时忽略
            }
        }
    };

    /**
     * Same filtering as planDayWatcher, but forwards the words-per-day value to onDayCountChange.
     */
    private TextWatcher planDayCountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().equals(getOldText())) {
                return;
            }

            if (TextUtils.isEmpty(editable)) {
                return;
            }

            try {
                int dayCount = Integer.valueOf(editable.toString());
                planDialogPresenter.onDayCountChange(dayCount);
            } catch (NumberFormatException ex) {
                // 输入不是有效数字时忽略
            }
        }
    };

    @Override
    public void setDay(int day) {
        // Removing the watcher before setText stops a presenter-driven update from calling
        // onDayChange again and looping; the cursor is then moved to the end, e.g. setDay(30)
        // leaves "30" with the cursor at 2.
        planDayEdit.removeTextChangedListener(planDayWatcher);
        planDayEdit.setText(String.valueOf(day));
        planDayEdit.setSelection(planDayEdit.getText().length());
        planDayEdit.addTextChangedListener(planDayWatcher);
    }

    @Override
    public int getDay() {
        // Returns 0 when the field is empty or not a valid int, and this value is sent as-is by
        // the dialog's positive button.
        try {
            return Integer.valueOf(planDayEdit.getText().toString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public void showDayHint(int minDay, int maxDay) {
        // For example showDayHint(10, 60) makes the hint show the range 10~60 days.
        planDayEditLayout.setHint("多少天完成（范围：" + minDay + "~" + maxDay + "天）");
    }

    @Override
    public void showSetDayErrorInfo(String errorInfo) {
        // The error is set on the edit text itself, not on its TextInputLayout.
        planDayEdit.setError(errorInfo);
    }

    @Override
    public void setDayCount(int dayCount) {
        // Mirrors setDay: detach the watcher, write the value, move the cursor to the end, then
        // reattach.
        planDayCountEdit.removeTextChangedListener(planDayCountWatcher);
        planDayCountEdit.setText(String.valueOf(dayCount));
        planDayCountEdit.setSelection(planDayCountEdit.getText().length());
        planDayCountEdit.addTextChangedListener(planDayCountWatcher);
    }

    @Override
    public int getDayCount() {
        // Same fallback as getDay: 0 for empty or unparsable text.
        try {
            return Integer.valueOf(planDayCountEdit.getText().toString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public void showDayCountHint(int minCount, int maxCount) {
        planDayCountEditLayout.setHint("每天多少单词（范围：" + minCount + "~" + maxCount + "个）");
    }

    @Override
    public void showSetDayCountErrorInfo(String errorInfo) {
        planDayCountEdit.setError(errorInfo);
    }

    @Override
    public void setHintInfo(SpannableString content) {
        // Summary text built by the plan presenter; spans in the SpannableString are kept by
        // setText.
        planInfo.setText(content);
    }
}

/*
 * Screen for creating a private word book or editing an existing one together with its units.
 * openActivity passes a mode flag and the book in the intent; onCreate reads them, starts an
 * AddBookPresenter, binds the views and, in edit mode, loads sorts and units. User actions call
 * the presenter, which answers through the View callbacks such as createResult and showAllSorts,
 * with the flags saving, isCreated and isClickSelectSorts carrying state between those calls.
 * Whenever data changes, dataChange sets RESULT_OK with the book id for the caller.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.BookUnitRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.contract.AddBookContract;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.AddBookPresenter;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class AddNewBookActivity extends BaseActivity implements AddBookContract.View {
    /**
     * Request code used when starting this screen, and the only one onActivityResult accepts for
     * results coming back here.
     */
    public static final int requestCode = 1001;
    @BindView(R.id.book_name)
    EditText mBookNameEt;
    @BindView(R.id.book_desc)
    EditText mBookDescEt;
    @BindView(R.id.book_type)
    View mBookTypeSelectView;
    @BindView(R.id.book_type_name)
    TextView mBookTypeNameTv;
    @BindView(R.id.unit_card)
    CardView mUnitCard;
    @BindView(R.id.add_unit)
    TextView mAddUnitTv;
    @BindView(R.id.recycler_view)
    RecyclerView mUnitRecyclerView;

    private AddBookContract.Presenter mPresenter;
    private BookUnitRecyclerViewAdapter mAdapter;
    private MenuItem saveMenuItem;
    /**
     * True after a create succeeded; the save menu item then only closes the screen.
     */
    private boolean isCreated = false;
    /**
     * Blocks a second save while one is in flight; cleared by createResult or by any showMessage.
     */
    private boolean saving = false;
    /**
     * Read from the intent with true as default; false means an existing book is being edited.
     */
    private boolean isNewAdd = true;
    /**
     * Tells showAllSorts whether the sort list was asked for by a tap, which opens the picker, or
     * by initData, which only preselects the book's sort.
     */
    private boolean isClickSelectSorts = false;

    public static void openActivity(Activity activity){
        openActivity(activity, true, null);
    }

    /**
     * The book may be null for a new book; it travels as a Serializable extra.
     */
    public static void openActivity(Activity activity, final boolean isNewAdd, BookPO book){
        Intent intent = new Intent(activity, AddNewBookActivity.class);
        intent.putExtra("isNewAdd", isNewAdd);
        intent.putExtra("book", book);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_book);
        isNewAdd = getIntent().getBooleanExtra("isNewAdd", true);
        BookPO book = (BookPO) getIntent().getSerializableExtra("book");
        // book is null when the screen was opened through the one-argument openActivity.
        mPresenter = new AddBookPresenter(this, book);
        mPresenter.start();
        // Views are bound before initData, which writes into the text fields.
        ButterKnife.bind(this);

        initData(book);
        initView();
    }

    private void initView(){
        initActionBar();
        mBookTypeSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickSelectSorts = true;
                mPresenter.loadAllSorts();
            }
        });

        mUnitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Units need an existing book, so the unit card stays hidden for a new book until
        // createResult shows it.
        if (isNewAdd){
            mUnitCard.setVisibility(View.GONE);
        }

        mAddUnitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddUnitDialog();
            }
        });

        mAdapter = new BookUnitRecyclerViewAdapter(this);
        mAdapter.setOnItemClickListener(new BookUnitRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookUnitVO unit) {
                createUnitItemClickDialog(position, unit);
            }
        });
        mUnitRecyclerView.setAdapter(mAdapter);
    }

    private void initData(BookPO book){
        // In edit mode book must be non-null here, since its name and description are read
        // directly.
        if (!isNewAdd){
            mBookNameEt.setText(book.getName());
            mBookDescEt.setText(book.getBookDesc());

            // Without the tap flag, showAllSorts uses this reply to preselect the book's current
            // sort.
            mPresenter.loadAllSorts();
            mPresenter.loadBookUnit();
        }
    }

    private void initActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("添加私人单词书");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(this).inflate(R.menu.save_new_book_menu, menu);
        saveMenuItem = menu.findItem(R.id.save_new_book);
        if (!isNewAdd){
            saveMenuItem.setTitle("保存修改");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }else if (item.getItemId() == R.id.save_new_book){
            // After a successful create the same item reads as done and just finishes.
            if (isCreated){
                finish();
            }else if (!saving){
                saving = true;
                if (isNewAdd){
                    mPresenter.createBook();
                }else {
                    mPresenter.updateBook();
                    // The result is flagged right after the update request is sent, not on its
                    // reply.
                    dataChange();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出选择分类对话框
     */
    private void createSelectTypeDialog(List<TextbookSortPO> allSorts){
        // A null or empty list shows a message and no dialog.
        if (allSorts == null || allSorts.isEmpty()){
            showMessage("没有获取到分类信息");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分类");
        builder.setItems(getAllSortNames(allSorts), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked index is stored in the presenter first, then its sort's name is read
                // back for the label.
                mPresenter.setSelectSort(which);
                mBookTypeNameTv.setText(mPresenter.getSelectSort().getName());
            }
        });

        builder.create().show();
    }

    private String[] getAllSortNames(List<TextbookSortPO> allSorts){
        // Array positions match list positions so the dialog's which index maps straight to
        // setSelectSort; a null sort leaves a null entry at its place.
        String[] sortNames = new String[allSorts.size()];
        TextbookSortPO sort;
        for (int i = 0; i < allSorts.size(); i++){
            sort = allSorts.get(i);
            if (sort != null){
                sortNames[i] = sort.getName();
            }
        }
        return sortNames;
    }

    /**
     * 弹出添加单元对话框
     */
    private void createAddUnitDialog(){
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_book_unit, null);
        final EditText unitNameEt = view.findViewById(R.id.unit_name);
        final EditText unitDesc = view.findViewById(R.id.unit_desc);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("添加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Texts are passed as typed, including empty ones; no check happens on this side.
                mPresenter.addUnit(unitNameEt.getText().toString(), unitDesc.getText().toString());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void createUpdateUnitDialog(final int position, final BookUnitPO unit){
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_book_unit, null);
        final EditText unitNameEt = view.findViewById(R.id.unit_name);
        final EditText unitDesc = view.findViewById(R.id.unit_desc);

        unitNameEt.setText(unit.getName());
        unitDesc.setText(unit.getUnitDesc());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = unitNameEt.getText().toString();
                String desc = unitDesc.getText().toString();
                // If neither field changed, the dialog closes without any request.
                if (name.equals(unit.getName()) && desc.equals(unit.getUnitDesc())){
                    return;
                }
                mPresenter.updateUnit(position, unit.getId(), name, desc);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void createUnitItemClickDialog(final int position, final BookUnitVO unit){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item order fixes the which values: 0 opens the word editor for the unit, 1 the unit edit
        // dialog, 2 a delete confirmation.
        builder.setItems(new String[]{"编辑单词", "修改单元", "删除单元"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        // The unit for editing is taken from the presenter by position, while
                        // deletion below uses the id of the clicked BookUnitVO.
                        BookUnitPO bookUnit = mPresenter.getUnitByPosition(position);
                        UpdateWordListActivity.openActivity(AddNewBookActivity.this, bookUnit);
                        break;
                    case 1:
                        createUpdateUnitDialog(position, mPresenter.getUnitByPosition(position));
                        break;
                    case 2:
                        // A second dialog confirms the delete, since removing a unit also removes
                        // all its words.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContextFromView());
                        builder.setTitle("确定删除？");
                        builder.setMessage("删除单元将同时删除单元下的所有单词!");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteUnit(position, unit.getId());
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                        break;
                }
            }
        });

        builder.create().show();
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        saving = false; // every outcome of a save but a created book ends in a message
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showAllSorts(List<TextbookSortPO> allSorts) {
        // The flag is reset before the picker opens, so later replies without a tap only
        // preselect.
        if (isClickSelectSorts){
            isClickSelectSorts = false;
            createSelectTypeDialog(allSorts);
        }else{
            // Otherwise the first sort whose id equals the book's type id is shown and its index
            // stored in the presenter; with no match or no book nothing changes.
            BookPO book = mPresenter.getBook();
            if (book != null){
                int bookTypeId = book.getBookTypeId();
                TextbookSortPO sort = null;
                int index = 0;
                if (allSorts != null){
                    for (int i = 0; i < allSorts.size(); i++){
                        TextbookSortPO aSort = allSorts.get(i);
                        if (aSort != null && aSort.getId() == bookTypeId){
                            sort = aSort;
                            index = i;
                            break;
                        }
                    }
                }

                if (sort != null){
                    mBookTypeNameTv.setText(sort.getName());
                    mPresenter.setSelectSort(index);
                }
            }

        }
    }

    @Override
    public String getBookName() {
        return mBookNameEt.getText().toString();
    }

    @Override
    public String getBookDesc() {
        return mBookDescEt.getText().toString();
    }

    @Override
    public void createResult(boolean result) {
        // saving is cleared for both outcomes; on failure isCreated stays false so the next tap
        // tries to create again.
        saving = false;
        isCreated = result;
        if (isCreated){
            dataChange();
            // Once created, name, description and sort are locked and the unit card appears so
            // units can be added.
            mBookNameEt.setEnabled(false);
            mBookDescEt.setEnabled(false);
            mBookTypeSelectView.setEnabled(false);
            showMessage("创建成功");
            saveMenuItem.setTitle("完成");
            mUnitCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateBookSuccess() {
        showMessage("修改成功");
    }

    @Override
    public void addUnitResult(BookUnitPO bookUnit) {
        mAdapter.add(bookUnit.toVO());
    }

    @Override
    public void showUpdateUnitResult(int position, BookUnitVO unit) {
        mAdapter.update(position, unit);
    }

    @Override
    public void showDeleteUnitResult(int position) {
        mAdapter.delete(position);
        dataChange();
    }

    @Override
    public void showBookUnit(List<BookUnitVO> units) {
        mAdapter.addAll(units);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned intent must carry the edited unit under "unit"; the presenter reloads it by
        // id and showReloadUnit replaces its row.
        if (requestCode == AddNewBookActivity.requestCode && resultCode == RESULT_OK){
            BookUnitPO unit = (BookUnitPO) data.getSerializableExtra("unit");
            mPresenter.reloadUnit(unit.getId());
            dataChange();
        }
    }

    @Override
    public void showReloadUnit(BookUnitPO unit) {
        mAdapter.update(unit.toVO());
    }

    /**
     * Writes the book id, or 0 when the presenter has no book, into this screen's own intent and
     * sets it as the RESULT_OK data; each call replaces the earlier result.
     */
    private void dataChange(){
        BookPO book = mPresenter.getBook();
        Intent intent = getIntent();
        intent.putExtra("bookId", book == null ? 0 :book.getId());
        setResult(RESULT_OK, intent);
    }
}

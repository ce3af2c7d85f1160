/*
 * Drives the screen for creating a book, editing its details and managing its units, turning view
 * input into TextbookModel requests and their results into view calls. The constructors only store
 * the view and, for editing, the existing book; start() must run next because it creates both
 * models and the empty unit list that every other method uses. A book must be in mCurrentBookPo,
 * passed in or set by a successful createBook, before updateBook or any unit method runs. After
 * start(), mSorts, mUnits and mCurrentBookPo change only inside onResponse callbacks, so a failed
 * request leaves them as they were.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.text.TextUtils;

import com.alteria.amusewords.module.textbook.contract.AddBookContract;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookAddPO;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitAddPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.BookUnitUpdate;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;

import java.util.ArrayList;
import java.util.List;

public class AddBookPresenter implements AddBookContract.Presenter {
    private AddBookContract.View mView;
    private TextbookModel mTextbookModel;
    private UserModel mUserModel;
    /**
     * Null until the first successful loadAllSorts, then reused for every later call and indexed
     * by setSelectSort.
     */
    private List<TextbookSortPO> mSorts;
    /**
     * Local copy of the current book's units; positions given to getUnitByPosition and deleteUnit
     * index into it, and lookups by object rely on BookUnitPO equality by id.
     */
    private List<BookUnitPO> mUnits;
    /**
     * The book being edited: set by the two-argument constructor or by a successful createBook,
     * and updated in place by updateBook.
     */
    private BookPO mCurrentBookPo;
    private TextbookSortPO mSelectSort;

    public AddBookPresenter(AddBookContract.View view){
        this.mView = view;
    }

    public AddBookPresenter(AddBookContract.View view,BookPO currentBookPO){
        this.mView = view;
        this.mCurrentBookPo = currentBookPO;
    }

    @Override
    public void start() {
        mTextbookModel = new TextbookModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
        mUnits = new ArrayList<>();
    }

    @Override
    public void loadAllSorts() {
        // A failed load leaves mSorts null, so the next call requests the sorts again instead of
        // reusing an empty result.
        if(mSorts == null){
            mTextbookModel.getSortData(new OnResponseListener<List<TextbookSortPO>>() {
                @Override
                public void onResponse(List<TextbookSortPO> data) {
                    mSorts = data;
                    mView.showAllSorts(mSorts);
                }

                @Override
                public void onError(ResponseError error) {
                    mView.showMessage(error.getMessage());
                }
            });
        }else{
            mView.showAllSorts(mSorts);
        }
    }

    @Override
    public void setSelectSort(int position) {
        // position must index the list last passed to showAllSorts; the whole sort object is kept,
        // not just its id.
        mSelectSort = mSorts.get(position);
    }

    @Override
    public TextbookSortPO getSelectSort() {
        return this.mSelectSort;
    }

    @Override
    public void createBook() {
        String name = mView.getBookName();
        String desc = mView.getBookDesc();

        // The name must be non-empty and a sort chosen; the description is not checked and may be
        // empty.
        if(TextUtils.isEmpty(name)){
            mView.showMessage("请将信息填写完整");
            return;
        }else if(mSelectSort == null){
            mView.showMessage("请选择一个分类");
            return;
        }

        final BookAddPO newBook = new BookAddPO();
        newBook.setName(name);
        newBook.setBookDesc(desc);
        newBook.setBooktypeId(mSelectSort.getId());
        // The local user is read again for each field, so the ids and password sent come from the
        // stored user at the time of this call.
        newBook.setCreateUserId(mUserModel.getUserFromLocal().getId());

        AddBookParam param = new AddBookParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.book = newBook;

        mTextbookModel.addBook(param, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer data) {
                // The Integer is taken as the new book id; null, 0 or a negative value counts as
                // failure. On success the local BookPO is built from the values just sent plus
                // that id, so cover image and price are whatever BookAddPO holds, since this
                // method never sets them.
                if(data != null && data > 0){
                    mCurrentBookPo = new BookPO(data,newBook.getName(),
                            newBook.getBookDesc(),newBook.getCoverImage(),
                            newBook.getBooktypeId(),newBook.getPrice());

                    mView.createResult(true);
                }else{
                    mView.showMessage("添加失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public BookPO getBook(){
        return this.mCurrentBookPo;
    }

    @Override
    public void updateBook() {
        String name = mView.getBookName();
        String desc = mView.getBookDesc();

        if(TextUtils.isEmpty(name)){
            mView.showMessage("请将信息填写完整");
            return;
        }else if(mSelectSort == null){
            mView.showMessage("请选择一个分类");
            return;
        }else if(name.equals(mCurrentBookPo.getName()) && desc.equals(mCurrentBookPo.getBookDesc()) && mSelectSort.getId() == mCurrentBookPo.getBookTypeId()){
            mView.showMessage("书本信息没有变动，无需保存");
            return;
        }

        BookAddPO po = new BookAddPO();
        po.setId(mCurrentBookPo.getId());
        po.setName(name);
        po.setBookDesc(desc);
        po.setBooktypeId(mSelectSort.getId());
        po.setCreateUserId(mUserModel.getUserFromLocal().getId());

        UpdateBookParam param = new UpdateBookParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.book = po;

        mTextbookModel.updateBook(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                // The cached book is changed only after the server returns true, so a refusal or
                // error keeps the old values for the next unchanged check.
                if(data != null && data){
                    mCurrentBookPo.setName(name);
                    mCurrentBookPo.setBookDesc(desc);
                    mCurrentBookPo.setBookTypeId(po.getBooktypeId());
                    mView.updateBookSuccess();
                }else{
                    mView.showMessage("修改失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void addUnit(String name, String desc) {
        // Only the name is required; the new unit is attached to mCurrentBookPo, so a book must
        // already exist.
        if(TextUtils.isEmpty(name)){
            mView.showMessage("请输入单元名称");
            return;
        }

        final BookUnitAddPO unitAddPO = new BookUnitAddPO();
        unitAddPO.setBookId(mCurrentBookPo.getId());
        unitAddPO.setCreateUserId(mUserModel.getUserFromLocal().getId());
        unitAddPO.setName(name);
        unitAddPO.setUnitDesc(desc);

        AddBookUnitParam param = new AddBookUnitParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.unit = unitAddPO;

        mTextbookModel.addBookUnit(param, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer data) {
                // A positive Integer is the new unit's id; the local copy is built from the values
                // sent, leaves wordCount at 0 and is appended to mUnits before the view is told.
                if(data != null && data > 0) {
                    BookUnitPO po = new BookUnitPO();
                    po.setId(data);
                    po.setBookId(unitAddPO.getBookId());
                    po.setName(unitAddPO.getName());
                    po.setUnitDesc(unitAddPO.getUnitDesc());

                    mUnits.add(po);

                    mView.addUnitResult(po);
                }else{
                    mView.showMessage("添加失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                // Unlike the other error handlers, this one shows a fixed message rather than the
                // error's own text.
                mView.showMessage("添加单元失败");
            }
        });
    }

    @Override
    public BookUnitPO getUnitByPosition(int position){
        return mUnits.get(position);
    }

    @Override
    public void reloadUnit(int unitId) {
        mTextbookModel.getBookUnitByUnitID(unitId, new OnResponseListener<BookUnitPO>() {
            @Override
            public void onResponse(BookUnitPO data) {
                if(data != null){
                    // indexOf uses BookUnitPO.equals, which compares ids only, so the fresh copy
                    // replaces the cached unit with the same id. A unit not in the list is still
                    // shown but not cached, and a null result is ignored.
                    int index = mUnits.indexOf(data);
                    if(index >= 0){
                        mUnits.set(index,data);
                    }
                    mView.showReloadUnit(data);
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    public BookUnitPO getUnitById(int id){
        // Linear scan by id; returns null when no unit matches or when mUnits is null, for example
        // after loadBookUnit received null.
        if(mUnits != null){
            for (BookUnitPO po:mUnits){
                if(po.getId() == id){
                    return po;
                }
            }
        }
        return null;
    }

    @Override
    public void updateUnit(final int index,final int unitId,final String name, final String desc) {
        // The cached unit is found by id, while index is only passed back to the view, so both
        // must refer to the same row.
        final BookUnitPO unit = getUnitById(unitId);

        BookUnitUpdate update = new BookUnitUpdate();
        update.setId(unitId);
        update.setName(name);
        update.setUnitDesc(desc);

        UpdateBookUnitParam param = new UpdateBookUnitParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.unit = update;

        mTextbookModel.updateBookUnit(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                // The cached object is edited in place after success, so the view gets a VO with
                // the new name and the unit's existing word count.
                if(data != null && data){
                    unit.setName(name);
                    unit.setUnitDesc(desc);
                    mView.showUpdateUnitResult(index,unit.toVO());
                }else{
                    mView.showMessage("修改失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void deleteUnit(final int index,final int unitId) {
        // The unit is looked up by position, but the request sends unitId, so callers must pass
        // both for the same unit. Removal later goes through equals, so it drops the first cached
        // unit with that id.
        final BookUnitPO unitPO = getUnitByPosition(index);

        DeleteBookUnitParam param = new DeleteBookUnitParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.unitId = unitId;

        mTextbookModel.deleteBookUnit(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if(data != null && data){
                    mUnits.remove(unitPO);
                    mView.showDeleteUnitResult(index);
                }else{
                    mView.showMessage("删除失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void loadBookUnit() {
        mTextbookModel.getBookUnitByBookID(mCurrentBookPo.getId(), new OnResponseListener<List<BookUnitPO>>() {
            @Override
            public void onResponse(List<BookUnitPO> data) {
                // The server's list replaces mUnits outright, so positions taken from any earlier
                // list no longer apply and units added or edited locally are superseded.
                mUnits = data;
                mView.showBookUnit(new POToVOUtil<BookUnitVO,BookUnitPO>().toVOs(mUnits));
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

}

/*
 * Creating or changing a private book and its units (AddNewBookActivity and AddBookPresenter).
 */
package com.alteria.amusewords.module.textbook.contract;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

import java.util.List;

public interface AddBookContract {

    /**
     * The View supplies input as well as showing results: the presenter reads the book's name and
     * description from it through getBookName and getBookDesc.
     */
    interface View {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void showAllSorts(List<TextbookSortPO> allSorts);

        String getBookName();

        String getBookDesc();

        void createResult(boolean result);

        void updateBookSuccess();

        void addUnitResult(BookUnitPO bookUnit);

        /**
         * The unit update and delete results carry the list position, so the view can change or
         * remove one row without reloading every unit.
         */
        void showUpdateUnitResult(int position, BookUnitVO unit);

        void showDeleteUnitResult(int position);

        void showBookUnit(List<BookUnitVO> units);

        void showReloadUnit(BookUnitPO unit);
    }

    interface Presenter {
        void start();

        void loadAllSorts();

        /**
         * The position indexes the list handed to showAllSorts, and getSelectSort returns the sort
         * chosen that way.
         */
        void setSelectSort(int position);

        TextbookSortPO getSelectSort();

        void createBook();

        BookPO getBook();

        void updateBook();

        void addUnit(String name, String desc);

        BookUnitPO getUnitByPosition(int position);

        void reloadUnit(int unitId);

        /**
         * updateUnit and deleteUnit take both a list index and a unit id; the index matches the
         * position that showUpdateUnitResult and showDeleteUnitResult take.
         */
        void updateUnit(int index, int unitId, String name, String desc);

        void deleteUnit(int index, int unitId);

        void loadBookUnit();
    }
}

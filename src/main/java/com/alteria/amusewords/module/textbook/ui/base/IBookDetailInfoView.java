/*
 * The book detail's content (BookDetailFragment): the book's information, cover and units.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.List;

public interface IBookDetailInfoView {
    void showBookCover(Bitmap bitmap);

    void showBookInfo(BookVO vo);

    void showBookUnit(List<BookUnitVO> list);

    Context getContextFromView();

    void showMessage(CharSequence text);
}

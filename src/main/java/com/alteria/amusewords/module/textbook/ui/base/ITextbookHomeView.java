/*
 * The textbook tab as its presenter sees it: it shows the categories.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

import java.util.List;

public interface ITextbookHomeView {
    void showSortListData(List<TextbookSortVO> sortVOs);
}

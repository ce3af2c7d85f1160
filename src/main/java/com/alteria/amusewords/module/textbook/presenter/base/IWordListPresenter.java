/*
 * The presenter of a unit's word list: its title and the pages of its words.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

public interface IWordListPresenter {
    void setTitle();

    void loadWords();

    void openWordDetail();
}

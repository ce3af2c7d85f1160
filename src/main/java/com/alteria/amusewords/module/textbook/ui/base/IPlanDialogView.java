/*
 * The study plan dialog as PlanDialogPresenter sees it: days to finish the book, words a day, their
 * ranges and errors, and the plan's summary.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.content.Context;
import android.text.SpannableString;

public interface IPlanDialogView {
    void setDay(int day);

    int getDay();

    void showDayHint(int minDay, int maxDay);

    void showSetDayErrorInfo(String errorInfo);

    void setDayCount(int dayCount);

    int getDayCount();

    void showDayCountHint(int minCount, int maxCount);

    void showSetDayCountErrorInfo(String errorInfo);

    void setHintInfo(SpannableString content);

    Context getContextFromView();

    void showMessage(CharSequence text);
}

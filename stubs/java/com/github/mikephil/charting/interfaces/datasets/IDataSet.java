/*
 * Stand-in for the chart library's data set interface, which no registry serves: what a chart
 * reads from a set of entries.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour of the index-th bar or stack slot; the colours repeat. */
    int getColor(int index);

    IValueFormatter getValueFormatter();

    void setValueTextSize(float size);

    void setValueTypeface(Typeface typeface);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}

/*
 * Stand-in for the chart library's axis, which no registry serves. The chart hands it the range
 * of its data; it spans that range (a set minimum stays), picks about labelCount evenly spaced
 * values to mark (never closer than the granularity, when one is set) and asks the formatter it
 * was given for their labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mAxisValueFormatter;
    private boolean mDrawGridLines = true;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawLimitLinesBehindData;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    protected boolean mCustomAxisMin;

    public float mAxisMinimum;
    public float mAxisMaximum;
    /** The values the axis marks, mEntryCount of them. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        mDrawGridLines = drawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        mDrawLimitLinesBehindData = behind;
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Spans the data's range and picks the values to mark. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = Math.max(dataMax, min);
        if (max - min == 0) {
            max = min + 1;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;

        // a step of 1, 2 or 5 times a power of ten
        double raw = (max - min) / (double) mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw <= magnitude ? magnitude
                : raw <= 2 * magnitude ? 2 * magnitude : raw <= 5 * magnitude ? 5 * magnitude : 10 * magnitude;
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        double first = Math.ceil(min / step) * step;
        mEntryCount = (int) Math.floor((max - first) / step + 1e-6) + 1;
        mEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mEntries[i] = (float) (first + i * step);
        }
    }

    /** The label of the index-th marked value, as the formatter writes it. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return mAxisValueFormatter == null ? String.valueOf(mEntries[index])
                : mAxisValueFormatter.getFormattedValue(mEntries[index], this);
    }
}

/*
 * Stand-in for the chart library's y axis, which no registry serves: an axis that leaves a share
 * of its range free above the highest value.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private float mSpaceTop = 10f;

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }

    /** Percent of the range left free above the highest value. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        super.calculate(dataMin, dataMax + Math.abs(dataMax - min) * mSpaceTop / 100f);
    }
}

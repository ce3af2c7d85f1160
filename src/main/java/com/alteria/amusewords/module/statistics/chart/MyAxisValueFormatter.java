/*
 * Formats Y-axis values as plain whole numbers by converting the float to a long.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Y轴坐标格式化
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The conversion truncates without rounding, so 4.8 is shown as "4".
        return Float.valueOf(value).longValue() + "";
    }
}

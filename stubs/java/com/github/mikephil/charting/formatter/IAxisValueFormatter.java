/*
 * Stand-in for the chart library's axis label formatter (3.0.x shape), which no registry serves:
 * an axis asks it for the label of each value it marks.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}

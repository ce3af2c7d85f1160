/*
 * Labels the x axis with an MM_DD date. The axis value is treated as a day index in a window of
 * count days that ends today.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;

import java.util.Date;

/**
 * 日期坐标轴分割包装
 */
public class DayAxisValueFormatter implements IAxisValueFormatter
{

    private int count;

    public DayAxisValueFormatter(int count){
        this.count = count;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Date date = new Date();
        // With count 7, value 6 gives an offset of 0 (today) and value 0 gives -6. A fraction is
        // cut off by the int cast, so 2.5 gives the same date as 3.
        Date thatDay =   DateUtil.addDay(date, -(int)(this.count - value) + 1);
        return DateUtil.DateToString(thatDay, DateStyle.MM_DD);
    }
}

/*
 * Formats the value labels drawn on chart entries as whole numbers. It ignores the entry, the data
 * set index and the view port handler it is given.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Data格式化类
 */
public class MyValueFormatter implements IValueFormatter
{

    /** Data显示方式
     *
     * @param value 当前值
     * @param entry 当前值对应的Entry对象 (data --> point)
     * @param dataSetIndex 当前数据集合 (data --> dataset)
     * @param viewPortHandler 当前视图管理器操作对象 (data --> dataset[set1, set2, set3....])
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler) {
        // Conversion to long truncates toward zero, so 12.7 shows as "12" and -0.5 shows as "0".
        return Float.valueOf(value).longValue() + "";
    }
}

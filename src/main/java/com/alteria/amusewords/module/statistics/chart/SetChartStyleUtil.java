package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 统一设置图表样式
 */
public class SetChartStyleUtil {

    /**
     * 柱状图的样式设置
     */
    public static void setBarChartStyle(BarChart barChart) {
    }
}

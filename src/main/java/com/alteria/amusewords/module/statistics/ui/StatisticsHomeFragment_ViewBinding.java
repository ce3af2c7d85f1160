/*
 * Connects StatisticsHomeFragment to its three chart views. The constructor looks up each view by
 * id in source and stores it in the matching fragment field, and unbind clears those fields and
 * the stored target.
 */
package com.alteria.amusewords.module.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.alteria.amusewords.R;

public class StatisticsHomeFragment_ViewBinding implements Unbinder {
  private StatisticsHomeFragment target;

  @UiThread
  public StatisticsHomeFragment_ViewBinding(StatisticsHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing from
    // source or the view is not of the given class.
    target.mStudyCountChart = Utils.findRequiredViewAsType(source, R.id.study_count_chart, "field 'mStudyCountChart'", BarChart.class);
    target.mWordCountChart = Utils.findRequiredViewAsType(source, R.id.study_word_count_chart, "field 'mWordCountChart'", BarChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.study_word_time_chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsHomeFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudyCountChart = null;
    target.mWordCountChart = null;
    target.mChart = null;
  }
}

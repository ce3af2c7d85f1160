/*
 * Shows the last seven days of study as three charts: a stacked bar chart of new and review words,
 * a line chart of minutes spent, and a bar chart of how many logs each day has. The charts are
 * styled once, when the cached root view is first inflated and bound. Each time the view is
 * created, a new StatisticsHomePresenter starts, loads the logs and calls the three show methods
 * with one StudyLogOnDay per day. The shared mDayCount keeps the presenter's day indices and the
 * x-axis date labels in step.
 */
package com.alteria.amusewords.module.statistics.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;
import com.alteria.amusewords.module.statistics.chart.DayAxisValueFormatter;
import com.alteria.amusewords.module.statistics.chart.MyAxisValueFormatter;
import com.alteria.amusewords.module.statistics.chart.MyValueFormatter;
import com.alteria.amusewords.module.statistics.contract.StatisticsHomeContract;
import com.alteria.amusewords.module.statistics.presenter.StatisticsHomePresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计页面
 */
public class StatisticsHomeFragment extends BaseNavigationFragment
        implements StatisticsHomeContract.View {

    // 显示最近几天的数据
    private final static int mDayCount = 7;

    /**
     * Set in onViewCreated. setPresenter can replace it, but the next onViewCreated creates a new
     * one.
     */
    private StatisticsHomeContract.Presenter mPresenter;

    /**
     * Shared by all three charts. They are built in the constructor so they exist before initView
     * configures the axes.
     */
    IAxisValueFormatter xDayAxisFormatter;
    IAxisValueFormatter mCountAxisValueFormatter;
    IValueFormatter mValueFormatter;

    /**
     * These three chart fields are filled by ButterKnife.bind in initView and must be bound before
     * any init or show method uses them.
     */
    @BindView(R.id.study_word_time_chart)
    protected LineChart mChart;
    @BindView(R.id.study_count_chart)
    protected BarChart mStudyCountChart;
    @BindView(R.id.study_word_count_chart)
    protected BarChart mWordCountChart;
    protected Typeface mTfLight;

    public StatisticsHomeFragment() {
        // Gets the same day count the presenter uses, so x value i maps to the date of the
        // presenter's bucket i.
        xDayAxisFormatter = new DayAxisValueFormatter(mDayCount);
        mCountAxisValueFormatter = new MyAxisValueFormatter();
        mValueFormatter = new MyValueFormatter();
    }

    public static StatisticsHomeFragment newInstance() {
        return new StatisticsHomeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and the charts are styled only once. When the view is created
        // again, the cached view is returned and the styling is not reapplied.
        if (getRootView() == null) {
            View view = inflater.inflate(R.layout.fragment_statistics_home, container, false);
            setRootView(view);
            initView(getRootView());
        }
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created and started on every view creation, so the logs are requested
        // again and the charts are refreshed each time.
        mPresenter = new StatisticsHomePresenter(this, mDayCount);
        mPresenter.start();
    }

    private void initView(View view) {
        // Binding must come first because the three init methods below dereference the bound chart
        // fields.
        ButterKnife.bind(this, view);

        // 学习单词数量统计
        initStudyWordCount();
        // 学习次数统计
        initStudyCount();
        // 学习时间统计
        initStudyTimeCount();
    }

    @Override
    public Context getContextFromView() {
        return mContext;
    }

    @Override
    public void showMessage(CharSequence msg) {
        ToastUtil.showToast(getContextFromView(), msg);
    }

    @Override
    public void setPresenter(StatisticsHomeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 学习单词数量统计
     */
    private void initStudyWordCount() {
        mWordCountChart.getDescription().setEnabled(false);
        mWordCountChart.setMaxVisibleValueCount(40);
        mWordCountChart.setPinchZoom(true);
        mWordCountChart.setDrawGridBackground(false);
        mWordCountChart.setDrawBarShadow(false);
        mWordCountChart.setDrawValueAboveBar(true);
        mWordCountChart.setHighlightFullBarEnabled(false);

        // The left axis starts at 0 so bars rise from the baseline, and MyAxisValueFormatter shows
        // its labels as whole numbers. The right axis is hidden.
        YAxis leftAxis = mWordCountChart.getAxisLeft();
        leftAxis.setValueFormatter(mCountAxisValueFormatter);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mWordCountChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xLabels = mWordCountChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTypeface(mTfLight);
        xLabels.setDrawGridLines(true);

        // Granularity 1 with 7 labels puts one label on each whole day index from 0 to 6. A
        // fractional value would be truncated in DayAxisValueFormatter and repeat a neighbouring
        // date.
        xLabels.setGranularity(1f);
        xLabels.setLabelCount(mDayCount);
        xLabels.setValueFormatter(xDayAxisFormatter);

        Legend l = mWordCountChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
    }

    /**
     * Returns one colour per stack slot. Entries in showStudyWordCountData carry two values, new
     * words then review words, so slots 0 and 1 take the first two MATERIAL_COLORS. Changing the
     * stack size means changing both places together.
     */
    private int[] getColors() {
        int stacksize = 2;

        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorTemplate.MATERIAL_COLORS[i];
        }
        return colors;
    }

    @Override
    public void showStudyWordCountData(List<StudyLogOnDay> studyLogOnDays) {
        // Each day becomes one stacked bar at x = index, with the new-word count below and the
        // review count above. A day with 12 new and 5 review words draws a bar of 17, split 12 and
        // 5.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < studyLogOnDays.size(); i++) {
            StudyLogOnDay studyLogOnDay = studyLogOnDays.get(i);
            values.add(new BarEntry(studyLogOnDay.getIndex(),
                    new float[] { studyLogOnDay.getNewStudyWordCount(),
                            studyLogOnDay.getReviewStudyWordCount()}));
        }


        BarDataSet set1;
        // On a repeat call the existing data set is updated in place. Both the data and the chart
        // must be notified so the axis ranges are recalculated before redrawing. Styling set in
        // the else branch is kept from the first call.
        if (mWordCountChart.getData() != null && mWordCountChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mWordCountChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mWordCountChart.getData().notifyDataChanged();
            mWordCountChart.notifyDataSetChanged();

        } else {

            // The stack labels must stay in the same order as the two values in each entry and the
            // two colours from getColors.
            set1 = new BarDataSet(values, "近7天单词学习量");
            set1.setDrawIcons(false);
            set1.setColors(getColors());
            set1.setStackLabels(new String[]{"新学单词", "复习单词"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // A width of 0.5 in x units leaves a gap of half a day between neighbouring bars.
            data.setBarWidth(0.5f);

            mWordCountChart.setData(data);
        }
        // setFitBars pads the x range by half a bar width so the first and last bars are not cut
        // off at the chart edges.
        mWordCountChart.setFitBars(true);
        mWordCountChart.invalidate();
    }

    /**
     * 学习时间统计
     */
    private void initStudyTimeCount() {
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        mChart.setPinchZoom(true);
        LimitLine ll = new LimitLine(10f, "Index 10");
        ll.setLineWidth(4f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(mTfLight);
        // 是否绘制网格线
        xAxis.setDrawGridLines(true);
        // As on the word-count chart, granularity 1 and 7 labels keep one date label per day
        // index.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(mDayCount);
        xAxis.setValueFormatter(xDayAxisFormatter);

        // The minutes axis starts at 0 with whole-number labels, matching the truncated minutes
        // from getStudyWordTime.
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(mCountAxisValueFormatter);
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // 限制线绘制在数据之后
        leftAxis.setDrawLimitLinesBehindData(true);
        mChart.getAxisRight().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    @Override
    public void showStudyWordTimeData(List<StudyLogOnDay> studyLogOnDays) {

        // One point per day at x = index and y = whole minutes from getStudyWordTime, so a day
        // with under a minute of use plots as 0.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < studyLogOnDays.size(); i++) {
            StudyLogOnDay studyLogOnDay = studyLogOnDays.get(i);
            values.add(new Entry(studyLogOnDay.getIndex(),
                    studyLogOnDay.getStudyWordTime()));
        }

        LineDataSet set1;

        // Follows the same reuse rule as the word-count chart: later calls only swap the entries
        // and keep the dashed black styling built on the first call.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet)mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "一天中学习单词所花时间（分钟）");

            set1.setDrawIcons(false);

            // dashed line
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueFormatter(mValueFormatter);

            if (Utils.getSDKInt() >= 18) {
                set1.setFillColor(Color.BLACK);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
        mChart.invalidate();
    }

    /**
     * 初始化学习次数表格
     */
    private void initStudyCount() {
        mStudyCountChart.setDrawBarShadow(false);
        mStudyCountChart.setDrawValueAboveBar(true);

        mStudyCountChart.getDescription().setEnabled(false);

        mStudyCountChart.setPinchZoom(true);

        mStudyCountChart.setDrawGridBackground(false);


        XAxis xAxis = mStudyCountChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(true);
        // As on the word-count chart, granularity 1 keeps the date labels on whole day indexes.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xDayAxisFormatter);

        YAxis leftAxis = mStudyCountChart.getAxisLeft();
        leftAxis.setValueFormatter(mCountAxisValueFormatter);
        leftAxis.setTypeface(mTfLight);
        leftAxis.setAxisMinimum(0f);
        // setSpaceTop(15) leaves 15 percent of the range free above the tallest bar, so its value
        // label, drawn above the bar, still fits.
        leftAxis.setSpaceTop(15);

        YAxis rightAxis = mStudyCountChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mStudyCountChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    @Override
    public void showStudyCountData(List<StudyLogOnDay> studyLogOnDays) {

        // One bar per day at x = index, with a height equal to the number of logs that day: three
        // study sessions give a bar of 3.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < studyLogOnDays.size(); i++) {
            StudyLogOnDay studyLogOnDay = studyLogOnDays.get(i);
            values.add(new BarEntry(studyLogOnDay.getIndex(),
                    studyLogOnDay.getStudyCount()));
        }
        BarDataSet set1;

        // Later calls replace only the entries of the existing set. Colours, value formatter, text
        // size and bar width from the first call remain.
        if (mStudyCountChart.getData() != null &&
                mStudyCountChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mStudyCountChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mStudyCountChart.getData().notifyDataChanged();
            mStudyCountChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "每天学习单词的次数");
            set1.setDrawIcons(false);
            // Passing the whole MATERIAL_COLORS array makes the set cycle through its colours bar
            // by bar.
            set1.setColors(ColorTemplate.MATERIAL_COLORS);
            set1.setValueFormatter(mValueFormatter);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.5f);
            mStudyCountChart.setData(data);
        }
        // As on the word-count chart, the first and last bars are not cut off at the edges.
        mStudyCountChart.setFitBars(true);
        mStudyCountChart.invalidate();
    }
}

/*
 * The statistics tab of NavigationActivity against the in-process stand-in server: study sessions
 * saved through StudyAPI.saveStudyWords on two days, then the tab's three charts hold each day's
 * new and review words, minutes and sessions, and the x axis labels each day with its date.
 */
package com.alteria.amusewords.module.statistics.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.po.StudyWordPO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.GsonUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/**
 * Every test saves sessions through the real StudyAPI before the activity is built, so the charts
 * load whatever the rule's store holds at that moment. The three chart fields are set by openTab
 * and read by assertDay, so openTab must run first.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsHomeFragmentTest {
    /**
     * JUnit builds a new test object for each method, so each test gets its own ServerRule
     * instance; the tests also edit its store directly through server.store().
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Stacked bar chart: each entry's y values are {new words, review words}.
     */
    private BarChart words;
    /**
     * Study minutes per day, one entry per day.
     */
    private LineChart minutes;
    /**
     * Sessions per day; openTab polls this chart's data to know that loading is done.
     */
    private BarChart sessions;

    /** A session saved as StudyWordPresenter saves it: new words are made by the app, review words came from the server. */
    private void study(int userId, int newWords, int reviewWords, long useTime) {
        // One WordStudyInfo per word. Indices below newWords use the (study book, word)
        // constructor and the rest wrap a StudyWordPO; for example, study(1, 0, 2, 61000) builds
        // two review infos for word ids 0 and 1.
        List<WordStudyInfo> infos = new ArrayList<>();
        for (int i = 0; i < newWords + reviewWords; i++) {
            infos.add(i < newWords ? new WordStudyInfo(3, i) : new WordStudyInfo(new StudyWordPO(3, i)));
        }
        // A one-element array lets the anonymous listener write the result; null means no reply
        // has come yet.
        final Boolean[] saved = {null};
        new StudyAPI(RuntimeEnvironment.getApplication()).saveStudyWords(userId, 0, useTime, infos,
                new OnResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean ok) {
                        saved[0] = ok;
                    }

                    @Override
                    public void onError(ResponseError error) {
                        // An error stores false rather than leaving null, so the wait ends and the
                        // assertion below fails at once instead of waiting on forever.
                        saved[0] = false;
                    }
                });
        ServerRule.waitFor(() -> saved[0] != null);
        assertEquals(true, saved[0]);
    }

    private NavigationActivity openTab() {
        // The user must be stored locally before the activity is built, because the tab loads
        // statistics for the signed-in user, id 1.
        User user = GsonUtil.instance().fromJson("{\"id\":1,\"loginName\":\"xiaoming\",\"password\":\"xm123456\"}", User.class);
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(user);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Position 2 is the statistics tab.
        selectTab(activity, 2);
        words = activity.findViewById(R.id.study_word_count_chart);
        minutes = activity.findViewById(R.id.study_word_time_chart);
        sessions = activity.findViewById(R.id.study_count_chart);
        // Only the sessions chart is polled; the callers then read the other two charts straight
        // away.
        ServerRule.waitFor(() -> sessions.getData() != null);
        return activity;
    }

    private static void selectTab(NavigationActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Idling the main looper runs the posted tab change and fragment work before any chart
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Day i of the window (0 six days ago, 6 today): {new, review} words, minutes, sessions, date label. */
    private void assertDay(int i, int newWords, int reviewWords, int minutesSpent, int sessionCount) {
        IBarDataSet wordSet = words.getData().getDataSetByIndex(0);
        BarEntry entry = wordSet.getEntryForIndex(i);
        // The x value equals the index: 0 is six days ago and 6 is today.
        assertEquals(i, entry.getX(), 0);
        assertArrayEquals(new float[]{newWords, reviewWords}, entry.getYVals(), 0);
        // Minutes are whole numbers. A 150000 ms session is 2.5 minutes and is expected as 2; 61 s
        // plus 30 s on one day is expected as 1.
        assertEquals(minutesSpent, minutes.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
        assertEquals(sessionCount, sessions.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
        // The label for index i is the month and day of today plus (i - 6) days. For i = 3 that is
        // three days ago.
        String date = DateUtil.DateToString(DateUtil.addDay(new Date(), i - 6), DateStyle.MM_DD);
        assertEquals(date, words.getXAxis().getFormattedLabel(i));
        assertEquals(date, minutes.getXAxis().getFormattedLabel(i));
    }

    @Test
    public void chartsShowEachDaysWordsMinutesAndSessions() {
        // three days ago: 3 new words in 2.5 minutes
        study(1, 3, 0, 150000);
        // The saved log's studyDatetime is moved three days back after the save, which puts that
        // session at index 6 - 3 = 3.
        server.store().list("studyLogs").get(0).getAsJsonObject()
                .add("studyDatetime", StubServer.GSON.toJsonTree(DateUtil.addDay(new Date(), -3)));
        // today: 2 reviewed in 61 s, then 1 new in 30 s
        study(1, 0, 2, 61000);
        study(1, 1, 0, 30000);

        openTab();

        // Seven labels, one for each day of the window.
        assertEquals(7, words.getXAxis().mEntryCount);
        assertEquals(7, words.getData().getDataSetByIndex(0).getEntryCount());
        assertDay(3, 3, 0, 2, 1);
        // Today: 1 new and 2 reviewed words, 91 s giving 1 minute, and 2 sessions.
        assertDay(6, 1, 2, 1, 2);
        // Days with no study are still present as zero entries.
        for (int i : new int[]{0, 1, 2, 4, 5}) {
            assertDay(i, 0, 0, 0, 0);
        }
    }

    @Test
    public void aWeekWithoutStudyShowsEmptyDays() {
        // another user's study is not this user's
        study(2, 4, 0, 120000);

        openTab();

        assertEquals(7, sessions.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < 7; i++) {
            assertDay(i, 0, 0, 0, 0);
        }
    }

    @Test
    public void theTabShowsAStudySavedAfterItFirstOpened() {
        NavigationActivity activity = openTab();
        assertDay(6, 0, 0, 0, 0);
        // Leaves the statistics tab before the study is saved, so that coming back to it has to
        // reload.
        selectTab(activity, 0);
        // 20 new words in 10 minutes, saved while the main screen stays open
        study(1, 20, 0, 600000);

        selectTab(activity, 2);
        // The reload is asynchronous, so the test waits for today's session count to reach 1.
        ServerRule.waitFor(() -> sessions.getData().getDataSetByIndex(0).getEntryForIndex(6).getY() == 1);
        // 600000 ms is 10 minutes, and the 20 words are all new.
        assertDay(6, 20, 0, 10, 1);
    }
}

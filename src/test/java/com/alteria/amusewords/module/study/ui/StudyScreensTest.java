/*
 * The study screens against the in-process stand-in server: the study tab of NavigationActivity,
 * new-word and review sessions in StudyActivity to their end, the complete screen, the history,
 * the settings, the plans and a plan's words by state. The user is xiaoming (id 1); a plan is made
 * by the server's own setStudyBook, as the textbook screens would make it.
 */
package com.alteria.amusewords.module.study.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.adapter.MyStudyBookRVAdapter;
import com.alteria.amusewords.module.study.adapter.WordStudyInfoListRVAdapter;
import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.ui.study.SpellCompleteFragment;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.utils.GsonUtil;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import stubserver.Params;
import stubserver.StubServer;
import stubserver.StudyService;

/**
 * Each test signs in user 1 from the server store and seeds data through server.store() or the
 * server's StudyService. It then drives the real activities under Robolectric, waits for network
 * replies with ServerRule.waitFor, and checks both the screens and the stored records.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest {
    /**
     * JUnit makes a new test object for every method, so each test gets a new rule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private Context context;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        // The local user is the record with id 1 from the store's "users" collection, so every
        // request the screens make carries that id.
        new UserModel(context).saveUserToLocal(GsonUtil.instance().fromJson(server.store().find("users", "id", "1"), User.class));
        // no pronunciation unless a test asks for it; the answer waits for the next button
        setting(R.string.sound_auto_play_key, false);
        setting(R.string.next_study_interval_right_key, "-1");
    }

    /**
     * Writes straight into the "study_setting" preferences file that the study screens read.
     * Booleans are stored as booleans and any other value is cast to String, so a value of another
     * type throws ClassCastException.
     */
    private void setting(int key, Object value) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("study_setting", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(context.getString(key), (Boolean) value);
        } else {
            editor.putString(context.getString(key), (String) value);
        }
        // commit writes synchronously, so the value is in place before any activity built after
        // this call reads it.
        editor.commit();
    }

    /** The server makes the book the user's current plan; returns the study book's id. */
    private String plan(int bookId, int everydayCount) {
        // Calls the server's setStudyBook handler directly rather than over HTTP, with a 30-day
        // plan, the given daily count and an empty body. The reply's data is the new study book's
        // id, returned as a String because the store is searched by string values. Calling plan(2,
        // 2) and then plan(4, 4) leaves book 4 current and book 2 paused, as the plan-switch test
        // expects.
        return String.valueOf(new StudyService().handle("setStudyBook", new Params("userId=1&bookId=" + bookId
                + "&planDay=30&everydayCount=" + everydayCount, null, new byte[0]), server.store()).data);
    }

    private List<JsonObject> studyWords(String studyBookId) {
        // Matches on the string form of the study book id, as plan returns it.
        return server.store().findAll("studyWords", "studyBookId", studyBookId);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one; if nothing was started, intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private NavigationActivity home() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The new-word counter stays empty until the server's task reply has been shown, so
        // waiting on it means the tab is loaded.
        ServerRule.waitFor(() -> text(home, R.id.task_new).length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, such as fragment transactions and
        // activity starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private StudyActivity startSession(NavigationActivity home, int button) {
        click(home, button);
        StudyActivity study = next(home, StudyActivity.class);
        // The session is ready only once the loading view is gone and a question fragment sits in
        // the container; either one alone is not enough.
        ServerRule.waitFor(() -> study.findViewById(R.id.progress).getVisibility() == View.GONE
                && study.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return study;
    }

    /** Answers with the correct button (or the right option), and the next button, until the session ends. */
    private void answerAll(StudyActivity study) {
        // Each word needs a correct click and then a next click. The bound of 60 stops a session
        // that never ends, and the final assertion then fails.
        for (int i = 0; i < 60 && !study.isFinishing(); i++) {
            if (study.findViewById(R.id.fab_next).getVisibility() == View.VISIBLE) {
                click(study, R.id.fab_next);
            } else {
                click(study, R.id.fab_correct);
                // A correct answer must swap the correct button for the next button; the following
                // turn of the loop depends on that state.
                assertEquals(View.VISIBLE, study.findViewById(R.id.fab_next).getVisibility());
                assertEquals(View.GONE, study.findViewById(R.id.fab_correct).getVisibility());
            }
        }
        assertTrue(study.isFinishing());
    }

    @Test
    public void newWordSessionFromTheHomeTabIsSavedAndTheTabCounts() {
        // Book 2 with two new words a day.
        String studyBookId = plan(2, 2);
        NavigationActivity home = home();
        assertEquals("今日新词 0 / 2", text(home, R.id.task_new));
        assertEquals("已打卡 0 天", text(home, R.id.punch_card_count));
        assertEquals("小学英语入门", text(home, R.id.book_name));
        // The daily sentence loads separately from the task counts, so it gets its own wait.
        ServerRule.waitFor(() -> text(home, R.id.sentence_content).length() > 0);

        StudyActivity study = startSession(home, R.id.start_new_study);
        assertEquals("0/1/2", text(study, R.id.word_index));
        answerAll(study);
        // The end of the session starts the complete screen.
        next(study, StudyCompleteActivity.class);

        // The punch card, both study words and the log arrive asynchronously, so all three are
        // awaited in one condition.
        ServerRule.waitFor(() -> server.store().list("punchCards").size() == 1 && studyWords(studyBookId).size() == 2
                && server.store().list("studyLogs").size() == 1);
        for (JsonObject word : studyWords(studyBookId)) {
            // Every word answered right from new reaches level 5 before the session ends.
            assertEquals(5, word.get("level").getAsInt());
            assertTrue(word.has("startDate"));
        }
        JsonObject log = server.store().list("studyLogs").get(0).getAsJsonObject();
        assertEquals(1, log.get("studyType").getAsInt());
        assertEquals(2, log.get("studyWordCount").getAsInt());
        ServerRule.waitFor(() -> server.store().find("users", "id", "1").get("experience").getAsInt() > 120);
        // the awards broadcast refreshes the stored user
        ServerRule.waitFor(() -> new UserModel(home).getUserFromLocal().getExperience() > 120);

        // the study broadcasts bring the new counts to the tab, and nothing is left to learn today
        ServerRule.waitFor(() -> text(home, R.id.task_new).equals("今日新词 2 / 2")
                && text(home, R.id.punch_card_count).equals("已打卡 1 天"));
        // Both new words for today are done, so the start button only shows a toast. The complete
        // screen's intent was already taken by next, so no started activity is left.
        click(home, R.id.start_new_study);
        assertEquals("今天新学单词任务已经完成", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void reviewOfWordsMadeDueAnswersTheirOptions() {
        String studyBookId = plan(4, 4);
        // The int product 100*24*3600 is 8,640,000, and multiplying by 1000L gives 8.64e9 ms as a
        // long, which is 100 days back.
        Date longAgo = new Date(System.currentTimeMillis() - 100 * 24 * 3600 * 1000L);
        // The first seeded word gets level 3 and the second level 12, because the level is changed
        // after the first loop turn.
        int level = 3;
        for (JsonObject bookWord : server.store().findAll("bookWords", "bookId", "4").subList(0, 2)) {
            JsonObject word = new JsonObject();
            word.addProperty("studyBookId", Integer.parseInt(studyBookId));
            word.add("wordId", bookWord.get("id"));
            word.add("startDate", StubServer.GSON.toJsonTree(longAgo));
            word.add("lastDate", StubServer.GSON.toJsonTree(longAgo));
            word.addProperty("level", level);
            // Both dates lie 100 days back, so both words are due and the tab shows two to review.
            server.store().add("studyWords", word);
            level = 12;
        }
        NavigationActivity home = home();
        assertEquals("待复习 2", text(home, R.id.task_review));

        StudyActivity study = startSession(home, R.id.start_review_study);
        // Each of the two words takes one answer and one next click, so eight steps are more than
        // enough.
        for (int i = 0; i < 8 && !study.isFinishing(); i++) {
            if (study.findViewById(R.id.fab_next).getVisibility() == View.VISIBLE) {
                click(study, R.id.fab_next);
                continue;
            }
            // level 3 asks for the English word among options, level 12 to spell it on the keyboard;
            // the hidden answer names the right one
            Fragment question = study.getSupportFragmentManager().findFragmentById(R.id.container);
            // The answer view holds the right answer's text even while it is hidden.
            String answer = ((TextView) question.getView().findViewById(R.id.answer)).getText().toString();
            if (question instanceof SpellCompleteFragment) {
                // The listener is fetched by calling getOnKeyboardActionListener through
                // reflection on the keyboard view.
                KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(
                        question.getView().findViewById(R.id.keyboard_view), "getOnKeyboardActionListener");
                // Types the answer plus an extra x, then deletes the x, so the spelling sent with
                // DONE equals the answer.
                for (char c : (answer + "x").toCharArray()) {
                    keys.onKey(c, null);
                }
                keys.onKey(Keyboard.KEYCODE_DELETE, null);
                keys.onKey(Keyboard.KEYCODE_DONE, null);
                assertEquals(View.VISIBLE, question.getView().findViewById(R.id.answer_layout).getVisibility());
                continue;
            }
            RecyclerView options = question.getView().findViewById(R.id.recycler_view);
            // Measuring and laying out the list by hand makes it create its rows; without this
            // getChildCount is 0 and no option could be clicked.
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            for (int o = 0; o < options.getChildCount(); o++) {
                View option = options.getChildAt(o);
                if (answer.equals(((TextView) option.findViewById(R.id.choice)).getText().toString())) {
                    option.performClick();
                }
            }
            assertEquals(View.VISIBLE, question.getView().findViewById(R.id.answer_layout).getVisibility());
        }
        assertTrue(study.isFinishing());
        ServerRule.waitFor(() -> server.store().list("studyLogs").size() == 1);
        // One right answer each raises level 3 to 4 and level 12 to 13.
        assertEquals(4, studyWords(studyBookId).get(0).get("level").getAsInt());
        assertEquals(13, studyWords(studyBookId).get(1).get("level").getAsInt());
        assertEquals(2, server.store().list("studyLogs").get(0).getAsJsonObject().get("studyType").getAsInt());
        ServerRule.waitFor(() -> text(home, R.id.task_review).equals("待复习 0"));
        // A review session adds no punch card.
        assertEquals(0, server.store().list("punchCards").size());
    }

    @Test
    public void nothingToReviewAndNoBook() {
        NavigationActivity noBook = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // With no plan, the not_study_book view is shown, and starting new study only gives a
        // toast.
        ServerRule.waitFor(() -> noBook.findViewById(R.id.not_study_book).getVisibility() == View.VISIBLE);
        click(noBook, R.id.start_new_study);
        assertEquals("没有获取到学习任务信息", ShadowToast.getTextOfLatestToast());

        // A plan with no studied words yet, so review has nothing due.
        plan(2, 2);
        NavigationActivity home = home();
        click(home, R.id.start_review_study);
        assertEquals("当前没有单词需要复习", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void starIgnoreAndSkipEndTheSession() {
        String studyBookId = plan(2, 2);
        StudyActivity study = startSession(home(), R.id.start_new_study);
        ((FloatingActionMenu) study.findViewById(R.id.fab_more)).open(false);
        click(study, R.id.fab_star);
        // The first word is starred and ignored; the session stays open because the second word is
        // still to come.
        click(study, R.id.fab_ignore);
        assertFalse(study.isFinishing());
        // Skipping the last word ends the two-word session.
        click(study, R.id.fab_skip);
        assertTrue(study.isFinishing());

        ServerRule.waitFor(() -> studyWords(studyBookId).size() == 2);
        // The one ignored record is also the starred one, and exactly one record is not ignored.
        JsonObject ignored = server.store().find("studyWords", "isIgnore", "true");
        assertTrue(ignored.get("isStar").getAsBoolean());
        assertEquals(1, server.store().findAll("studyWords", "isIgnore", "false").size());
        // neither word was started: the skipped one is new again, the ignored one is not
        assertEquals("今日新词 0 / 2", text(home(), R.id.task_new));
    }

    @Test
    public void leavingMidSessionSavesTheWordsAnswered() {
        String studyBookId = plan(2, 2);
        StudyActivity study = startSession(home(), R.id.start_new_study);
        // One right answer on the first word before leaving.
        click(study, R.id.fab_correct);
        // The toolbar's up button asks for confirmation; the positive button of that dialog ends
        // the session.
        shadowOf(study).clickMenuItem(android.R.id.home);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(study.isFinishing());
        ServerRule.waitFor(() -> studyWords(studyBookId).size() == 1 && server.store().list("studyLogs").size() == 1);
        // Only the answered word is stored, at level 1 after one right answer, and leaving early
        // adds no punch card.
        assertEquals(1, studyWords(studyBookId).get(0).get("level").getAsInt());
        assertEquals(0, server.store().list("punchCards").size());
    }

    @Test
    public void settingsChangeTheNextWordIntervalAndTheVoice() {
        plan(2, 2);
        // Builds the settings screen on its own; the study session started later reads the values
        // it saves.
        StudySettingActivity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        ListPreference right = (ListPreference) fragment.findPreference(settings.getString(R.string.next_study_interval_right_key));
        // The summary shows the "-1" value set in signIn, which waits for the next button.
        assertEquals("点“下一个”", right.getSummary().toString());
        // Setting values on the ListPreference objects saves them as a user's choice in the list
        // would.
        right.setValue("0");
        ((ListPreference) fragment.findPreference(settings.getString(R.string.sound_type_key))).setValue("1");

        List<DataSource> played = new ArrayList<>();
        // Records each data source the media player is given and gives each one a 500 ms duration,
        // so played.get(0) is the first URL the sound button asked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        StudyActivity study = startSession(home(), R.id.start_new_study);
        Fragment first = study.getSupportFragmentManager().findFragmentById(R.id.container);
        String word = ((TextView) first.getView().findViewById(R.id.question)).getText().toString();
        first.getView().findViewById(R.id.sound_circle_button).performClick();
        // The test expects the English pronunciation URL for the shown question word.
        assertEquals(DataSource.toDataSource(ServerConfig.getPronounceUrl(word, PronounceType.EN)), played.get(0));

        click(study, R.id.fab_correct);
        // With interval "0" the next button stays hidden, and the following word replaces the
        // first without a click; the wait polls until a different fragment is in the container.
        assertEquals(View.GONE, study.findViewById(R.id.fab_next).getVisibility());
        ServerRule.waitFor(() -> study.getSupportFragmentManager().findFragmentById(R.id.container) != first);
        // The middle figure moves from 1 to 2 as the second word comes up.
        assertEquals("0/2/2", text(study, R.id.word_index));
    }

    @Test
    public void historyShowsTheDaysAndTheirSessions() {
        // The history is first opened from the complete screen while no logs exist.
        Activity complete = Robolectric.buildActivity(StudyCompleteActivity.class).setup().get();
        click(complete, R.id.look_study_history);
        StudyHistoryActivity empty = next(complete, StudyHistoryActivity.class);
        RecyclerView list = empty.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> list.getAdapter() != null);
        // With no logs there are no day tabs, and the list holds a single placeholder row (view
        // type 0) that shows the no-record text.
        assertEquals(0, ((TabLayout) empty.findViewById(R.id.days)).getTabCount());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("这一天没有学习记录", ((TextView) list.getAdapter().createViewHolder(list, 0).itemView).getText().toString());

        String studyBookId = plan(2, 2);
        long day = 24 * 3600 * 1000L;
        // Three logs: one from a day ago of type 1 (new words), and two from today of type 2. Each
        // has 3 words and a use time of 65000 ms.
        for (long ago : new long[]{day, 0, 0}) {
            JsonObject log = new JsonObject();
            log.addProperty("userId", 1);
            log.addProperty("studyBookId", Integer.parseInt(studyBookId));
            log.addProperty("studyType", ago == 0 ? 2 : 1);
            log.addProperty("studyWordCount", 3);
            log.addProperty("useTime", 65000);
            log.add("studyDatetime", StubServer.GSON.toJsonTree(new Date(System.currentTimeMillis() - ago)));
            server.store().add("studyLogs", log);
        }
        StudyHistoryActivity history = Robolectric.buildActivity(StudyHistoryActivity.class).setup().get();
        TabLayout days = history.findViewById(R.id.days);
        RecyclerView sessions = history.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> sessions.getAdapter() != null);
        // Two day tabs. The first selected tab lists two sessions, so it is today.
        assertEquals(2, days.getTabCount());
        assertEquals(2, sessions.getAdapter().getItemCount());
        // The second tab is yesterday, with its single new-word session.
        days.getTabAt(1).select();
        ServerRule.waitFor(() -> sessions.getAdapter().getItemCount() == 1);
        // Rows exist only after measure and layout.
        sessions.measure(0, 0);
        sessions.layout(0, 0, 1000, 1000);
        View row = sessions.getChildAt(0);
        assertEquals("小学英语入门", ((TextView) row.findViewById(R.id.study_book_name)).getText().toString());
        assertEquals("学习新单词", ((TextView) row.findViewById(R.id.study_type)).getText().toString());
        assertEquals("学习单词：3个", ((TextView) row.findViewById(R.id.study_count)).getText().toString());
    }

    @Test
    public void aPausedPlanIsSwitchedToAndItsWordsListedByState() {
        // Book 2 is planned first and paused when book 4 becomes the current plan.
        String paused = plan(2, 2);
        plan(4, 4);
        NavigationActivity home = home();
        click(home, R.id.all_study_plans);
        StudyPlanListActivity plans = next(home, StudyPlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("小学英语入门", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        // The paused plan is listed first with its current mark hidden, and the current one
        // second.
        assertEquals(View.GONE, row.findViewById(R.id.is_current).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.is_current).getVisibility());

        row.performClick();
        StudyPlanDetailActivity detail = next(plans, StudyPlanDetailActivity.class);
        // Book 2 has 8 words and none of them has been studied.
        assertEquals("8", text(detail, R.id.word_count));
        assertEquals("8", text(detail, R.id.word_count_not_study));
        // The book row opens the book's detail screen, which is taken off the started list so the
        // later next calls see their own activities.
        click(detail, R.id.book_layout);
        next(detail, BookDetailActivity.class);
        click(detail, R.id.switch_plan);
        // Switching is asynchronous, so the wait is on the toast. String.valueOf turns a missing
        // toast into "null" rather than throwing.
        ServerRule.waitFor(() -> "切换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.store().find("studyBooks", "id", paused).get("isCurrent").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.switch_plan).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The home activity is still alive and picks up the switched plan's name.
        ServerRule.waitFor(() -> text(home, R.id.book_name).equals("小学英语入门"));

        click(detail, R.id.word_count_container);
        WordStudyInfoListActivity words = next(detail, WordStudyInfoListActivity.class);
        TabLayout tabs = words.findViewById(R.id.tabs);
        // Six state tabs; the first counts all 8 words.
        assertEquals(6, tabs.getTabCount());
        assertEquals("所有(8)", tabs.getTabAt(0).getText().toString());
        List<Fragment> pages = words.getSupportFragmentManager().getFragments();
        RecyclerView all = pages.get(0).getView().findViewById(R.id.recycler_view);
        TextView masteredHint = pages.get(1).getView().findViewById(R.id.hint_text);
        ServerRule.waitFor(() -> all.getAdapter() != null && masteredHint.getVisibility() == View.VISIBLE);
        // The all-words list holds one item more than its 8 words.
        assertEquals(8 + 1, all.getAdapter().getItemCount());
        // The mastered tab has no words, so it shows its empty hint instead of a list.
        assertEquals("暂无数据", masteredHint.getText().toString());
        all.measure(0, 0);
        // Laying out the rows lets the first word row be clicked, which opens the dictionary
        // detail.
        all.layout(0, 0, 1000, 2000);
        all.getChildAt(0).performClick();
        assertNotNull(next(words, DictWordDetailActivity.class));
    }

    @Test
    public void theStarredTabPagesPastItsFirstPage() {
        // Book 1 with 12 a day; 12 starred records for word ids 1 to 12 are added directly to the
        // store.
        String studyBookId = plan(1, 12);
        for (int wordId = 1; wordId <= 12; wordId++) {
            JsonObject record = new JsonObject();
            record.addProperty("studyBookId", Integer.parseInt(studyBookId));
            record.addProperty("wordId", wordId);
            record.addProperty("isStar", true);
            server.store().add("studyWords", record);
        }
        NavigationActivity home = home();
        click(home, R.id.all_study_plans);
        StudyPlanListActivity plans = next(home, StudyPlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        StudyPlanDetailActivity detail = next(plans, StudyPlanDetailActivity.class);
        click(detail, R.id.word_count_container);
        WordStudyInfoListActivity words = next(detail, WordStudyInfoListActivity.class);
        TabLayout tabs = words.findViewById(R.id.tabs);
        // Tab 4 is the starred tab, and its count covers all 12 records.
        assertEquals("收藏(12)", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(4).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = words.findViewById(R.id.view_pager);
        RecyclerView starred = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.recycler_view);
        // The first page shows 10 rows plus one extra item.
        ServerRule.waitFor(() -> starred.getAdapter() != null && starred.getAdapter().getItemCount() == 10 + 1);
        starred.measure(0, 0);
        // A 500-pixel height leaves rows off screen, and a far scroll reaches the end, which loads
        // the next page: 12 rows plus one.
        starred.layout(0, 0, 1000, 500);
        starred.scrollBy(0, 100000);
        ServerRule.waitFor(() -> starred.getAdapter().getItemCount() == 12 + 1);
    }

    @Test
    public void answerButtonsShowWhenTheWordsLoadWithinStart() {
        plan(2, 2);
        // a queue that delivers each reply before add returns, so start() finishes the load itself
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        // The app's own queue is stopped so that only the queue below handles requests.
        app.getVolleyRequestQueue().stop();
        BlockingQueue<Runnable> replies = new LinkedBlockingQueue<>();
        // Replies go through an executor that only queues them. The add override takes the queued
        // reply and runs it on the calling thread before returning, so a request sent from start()
        // is fully handled inside start().
        RequestQueue inline = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(replies::add)) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                super.add(request);
                try {
                    // take blocks until the single network thread has delivered this request's
                    // response or error.
                    replies.take().run();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return request;
            }
        };
        inline.start();
        // Sets the app's private mRequestQueue field to the inline queue.
        ReflectionHelpers.setField(app, "mRequestQueue", inline);
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // Nothing is awaited: the progress view must already be gone and the answer buttons shown
        // right after setup.
        assertEquals(View.GONE, study.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, study.findViewById(R.id.option_button_container).getVisibility());
    }

    @Test
    public void aWordBackFromTheBackStackIsShownAgain() {
        plan(2, 2);
        StudyActivity study = startSession(home(), R.id.start_new_study);
        FragmentManager manager = study.getSupportFragmentManager();
        Fragment word = manager.findFragmentById(R.id.container);
        // Covers the word with an empty fragment on the back stack; executePendingTransactions
        // applies the commit at once, so there is an entry to pop.
        manager.beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // Popping the stack brings back the same word fragment instance, still attached to the
        // activity's manager.
        assertSame(word, manager.findFragmentById(R.id.container));
        assertSame(manager, word.getFragmentManager());
    }

    @Test
    public void aClosedHomeTabNoLongerHearsTheStudyBroadcasts() {
        // Destroys the home activity right after setup; afterwards no receiver may remain
        // registered for either study broadcast action.
        Robolectric.buildActivity(NavigationActivity.class).setup().destroy();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(0, app.getReceiversForIntent(new Intent(StudyDataChangeBroadcastReceiver.ACTION)).size());
        assertEquals(0, app.getReceiversForIntent(new Intent(StudyBookChangeBroadcastReceiver.ACTION)).size());
    }

    @Test
    public void aFailedWordPageIsReported() {
        // Study book 99 is not in the store, so the word page request fails and its error toast is
        // awaited.
        Intent intent = new Intent(context, WordStudyInfoListActivity.class)
                .putExtra(WordStudyInfoListActivity.ARG_STUDY_BOOK_ID, 99)
                .putExtra(WordStudyInfoListActivity.ARG_Statistics, GsonUtil.instance().fromJson("{total:8}", StudyWordStatistics.class));
        Robolectric.buildActivity(WordStudyInfoListActivity.class, intent).setup();
        ServerRule.waitFor(() -> "学习计划不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** A row bound to the adapter's first item and then, recycled, to its second. */
    private static <H extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<H> adapter, Context context) {
        // Binds position 0 and then position 1 to the same holder, as recycling would, so the
        // returned view shows what the second item leaves behind. The parent is a bare
        // FrameLayout.
        H row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        return row.itemView;
    }

    @Test
    public void aRecycledRowDropsTheLastBooksMarkAndWordsPhonogram() {
        // The theme wrapper lets the rows inflate with the app theme.
        Context context = new ContextThemeWrapper(this.context, R.style.AppTheme);
        List<StudyBookPO> books = GsonUtil.instance().fromJson("[{id:1,isCurrent:1},{id:2,isCurrent:0}]",
                new TypeToken<List<StudyBookPO>>() {}.getType());
        // The first book is current and the second is not, so after rebinding the current mark
        // must be hidden.
        assertEquals(View.GONE, rebound(new MyStudyBookRVAdapter(context, books), context).findViewById(R.id.is_current).getVisibility());
        List<SimpleWordWithStudyInfo> words = GsonUtil.instance().fromJson("[{simpleWord:{question:'go',amPhonogram:'ɡoʊ',answer:'去'}},{simpleWord:{question:'go',answer:'去'}}]",
                new TypeToken<List<SimpleWordWithStudyInfo>>() {}.getType());
        // The second word has no amPhonogram, so after rebinding the phonogram view must be
        // hidden.
        assertEquals(View.GONE, rebound(new WordStudyInfoListRVAdapter(context, words), context).findViewById(R.id.phonogram).getVisibility());
    }

    @Test
    public void aSessionTurnedOnItsSideStartsAgain() {
        plan(2, 2);
        NavigationActivity home = home();
        click(home, R.id.start_new_study);
        // Built straight from the started intent instead of through next, so that the controller
        // is kept for recreate.
        ActivityController<StudyActivity> session = Robolectric.buildActivity(StudyActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ServerRule.waitFor(() -> text(session.get(), R.id.word_index).equals("0/1/2"));
        // recreate replaces the activity with a new instance, as a rotation does; the new one must
        // load the session again and show the first word's index and the answer buttons.
        session.recreate();
        ServerRule.waitFor(() -> text(session.get(), R.id.word_index).equals("0/1/2")
                && session.get().findViewById(R.id.option_button_container).getVisibility() == View.VISIBLE);
    }
}

/*
 * Tests dictionary search and the word entry screen against the seed data that ServerRule serves.
 * openSearch saves a user locally and reaches the search screen through the main menu. type sets
 * the query and waits for the reply to put a new adapter on the result list. openEntry builds the
 * entry screen straight from an intent, and openGo also waits until the word text is filled in.
 * One test drives SearchRVAdapter directly, without the server, to check what a reused row shows.
 * The sound test registers fake media with Robolectric's player and steps the main looper's clock.
 */
package com.alteria.amusewords.module.dict.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.adapter.SearchRVAdapter;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /** seed.json's dictionary ids of "book" and "go" */
    private static final int BOOK = 3, GO = 27;

    @Rule
    public ServerRule server = new ServerRule();

    /** The search screen as the main screen's menu opens it. */
    private DictSearchActivity openSearch() {
        // The user is parsed from inline JSON rather than read from the store, and saved before
        // the main screen is built.
        User user = GsonUtil.instance().fromJson("{\"id\":1,\"loginName\":\"xiaoming\",\"password\":\"xm123456\"}", User.class);
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(user);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // clickMenuItem returns whether the item was handled, so a missing menu entry fails here
        // rather than at a null intent.
        assertTrue(shadowOf(navigation).clickMenuItem(R.id.dict_search));
        Intent next = shadowOf(navigation).getNextStartedActivity();
        return Robolectric.buildActivity(DictSearchActivity.class, next).setup().get();
    }

    /** Types text into the SearchView and waits for the list the server's reply brings. */
    private RecyclerView type(DictSearchActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.search_result_list);
        // The reply is detected by the list getting a different adapter object. The screen must
        // therefore set a new adapter for each result; updating the old one in place would make
        // waitFor time out after 10 s.
        RecyclerView.Adapter before = list.getAdapter();
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
        ServerRule.waitFor(() -> list.getAdapter() != before);
        // After the adapter swap, 100 ms more lets layout and posted work run, so
        // findViewHolderForAdapterPosition finds bound rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void typingShowsMatchesAndATapOpensTheEntry() {
        DictSearchActivity activity = openSearch();
        RecyclerView list = type(activity, "b");

        // The server returns four matches for "b", with banana at position 0 and book at position
        // 3.
        assertEquals(4, list.getAdapter().getItemCount());
        View banana = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("banana", text(banana, R.id.question));
        assertEquals("[bəˈnænə]", text(banana, R.id.phonogram));
        View book = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("book", text(book, R.id.question));
        assertEquals("n. 书；本子 v. 预订", text(book, R.id.answer));

        book.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictWordDetailActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails the comparison with BOOK (3).
        assertEquals(BOOK, next.getIntExtra(DictWordDetailFragment.EXTRA_DICT_ID, 0));
    }

    @Test
    public void aWordNobodyHasShowsNoRows() {
        DictSearchActivity activity = openSearch();
        // The same screen gets both queries. Each type() call waits for another adapter, so even a
        // reply with no matches must replace the adapter; "go" gives 2 rows and "gox" gives 0.
        assertEquals(2, type(activity, "go").getAdapter().getItemCount());
        assertEquals(0, type(activity, "gox").getAdapter().getItemCount());
    }

    @Test
    public void aRecycledRowDropsTheLastResultsPhonogram() {
        // Gson's lenient parsing accepts the unquoted names and single quotes. The second result
        // has no phonogram, so that field stays null.
        List<DictSearchResult> results = GsonUtil.instance().fromJson("[{question:'go',phonogram:'ɡoʊ'},{question:'go on'}]",
                new TypeToken<List<DictSearchResult>>() {}.getType());
        SearchRVAdapter adapter = new SearchRVAdapter(RuntimeEnvironment.getApplication(), results);
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter entry points
        // that call onCreateViewHolder and onBindViewHolder. The FrameLayout only serves as the
        // parent to inflate into.
        SearchRVAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // The same holder is bound first to a result with a phonogram and then to one without. The
        // second bind must clear the text rather than leave the first result's phonogram.
        assertEquals("", text(row.itemView, R.id.phonogram));
    }

    private DictWordDetailActivity openEntry(int dictId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictWordDetailActivity.class)
                .putExtra(DictWordDetailFragment.EXTRA_DICT_ID, dictId);
        // Opens the entry directly with a dictionary id, skipping the search screen.
        return Robolectric.buildActivity(DictWordDetailActivity.class, intent).setup().get();
    }

    private DictWordDetailActivity openGo() {
        DictWordDetailActivity activity = openEntry(GO);
        // The word text becoming non-empty is the sign that the server's reply was applied.
        // mFragmentContainer is read directly from the activity, which this package can access.
        ServerRule.waitFor(() -> text(activity.mFragmentContainer, R.id.word).length() > 0);
        return activity;
    }

    @Test
    public void theEntryShowsWordPhoneticsMeaningsAndMore() {
        View entry = openGo().mFragmentContainer;

        assertEquals("go", text(entry, R.id.word));
        assertEquals("英[ɡəʊ]", text(entry, R.id.en_phonogram));
        assertEquals("美[ɡoʊ]", text(entry, R.id.am_phonogram));
        assertEquals("v. 去；走", text(entry, R.id.means));
        // The frequency rating bar is expected to reach progress 5 for "go".
        assertEquals(5, ((RatingBar) entry.findViewById(R.id.frequence_rating_bar)).getProgress());
        ViewGroup tags = entry.findViewById(R.id.tag_container);
        // Two tag views are expected; only the second one's text is checked.
        assertEquals(2, tags.getChildCount());
        assertEquals("中考", ((TextView) tags.getChildAt(1)).getText().toString());
        // Every exchange line ends with a newline, including the last one.
        assertEquals("过去式：went\n过去分词：gone\n现在分词：going\n第三人称单数：goes\n", text(entry, R.id.exchange));
        ViewGroup es = entry.findViewById(R.id.es_container);
        assertEquals("Let's go home.", text(es.getChildAt(0), R.id.question));
        ViewGroup phrase = (ViewGroup) ((ViewGroup) entry.findViewById(R.id.phrases_container)).getChildAt(0);
        assertEquals("go on", text(phrase, R.id.name));
        assertEquals("继续", text(phrase, R.id.cn));
        assertEquals("Please go on reading.", text(phrase, R.id.question));
    }

    @Test
    public void anUnknownIdShowsTheMessageAndNoWord() {
        // Id 999 matches no seed entry. The test waits for the failure toast and expects the word
        // to stay empty.
        DictWordDetailActivity activity = openEntry(999);
        ServerRule.waitFor(() -> "未获取到单词数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity.mFragmentContainer, R.id.word));
    }

    private static int icon(View entry, int id) {
        // Compares icons by the drawable resource each ImageView's picture was created from.
        return shadowOf(((ImageView) entry.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Each sound button plays the server's audio in its voice; its icon shows volume-up while it plays. */
    @Test
    public void aSoundButtonShowsPlayingUntilTheSoundEnds() {
        View entry = openGo().mFragmentContainer;
        // Both voices are tried in turn on the same entry view, each time checking the pressed
        // button against the other one.
        for (PronounceType type : PronounceType.values()) {
            // the host's player knows the address's media (500 ms long)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.getPronounceUrl("go", type)),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
            int button = type == PronounceType.AM ? R.id.am_sound_circle_button : R.id.en_sound_circle_button;
            int other = type == PronounceType.AM ? R.id.en_sound_circle_button : R.id.am_sound_circle_button;

            entry.findViewById(button).performClick();
            // After 100 ms the sound is playing: the pressed button shows volume-up and the other
            // shows mute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(R.drawable.ic_volume_up_black_24dp, icon(entry, button));
            assertEquals(R.drawable.ic_volume_mute_black_24dp, icon(entry, other));
            // 500 ms more makes 600 ms in all, past the 500 ms length, so playback completes and
            // the pressed button goes back to mute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(R.drawable.ic_volume_mute_black_24dp, icon(entry, button));
        }
    }
}

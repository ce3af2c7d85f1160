/*
 * The textbook screens a reader goes through, against the in-process stand-in server: the
 * categories tab of NavigationActivity, a category's paged book list with covers, a book's detail
 * with its units (also when the system recreates it), a unit's paged words that open the dictionary,
 * and adopting a book as the study plan through the plan dialog, with the dialog's checks and the
 * server's refusal.
 */
package com.alteria.amusewords.module.textbook.ui;

import static com.alteria.amusewords.module.textbook.ui.TextbookScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.dict.ui.DictWordDetailFragment;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TextbookBrowseTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh ServerRule and
     * store.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // Every test signs in as the same account before any screen is built.
        signInAs("xm123456");
    }

    @Test
    public void theTabListsThePrivateEntryThenTheCategoriesAndOpensACategory() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The categories grid should hold five entries.
        RecyclerView grid = list(activity, R.id.textbook_sort_list, 5);

        assertEquals(5, grid.getAdapter().getItemCount());
        // The private entry sits at position 0 ahead of the categories, which makes "初中英语"
        // position 2 rather than 1.
        assertEquals("私人词库", text(row(grid, 0), R.id.name));
        assertEquals("初中英语", text(row(grid, 2), R.id.name));
        row(grid, 2).performClick();
        // The tap starts BookListActivity, and the category's name travels in the intent, read
        // back through sort.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("初中英语", sort(intent).getName());
    }

    @Test
    public void aCategoryPagesItsBooksWithCoversAndAnEmptyOneSaysSo() {
        // Eleven copies of book 4 with their own names, plus the original, give the category 12
        // books: a first page of 10, then 2 more after scrolling.
        for (int i = 0; i < 11; i++) {
            JsonObject book = server.store().find("books", "id", "4").deepCopy();
            book.addProperty("name", "四级练习" + i);
            server.store().add("books", book);
        }
        BookListActivity books = openBookList(4, "大学英语");
        RecyclerView list = list(books, R.id.book_list, 10);
        // There is one decoration on the first page and still one after the second page, so
        // loading more adds no extra divider.
        assertEquals(1, list.getItemDecorationCount());

        scrollToEnd(list);
        ServerRule.waitFor(() -> inner(list).getItemCount() == 12);
        assertEquals("四级高频词", text(row(list, 0), R.id.name));
        assertEquals("价格：5", text(row(list, 0), R.id.price));
        assertEquals(1, list.getItemDecorationCount());
        ImageView cover = row(list, 0).findViewById(R.id.book_cover);
        ServerRule.waitFor(() -> cover.getDrawable() != null);
        // The cover falls back to the default_book_cover drawable.
        assertEquals(R.drawable.default_book_cover, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // Category 3 has no books, and its message is exactly "没有数据", without the add hint the
        // private list gives.
        BookListActivity empty = openBookList(3, "高中英语");
        TextView message = empty.findViewById(R.id.message_text);
        ServerRule.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("没有数据", message.getText().toString());
    }

    @Test
    public void aBookOpensItsDetailWithUnitsAndAUnitPagesItsWordsIntoTheDictionary() {
        BookDetailActivity detail = openBookDetail(1, 0);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("小学英语核心词", toolbar.getTitle().toString());
        assertEquals("共36词", text(detail.findViewById(android.R.id.content), R.id.word_count));
        // The detail lists the book's three units.
        RecyclerView units = list(detail, R.id.recycler_view, 3);
        assertEquals("Unit 2 自然与时间", text(row(units, 1), R.id.name));

        row(units, 0).performClick();
        WordListActivity words = Robolectric.buildActivity(WordListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView grid = list(words, R.id.recycler_view, 10);
        assertEquals("apple", text(row(grid, 0), R.id.word));
        assertEquals("n. 苹果；苹果树", text(row(grid, 0), R.id.means));
        // The first scroll brings words 11 and 12; the second, at the end, must fetch nothing, so
        // the count stays 12.
        scrollToEnd(grid);
        ServerRule.waitFor(() -> inner(grid).getItemCount() == 12);
        scrollToEnd(grid);
        assertEquals(12, inner(grid).getItemCount());

        // The last word, at position 11, opens the dictionary with dict id 12 in the intent.
        row(grid, 11).performClick();
        Intent intent = shadowOf(words).getNextStartedActivity();
        assertEquals(DictWordDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra(DictWordDetailFragment.EXTRA_DICT_ID, 0));
    }

    @Test
    public void aBookDetailRecreatedByTheSystemShowsTheBookAgain() {
        BookListActivity books = openBookList(1, "");
        row(list(books, R.id.book_list, 1), 0).performClick();
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(books).getNextStartedActivity()).setup();
        // After recreate the rebuilt detail still shows the word count and its three units.
        detail.recreate();
        assertEquals("共36词", text(detail.get().findViewById(android.R.id.content), R.id.word_count));
        list(detail.get(), R.id.recycler_view, 3);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aWordWithoutAPhonogramShowsNoneInARowThatShowedOne() {
        // dictId 2, 4, …, 12 lose their phonogram; those are positions 1, 3, …, 11, since position
        // 11 holds dict id 12.
        for (int dictId = 2; dictId <= 12; dictId += 2) {
            server.store().find("dict", "id", String.valueOf(dictId)).addProperty("americanSymbol", "");
        }
        BookDetailActivity detail = openBookDetail(1, 0);
        row(list(detail, R.id.recycler_view, 3), 0).performClick();
        WordListActivity words = Robolectric.buildActivity(WordListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView grid = list(words, R.id.recycler_view, 10);
        scrollToEnd(grid);
        ServerRule.waitFor(() -> inner(grid).getItemCount() == 12);
        // Scrolls to the far bottom, then to the far top, so recycled rows are bound again to
        // other words.
        for (int dy : new int[] {100000, -100000}) {
            grid.scrollBy(0, dy); // rows come back bound to other words
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                int position = grid.getChildAdapterPosition(child);
                // Only the 12 word positions are checked; position 11 maps to dictId 12, and any
                // other child is skipped.
                if (position < 12 && position % 2 == 1) {
                    assertEquals(View.GONE, child.findViewById(R.id.phonogram).getVisibility());
                }
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aUnitWhoseFirstPageFitsAPhoneBringsInTheRestWithoutAScroll() {
        BookDetailActivity detail = openBookDetail(1, 0);
        row(list(detail, R.id.recycler_view, 3), 1).performClick();
        WordListActivity words = Robolectric.buildActivity(WordListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView grid = list(words, R.id.recycler_view, 10);
        ServerRule.waitFor(() -> inner(grid).getItemCount() >= 12);
        // After a further second of idling there are still exactly 12, so no more pages were
        // fetched.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(12, inner(grid).getItemCount());
    }

    @Test
    public void theUseButtonAdoptsTheBookWithThePlanOfTheDialog() {
        BookDetailActivity detail = openBookDetail(1, 0);
        AlertDialog dialog = openPlanDialog(detail);
        // 36 words in at most 2 days: 2 days need 20 words a day, the least a day may hold
        ((TextInputEditText) dialog.findViewById(R.id.plan_day_edit)).setText("2");
        assertEquals("20", ((TextView) dialog.findViewById(R.id.plan_day_count_edit)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The toast marks the reply; the stored plan is current, with 2 days and 20 words a day,
        // and the study book change broadcast has been sent.
        ServerRule.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject studyBook = server.store().find("studyBooks", "bookId", "1");
        assertEquals(1, studyBook.get("isCurrent").getAsInt());
        assertEquals(2, studyBook.getAsJsonObject("plan").get("planDay").getAsInt());
        assertEquals(20, studyBook.getAsJsonObject("plan").get("everydayCount").getAsInt());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> StudyBookChangeBroadcastReceiver.ACTION.equals(i.getAction())));
    }

    @Test
    public void thePlanDialogRefusesDaysOrWordsOutOfRangeAndSmallBooks() {
        BookDetailActivity detail = openBookDetail(1, 0);
        AlertDialog dialog = openPlanDialog(detail);
        TextInputEditText days = dialog.findViewById(R.id.plan_day_edit);
        TextInputEditText perDay = dialog.findViewById(R.id.plan_day_count_edit);
        // With at least 20 words a day, 36 words fit in at most 2 days (20 and 16), so 3 days gets
        // the maximum error.
        days.setText("3");
        assertEquals("超出天数范围最大值", days.getError().toString());
        // Fifteen a day is below the 20-word floor.
        perDay.setText("15");
        assertEquals("超出单词数最小范围值", perDay.getError().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with both values out of range ends in the failure toast.
        ServerRule.waitFor(() -> "设置失败，计划范围不正确。".equals(ShadowToast.getTextOfLatestToast()));

        BookDetailActivity small = openBookDetail(1, 1);
        // The second unit's book position holds fewer than 20 words, so use is refused before any
        // plan is sent and no studyBooks record for user 1 appears.
        small.findViewById(R.id.use).performClick();
        assertEquals("单词数量少于20个，无法使用", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("studyBooks", "userId", "1"));
    }

    @Test
    public void aPlanTheServerRefusesSaysWhy() {
        BookDetailActivity detail = openBookDetail(1, 0);
        AlertDialog dialog = openPlanDialog(detail);
        // Removing book 1 after the dialog is open makes the server refuse a plan the dialog
        // itself accepts, and the reply's reason shows as a toast.
        server.store().list("books").remove(server.store().find("books", "id", "1"));
        ((TextInputEditText) dialog.findViewById(R.id.plan_day_edit)).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "用户或书本不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void equalBooksAndUnitsAreOneInAHashSet() {
        // The two objects differ in name but share id 1 and land as one HashSet element, for books
        // and units alike.
        assertEquals(1, new HashSet<>(Arrays.asList(new BookVO(1, "a", "", "", 0, 0),
                new BookVO(1, "b", "", "", 0, 0))).size());
        assertEquals(1, new HashSet<>(Arrays.asList(new BookUnitVO(1, "a", 0), new BookUnitVO(1, "b", 0))).size());
    }

    private AlertDialog openPlanDialog(BookDetailActivity detail) {
        // Waits for at least one unit row before tapping use, so the detail's loads have arrived
        // first.
        list(detail, R.id.recycler_view, 1);
        detail.findViewById(R.id.use).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }
}

/*
 * The user's own books (category -1) against the in-process stand-in server: creating one (after
 * a refused empty name), the five-book limit, changing and deleting a book, adding, renaming and
 * deleting its units, and deleting and adding a unit's words through the dictionary, whose meanings
 * keep their text as their rows are recycled; a row tapped while it goes out is ignored; the server
 * refuses a write with a wrong password.
 */
package com.alteria.amusewords.module.textbook.ui;

import static com.alteria.amusewords.module.textbook.ui.TextbookScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.common.CustomApplication;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PrivateBookTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own ServerRule; setup
     * writes into server.store() and the assertions read the same store back.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Id the store gave the seeded book, read from the object add returns rather than assumed;
     * ownBook() and the store lookups pass it as a string.
     */
    private int bookId;
    /**
     * Id of the seeded unit, used by unit() and to pick its words out of bookWords through
     * bookUnitId.
     */
    private int unitId;

    /** User 1's book "我的单词" with a unit holding apple and banana. */
    @Before
    public void makeOwnBook() {
        // The account the assertions treat as user 1: the seeded book has createUserId 1, and a
        // book created through the screen is expected to carry createUserId 1 as well.
        signInAs("xm123456");
        Store store = server.store();
        // wordCount 2 matches the two bookWords rows added below; the delete tests expect it to
        // fall to 0, and the word test expects it to come back to 2.
        bookId = store.add("books", json("{name:'我的单词',bookDesc:'',coverImage:'',bookTypeId:1,wordCount:2,price:0,createUserId:1}"))
                .get("id").getAsInt();
        // The unit points back at the book through bookId, and its wordCount of 2 is what the word
        // test counts from: 2, then 1 after one delete, then 2 again after one add.
        unitId = store.add("bookUnits", json("{name:'第一课',unitDesc:'',wordCount:2,bookId:" + bookId + "}")).get("id").getAsInt();
        // dictId 1 and 2 become defaultOrder 1 and 2; dictId 1 is the entry the word test later
        // finds for "apple", and dictId 2 stays as the only word after the first row is deleted.
        for (int dictId = 1; dictId <= 2; dictId++) {
            store.add("bookWords", json("{bookId:" + bookId + ",bookUnitId:" + unitId + ",dictId:" + dictId
                    + ",defaultOrder:" + dictId + ",isDelete:false}"));
        }
    }

    @Test
    public void aNewBookNeedsANameThenIsCreatedAndShownInTheList() {
        // Drops the seeded book so user 1 has no books and the private list has to show its empty
        // message.
        server.store().list("books").remove(server.store().find("books", "id", String.valueOf(bookId)));
        BookListActivity books = openBookList(-1, "私人词库");
        TextView message = books.findViewById(R.id.message_text);
        ServerRule.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(message.getText().toString().startsWith("没有数据，点击右上角"));

        // The add screen is started for a result, and its request intent is kept so the finished
        // screen's result can be handed back to the list at the end.
        shadowOf(books).clickMenuItem(R.id.add_new_book);
        Intent request = shadowOf(books).getNextStartedActivityForResult().intent;
        AddNewBookActivity add = Robolectric.buildActivity(AddNewBookActivity.class, request).setup().get();
        // Without this idle the menu item clicked below would not exist yet.
        shadowOf(Looper.getMainLooper()).idle(); // the Toolbar's menu is made on the next loop
        // Saving with no name is refused by a toast; the test then fills the name and type before
        // the real save.
        shadowOf(add).clickMenuItem(R.id.save_new_book);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.book_name)).setText("旅行英语");
        // Picking position 1 in the type dialog shows "初中英语" and is stored as bookTypeId 2, so the
        // picker's position is not the stored type id.
        add.findViewById(R.id.book_type).performClick();
        chooseItem(1);
        assertEquals("初中英语", text(add.findViewById(android.R.id.content), R.id.book_type_name));
        shadowOf(add).clickMenuItem(R.id.save_new_book);
        // The success toast marks the create reply as handled, so the store can be read straight
        // after.
        ServerRule.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject created = server.store().find("books", "name", "旅行英语");
        assertEquals(1, created.get("createUserId").getAsInt());
        assertEquals(2, created.get("bookTypeId").getAsInt());
        // After a create the screen shows the unit card, so units can be added to the new book on
        // the same screen.
        assertEquals(View.VISIBLE, add.findViewById(R.id.unit_card).getVisibility());

        // Replays the add screen's result into the list as if it had returned; the list then shows
        // the one new book in row 0.
        shadowOf(books).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView list = list(books, R.id.book_list, 1);
        assertEquals("旅行英语", text(row(list, 0), R.id.name));
    }

    @Test
    public void aSixthBookIsRefused() {
        // Four deep copies plus the seeded book give user 1 five books; deepCopy keeps each stored
        // object separate from the original.
        for (int i = 0; i < 4; i++) {
            server.store().add("books", server.store().find("books", "id", String.valueOf(bookId)).deepCopy());
        }
        BookListActivity books = openBookList(-1, "私人词库");
        list(books, R.id.book_list, 5);
        // At five books the add item gives a toast, and getNextStartedActivity returning null
        // shows the add screen was never started.
        shadowOf(books).clickMenuItem(R.id.add_new_book);
        assertEquals("您已有5本单词书，无法再继续添加", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(books).getNextStartedActivity());
    }

    @Test
    public void aBookIsChangedThenDeleted() {
        // openOwnBook reaches the edit screen through the list's item dialog, as a user would.
        AddNewBookActivity edit = openOwnBook();
        ((EditText) edit.findViewById(R.id.book_name)).setText("我的生词本");
        shadowOf(edit).clickMenuItem(R.id.save_new_book);
        ServerRule.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我的生词本", ownBook().get("name").getAsString());
        ((EditText) edit.findViewById(R.id.book_desc)).setText("常用");
        shadowOf(edit).clickMenuItem(R.id.save_new_book);
        // Here the wait is on the store value itself rather than on a toast.
        ServerRule.waitFor(() -> "常用".equals(ownBook().get("bookDesc").getAsString()));

        BookListActivity books = openBookList(-1, "私人词库");
        // The row opens an item dialog in which position 2 deletes; the confirm dialog's positive
        // button then sends the delete.
        row(list(books, R.id.book_list, 1), 0).performClick();
        chooseItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView message = books.findViewById(R.id.message_text);
        // The empty message appears once the only book is gone from the list.
        ServerRule.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertNull(ownBook());
        // Deleting a book also clears every bookWords row that pointed at it.
        assertTrue(server.store().findAll("bookWords", "bookId", String.valueOf(bookId)).isEmpty());
    }

    @Test
    public void aBookRowTappedWhileItIsDeletedIsIgnored() {
        // A second book keeps the list on screen after the first one is deleted, so the old row
        // can still be tapped.
        server.store().add("books", ownBook().deepCopy());
        BookListActivity books = openBookList(-1, "私人词库");
        RecyclerView list = list(books, R.id.book_list, 2);
        // The row view is kept before the delete so it can be tapped again after its item has left
        // the adapter.
        View first = row(list, 0);
        first.performClick();
        chooseItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> inner(list).getItemCount() == 1);
        first.performClick(); // the row is still going out
        // The latest dialog is still the dismissed confirm dialog, so a false isShowing means the
        // second tap opened nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unitsAreAddedRenamedAndDeletedWithTheirWords() {
        AddNewBookActivity edit = openOwnBook();
        // The edit screen lists the book's one seeded unit.
        RecyclerView units = list(edit, R.id.recycler_view, 1);
        edit.findViewById(R.id.add_unit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.unit_name)).setText("第二课");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> units.getAdapter().getItemCount() == 2);
        // The added unit is stored under the book being edited.
        assertEquals(bookId, server.store().find("bookUnits", "name", "第二课").get("bookId").getAsInt());

        row(units, 1).performClick();
        // In a unit's item dialog, position 1 renames through the same name dialog that adding
        // uses.
        chooseItem(1);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.unit_name)).setText("第三课");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "第三课".equals(text(row(units, 1), R.id.name)));
        assertNotNull(server.store().find("bookUnits", "name", "第三课"));

        // Row 0 is the seeded unit that holds both words; its view is kept for the tap after the
        // delete.
        View first = row(units, 0);
        first.performClick();
        chooseItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> units.getAdapter().getItemCount() == 1);
        first.performClick(); // a tap on the row going out is ignored
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Deleting the unit removes the unit, its two words and the book's count, taking wordCount
        // from 2 to 0.
        assertNull(server.store().find("bookUnits", "id", String.valueOf(unitId)));
        assertTrue(server.store().findAll("bookWords", "bookId", String.valueOf(bookId)).isEmpty());
        assertEquals(0, ownBook().get("wordCount").getAsInt());
    }

    @Test
    public void aUnitsWordListLaidOutBeforeItsFirstPageArrivesAsksForThatPageOnce() {
        AddNewBookActivity edit = openOwnBook();
        row(list(edit, R.id.recycler_view, 1), 0).performClick();
        // Position 0 in a unit's item dialog opens the word management screen for that unit.
        chooseItem(0);
        RequestQueue queue = ((CustomApplication) RuntimeEnvironment.getApplication()).getVolleyRequestQueue();
        // Stopping the Volley queue holds the first page's request while the screen is built.
        queue.stop(); // the first page is held until the grid has been laid out with its footer alone
        UpdateWordListActivity words = Robolectric.buildActivity(UpdateWordListActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        // Idling lays the grid out while no words have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        // Restarting the queue sends the held request.
        queue.start();
        RecyclerView grid = list(words, R.id.recycler_view, 2);
        settle();
        // Two items after settling means the unit's two words were added once, not once per
        // request for the same page.
        assertEquals(2, inner(grid).getItemCount());
    }

    @Test
    public void aUnitsWordsAreDeletedAndAddedFromTheDictionary() {
        AddNewBookActivity edit = openOwnBook();
        row(list(edit, R.id.recycler_view, 1), 0).performClick();
        chooseItem(0);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        UpdateWordListActivity words = Robolectric.buildActivity(UpdateWordListActivity.class, request).setup().get();
        RecyclerView grid = list(words, R.id.recycler_view, 2);
        // The toolbar title carries the unit's word count, 2 here.
        assertEquals("管理单词(2个单词)", ((Toolbar) words.findViewById(R.id.toolbar)).getTitle().toString());
        View first = row(grid, 0);
        // Tapping a word opens a confirm dialog, and its positive button deletes that word.
        first.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> inner(grid).getItemCount() == 1);
        first.performClick(); // a tap on the row going out is ignored
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The unit's wordCount drops from 2 to 1 after the single delete.
        assertEquals(1, unit().get("wordCount").getAsInt());

        shadowOf(words).clickMenuItem(R.id.add);
        Intent add = shadowOf(words).getNextStartedActivityForResult().intent;
        UpdateWordActivity word = Robolectric.buildActivity(UpdateWordActivity.class, add).setup().get();
        EditText question = word.findViewById(R.id.word);
        question.setText("zzz");
        // Enter is sent as a down and an up event, and the single toast expected below means the
        // search ran once for the whole key press.
        question.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        question.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Waits for the first toast, then settles so that a second toast, if any, would have time
        // to show before the count is checked.
        ServerRule.waitFor(() -> ShadowToast.shownToastCount() > 0);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("无法添加，词典中没有这个单词", ShadowToast.getTextOfLatestToast());

        question.setText("apple");
        word.findViewById(R.id.search_iv).performClick();
        RecyclerView means = list(word, R.id.recycler_view, 1);
        // The dictionary's meaning for apple fills row 0.
        assertEquals("苹果；苹果树", text(row(means, 0), R.id.word_mean));
        // Adds an empty meaning row at position 1.
        word.findViewById(R.id.add_mean).performClick();
        View close = row(means, 1).findViewById(R.id.close);
        close.performClick();
        // The second tap on the same close view lands while that row goes out and must remove
        // nothing more, leaving 1 row of 2.
        close.performClick(); // a second tap while the row goes out
        assertEquals(1, means.getAdapter().getItemCount());
        ((EditText) row(means, 0).findViewById(R.id.word_mean)).setText("苹果");
        shadowOf(word).clickMenuItem(R.id.done);
        ServerRule.waitFor(word::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Index 1, because after the delete the remaining dictId 2 word comes first and the added
        // word second.
        JsonObject added = server.store().findAll("bookWords", "bookUnitId", String.valueOf(unitId)).get(1);
        assertEquals(1, added.get("dictId").getAsInt());
        assertEquals("苹果", added.getAsJsonArray("answers").get(0).getAsJsonObject().get("means").getAsString());
        // Counts are back to 2 for both unit and book: 1 left after the delete, plus 1 added.
        assertEquals(2, unit().get("wordCount").getAsInt());
        assertEquals(2, ownBook().get("wordCount").getAsInt());

        // Returns the add screen's result to the word list, which then shows apple as its second
        // word.
        shadowOf(words).receiveResult(add, Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> inner(grid).getItemCount() == 2);
        assertEquals("apple", text(row(grid, 1), R.id.word));
    }

    @Test
    public void meaningsKeepTheirTextWhenTheirRowsAreScrolledAwayAndBack() {
        // Opened straight from an intent carrying bookId and bookUnitId, without going through the
        // book list.
        UpdateWordActivity word = Robolectric.buildActivity(UpdateWordActivity.class, new Intent()
                .putExtra("bookId", bookId).putExtra("bookUnitId", unitId)).setup().get();
        ((EditText) word.findViewById(R.id.word)).setText("apple");
        word.findViewById(R.id.search_iv).performClick();
        RecyclerView means = list(word, R.id.recycler_view, 1);
        // Thirty empty rows after the dictionary's one make 31 rows, positions 0 to 30.
        for (int i = 0; i < 30; i++) {
            word.findViewById(R.id.add_mean).performClick();
        }
        // Row 30 is fetched before row 0 is read, so the two checks read rows from opposite ends
        // of the 31-row list.
        row(means, 30);
        assertEquals("苹果；苹果树", text(row(means, 0), R.id.word_mean));
        assertEquals("", text(row(means, 30), R.id.word_mean));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() {
        // This password is refused by the server, yet the list still loads one book; only the
        // delete is turned down.
        signInAs("wrong");
        BookListActivity books = openBookList(-1, "私人词库");
        row(list(books, R.id.book_list, 1), 0).performClick();
        chooseItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "用户验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves the book in the store.
        assertNotNull(ownBook());
    }

    /** The screen that changes the own book, opened from the list's "修改内容". */
    private AddNewBookActivity openOwnBook() {
        BookListActivity books = openBookList(-1, "私人词库");
        row(list(books, R.id.book_list, 1), 0).performClick();
        // Position 1 of the book's item dialog opens the edit screen for a result.
        chooseItem(1);
        return Robolectric.buildActivity(AddNewBookActivity.class,
                shadowOf(books).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Needs a list AlertDialog to appear; it clicks the item at position, using the position as
     * the id too, with no row view.
     */
    private static void chooseItem(int position) {
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        // Waiting for the dialog to close keeps the caller's next getLatestDialog from returning
        // this dialog again.
        ServerRule.waitFor(() -> !dialog.isShowing());
    }

    /** Lets any further reply arrive. */
    private static void settle() {
        // 300 ms of wall-clock time, with waitFor polling until the clock passes it.
        long end = System.currentTimeMillis() + 300;
        ServerRule.waitFor(() -> System.currentTimeMillis() > end);
    }

    private JsonObject ownBook() {
        // Returns null once the book has been deleted, which the delete tests assert.
        return server.store().find("books", "id", String.valueOf(bookId));
    }

    private JsonObject unit() {
        return server.store().find("bookUnits", "id", String.valueOf(unitId));
    }

    /**
     * Gson's JsonParser.parse is lenient, so the single-quoted strings and unquoted names in the
     * fixtures parse.
     */
    private static JsonObject json(String s) {
        return new com.google.gson.JsonParser().parse(s).getAsJsonObject();
    }
}

/*
 * Test helper for the textbook screens: signs the seeded user in, opens a category's book list and
 * a book's detail as the screens do, lays out and reads list rows, and scrolls a list to its end.
 */
package com.alteria.amusewords.module.textbook.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

class TextbookScreens {

    /** Stores the seeded user 1 as signed in, with the password its writes will send. */
    static void signInAs(String password) {
        User user = GsonUtil.instance().fromJson(
                "{\"id\":1,\"loginName\":\"xiaoming\",\"password\":\"" + password + "\"}", User.class);
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(user);
    }

    static BookListActivity openBookList(int sortId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class)
                .putExtra("sort", new TextbookSortPO(sortId, name, 0, true, 0));
        return Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
    }

    /** The detail of the position-th book of a category, opened by a tap on its row. */
    static BookDetailActivity openBookDetail(int sortId, int position) {
        BookListActivity books = openBookList(sortId, "");
        row(list(books, com.alteria.amusewords.R.id.book_list, position + 1), position).performClick();
        return Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(books).getNextStartedActivity()).setup().get();
    }

    static TextbookSortPO sort(Intent intent) {
        return (TextbookSortPO) intent.getSerializableExtra("sort");
    }

    /** The list once the server's reply has filled it with at least count rows. */
    static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        ServerRule.waitFor(() -> list.getAdapter() != null && inner(list).getItemCount() >= count);
        return list;
    }

    /** The list's own adapter, inside the footer adapter where there is one. */
    static RecyclerView.Adapter inner(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter
                ? ((HeaderAndFooterRecyclerViewAdapter) adapter).getInnerAdapter() : adapter;
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows the list's last row, as a reader scrolling down does; the list then asks for more. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollBy(0, 100000);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}

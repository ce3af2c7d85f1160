/*
 * Tests the feedback, about and profile screens against the ServerRule backend. Before each test,
 * the seed user with id 2 is read from the server's store and saved as the local user, and then
 * the main screen is built. Each screen is opened by clicking its menu item and building the
 * activity from the intent that click started. The feedback test first checks that an empty form
 * is refused, then fills the form and reads the record the server kept. The other test checks the
 * about page's loaded asset and the login name the profile shows.
 */
package com.alteria.amusewords.module.app.ui;

import static com.alteria.amusewords.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.ui.UserCenterActivity;
import com.alteria.amusewords.utils.GsonUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the main screen's menu opens: feedback, about, and the profile. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    @Rule public ServerRule server = new ServerRule();

    private NavigationActivity navigation;

    @Before
    public void openAsSeedUser() {
        // The local user comes from the server's own record, so requests the app sends as this
        // user match the server's data for id 2.
        User user = GsonUtil.instance().fromJson(server.store().find("users", "id", "2"), User.class);
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(user);
        // Built only after the user is saved, so the main screen starts with this user stored.
        navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    /**
     * clickMenuItem only records the started intent. The screen is built from that intent so its
     * extras reach it. Each call reads the intent of its own click.
     */
    private <T extends android.app.Activity> T open(int menuItem, Class<T> screen) {
        shadowOf(navigation).clickMenuItem(menuItem);
        return Robolectric.buildActivity(screen, shadowOf(navigation).getNextStartedActivity()).setup().get();
    }

    @Test
    public void feedbackIsSentWithTheVersionAndKeptByTheServer() {
        AppFeedbackActivity feedback = open(R.id.feedback, AppFeedbackActivity.class);
        shadowOf(feedback).clickMenuItem(R.id.commit);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        // With no content, committing shows a toast and the screen stays open.
        assertFalse(feedback.isFinishing());

        ((Spinner) feedback.findViewById(R.id.type)).setSelection(1);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("复习提醒太早了");
        ((EditText) feedback.findViewById(R.id.contacts)).setText("lilei@example.com");
        shadowOf(feedback).clickMenuItem(R.id.commit);
        // Idles the main looper until the server's reply arrives and the screen closes itself.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store().find("feedbacks", "userId", "2");
        // Spinner index 1 is stored as type 2, as this assertion expects.
        assertEquals(2, kept.get("type").getAsInt());
        // The server keeps the content prefixed by a bracketed version name (1.0) and version code
        // (1).
        assertEquals("[版本名：1.0，版本号：1]复习提醒太早了", kept.get("content").getAsString());
        // The server's record names the contact field "contracts".
        assertEquals("lilei@example.com", kept.get("contracts").getAsString());
    }

    @Test
    public void aboutShowsThePrivacyPageAndUserCenterOpens() {
        AboutActivity about = open(R.id.about, AboutActivity.class);
        WebView page = about.findViewById(R.id.web_view);
        // About loads a page from the app's assets rather than from the server.
        assertEquals("file:///android_asset/WebViewFile/privacy.html", shadowOf(page).getLastLoadedUrl());

        // Opened from the same main screen; open() picks up the intent of this second click.
        UserCenterActivity center = open(R.id.user_center, UserCenterActivity.class);
        assertEquals("lilei01", ((android.widget.TextView) center.findViewById(R.id.user_login_name)).getText().toString());
    }
}

/*
 * Tests drive the sign-in and sign-up forms of SignInUpActivity through their views under
 * Robolectric, against the server that ServerRule runs. They check toasts, whether the screen
 * closes, what UserModel keeps locally and which user records the server's store holds. Each test
 * gets a fresh activity from open() and tears it down in destroy(). The helpers type into fields,
 * click and then run the main looper, and wait for replies that arrive later. assertSignedIn
 * checks the success path that sign-in and sign-up share, and the phone tests read the sent SMS
 * code back from the SMSSDK log.
 */
package com.alteria.amusewords.module.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SignInUpActivityTest {
    /**
     * Each test gets its own rule, and the sign-up tests read its store() to see which user
     * records the server kept.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<SignInUpActivity> controller;
    private SignInUpActivity activity;

    // after the rule has set the server's address: the presenters' APIs read it when made
    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so the sign-in form already
        // sits in R.id.container before any test types into it.
        controller = Robolectric.buildActivity(SignInUpActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        // the sign-up fragment's onDestroy unregisters its SMS handler
        controller.pause().stop().destroy();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, such as fragment switches and toasts,
        // so the next step sees it; a server reply still needs a wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForToast(String text) {
        // Server replies land later, so this polls the text of the latest toast until it matches.
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The form closed, NavigationActivity opened and the user the server sent is stored. */
    private User assertSignedIn() {
        // Finishing marks success and comes only after the server's reply, hence the wait; the
        // next started activity must then be NavigationActivity.
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(NavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserModel model = new UserModel(activity);
        // isSignIn and getUserFromLocal read what the screen stored, so the returned user is the
        // one the server sent back.
        assertTrue(model.isSignIn());
        return model.getUserFromLocal();
    }

    private void signUp(int typeId, String account, String password) {
        // The fab swaps in the sign-up form and typeId picks the account kind; both password
        // fields get the same text, and nothing is sent yet, so the caller can add a code or tap
        // register.
        click(R.id.fab);
        click(typeId);
        type(R.id.register_edname, account);
        type(R.id.register_edpwd, password);
        type(R.id.register_edpwd_again, password);
    }

    @Test
    public void signInStoresTheWholeUser() {
        type(R.id.login_edname, "xiaoming");
        type(R.id.login_edpwd, "xm123456");
        click(R.id.login_btn);

        // Experience 120 is never typed, so it shows that the whole server record was stored, not
        // just the form's fields.
        User user = assertSignedIn();
        assertEquals(1, user.getId());
        assertEquals("xm123456", user.getPassword());
        assertEquals(120, user.getExperience());
    }

    @Test
    public void signInShowsThePresenterAndServerMessages() {
        type(R.id.login_edname, "xiaoming");
        click(R.id.login_btn);
        // Asserted at once with no wait, so the empty password is caught on the device before any
        // request goes out.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(R.id.login_edpwd, "wrong1");
        click(R.id.login_btn);
        // A wrong password reaches the server, whose refusal comes back as a toast; the screen
        // stays open and nothing is stored.
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        assertFalse(new UserModel(activity).isSignIn());
    }

    @Test
    public void signUpWithAUserName() {
        signUp(R.id.register_type_name, "newuser_1", "abc12345");
        click(R.id.register_btn);

        User user = assertSignedIn();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store().find("users", "loginName", "newuser_1");
        assertEquals(stored.get("id").getAsInt(), user.getId());
        assertEquals("abc12345", user.getPassword());
    }

    @Test
    public void signUpRefusesAShortPasswordThatTheRepeatMatches() {
        signUp(R.id.register_type_name, "shorty_pw", "ab");
        click(R.id.register_btn);

        // The repeat matches, yet a two-character password is refused on the device, and the
        // server gets no new user.
        assertEquals("请输入正确的账号信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.store().findAll("users", "loginName", "shorty_pw").isEmpty());
    }

    @Test
    public void signUpWithAnEmailRefusesAnAccountThatExists() {
        signUp(R.id.register_type_email, "xiaoming@example.com", "abc12345");
        click(R.id.register_btn);
        waitForToast("该账号已存在");
        assertFalse(activity.isFinishing());

        // Only the account changes; the password fields keep what signUp typed, so this retry on
        // the same form succeeds.
        type(R.id.register_edname, "new@example.com");
        click(R.id.register_btn);
        assertSignedIn();
        assertNotNull(server.store().find("users", "email", "new@example.com"));
    }

    @Test
    public void signUpByPhoneWithTheSmsCode() {
        signUp(R.id.register_type_phone, "13912345678", "abc12345");
        click(R.id.register_auth_code_get);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        TextView getCode = activity.findViewById(R.id.register_auth_code_get);
        assertFalse(getCode.isEnabled());
        // Asking for a code disables the button and starts a countdown shown in its text.
        assertTrue(getCode.getText().toString().startsWith("重新获取("));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // The code is taken from the last SMSSDK log line: the phone number, a colon, a space and
        // four digits.
        Matcher code = Pattern.compile("13912345678: (\\d{4})").matcher(logs.get(logs.size() - 1).msg);
        assertTrue(code.find());
        // A code sure to differ from the real one: 1111 when the sent code is 0000, otherwise
        // 0000.
        type(R.id.register_auth_code, code.group(1).equals("0000") ? "1111" : "0000");
        click(R.id.register_btn);
        assertEquals("验证失败，验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().findAll("users", "phone", "13912345678").isEmpty());

        type(R.id.register_auth_code, code.group(1));
        click(R.id.register_btn);
        User user = assertSignedIn();
        // Finds the new record by the id the client stored and checks that the phone number was
        // saved on it.
        assertEquals("13912345678", server.store().find("users", "id", String.valueOf(user.getId())).get("phone").getAsString());

        // Sixty seconds of main-looper time run the countdown out, after which the button is
        // usable again and its text is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertTrue(getCode.isClickable());
        assertEquals("点击获取", getCode.getText().toString());
    }

    @Test
    public void switchingFormsKeepsOneFormOfEach() {
        // The form in R.id.container is looked up after each switch, and assertSame shows that
        // switching back reuses the earlier fragment object.
        SignInFragment signIn = (SignInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        click(R.id.fab);
        SignUpFragment signUp = (SignUpFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        click(R.id.register_fab);
        assertSame(signIn, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        click(R.id.fab);
        assertSame(signUp, activity.getSupportFragmentManager().findFragmentById(R.id.container));

        // shown again, the form (destroyed on each switch) still sends a code, and answers once
        click(R.id.register_type_phone);
        type(R.id.register_edname, "13912345678");
        click(R.id.register_auth_code_get);
        // Counts every toast of this test; none came before, so one means a single answer to the
        // code request.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

/*
 * Checks which screen SplashActivity opens, depending on whether a user is stored locally. These
 * tests use no ServerRule and need no backend. Robolectric gives each test a fresh application, so
 * the user one test saves is absent in the other. Without a stored user, the sign-in screen is
 * expected to show SignInFragment with its login button. With a stored user, the main screen is
 * expected, with the friends tab as its last tab.
 */
package com.alteria.amusewords.module.navigation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.ui.SignInFragment;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The splash must finish itself once setup() has run. The intent it started is returned
     * without being launched, so each test builds the screen it expects.
     */
    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutSignInOpensTheSignInForm() {
        Intent next = launch();
        assertEquals(SignInUpActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent, so any extras it set decide what the screen shows.
        // R.id.container is expected to hold SignInFragment.
        SignInUpActivity signIn = Robolectric.buildActivity(SignInUpActivity.class, next).setup().get();
        assertTrue(signIn.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
        assertNotNull(signIn.findViewById(R.id.login_btn));
    }

    @Test
    public void withStoredSignInOpensTheTabs() {
        // A user with only an id and a login name is enough for the splash to choose the main
        // screen.
        User user = GsonUtil.instance().fromJson("{\"id\":1,\"loginName\":\"amy\"}", User.class);
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(user);

        Intent next = launch();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        TabLayout tabs = navigation.findViewById(R.id.tab_layout);
        assertTrue(tabs.getTabCount() >= 1);
        // The last tab's text must equal the navigation_friends string, so the friends tab has to
        // stay last.
        assertEquals(navigation.getString(R.string.navigation_friends), tabs.getTabAt(tabs.getTabCount() - 1).getText());
    }
}

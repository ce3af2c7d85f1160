/*
 * Starts the app as its launcher does, under Robolectric: SplashActivity runs and the screen it
 * opens is reported. The README's start command runs this class (mvn exec:exec@start).
 */
package com.alteria.amusewords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alteria.amusewords.module.navigation.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Lets the test class run as a plain program. It runs the single test through JUnit, prints
     * each failure's stack trace, and exits 0 on success and 1 otherwise, so a shell script can
     * see the result.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Prints the address ServerConfig resolves, showing which backend the app would contact.
        System.out.println("Backend: " + com.alteria.amusewords.config.ServerConfig.getServerBaseAddress());
        // setup() takes the splash through create, start and resume. The screen it chooses is only
        // recorded as a started intent, read on the next line, and is not launched by Robolectric.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Loads whatever class the splash named and builds it with that same intent, so its extras
        // arrive. If the splash started nothing, next is null and the test fails with an
        // exception.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Opened: " + opened.getClass().getSimpleName());
    }
}

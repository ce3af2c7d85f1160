/*
 * Test helper: runs the stand-in backend (stubs/server, stubserver.StubServer) in-process on a free
 * port for one test, with fresh seed data, and points ServerConfig's setting (system property
 * "amusewords.server") at it. Afterwards it stops the app's Volley RequestQueue and the server.
 * Use as a JUnit rule in a Robolectric test:
 *     @Rule public ServerRule server = new ServerRule();
 *     ... click ...; ServerRule.waitFor(() -> activity.isFinishing());
 *     server.store().find("users", "loginName", "newuser")
 * Build activities in @Before or the test, not in field initializers: the API classes read the
 * address when they are made, and the rule sets it only before each test.
 */
package com.alteria.amusewords;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alteria.amusewords.common.CustomApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

public class ServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("amusewords.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @Override
    protected void after() {
        ((CustomApplication) RuntimeEnvironment.getApplication()).getVolleyRequestQueue().stop();
        server.stop();
        System.clearProperty("amusewords.server");
    }

    /** The server's data, to read what a request stored or to add to it before a test. */
    public Store store() {
        return server.getStore();
    }

    /** Runs the main looper (where Volley delivers replies) until condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

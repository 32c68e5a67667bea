package com.peldevik.jpq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * Runs the account server stand-in on this machine for each test and points the app at it.
 */
public abstract class AppTestBase {
    protected AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0);
        System.setProperty("jpq.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for answers from the server's thread.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}

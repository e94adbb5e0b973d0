package com.taltator.android.mmd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * What the app's tests share: one local stand-in server per JVM (started before the application
 * reads its URLs, so call {@link #server()} from a @BeforeClass method) and waiting for the job
 * queue and the HTTP callbacks, which run on their own threads and report on the main looper.
 */
public final class AppTest {

    private static StandInServer server;

    private AppTest() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until it has stayed idle for half a second, at most fifteen seconds. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }
}

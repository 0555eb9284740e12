package com.teldatro.mobilenumbertracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldatro.mobilenumbertracker.other.Constant;
import com.teldatro.mobilenumbertracker.other.Globals;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Starts the stub backend on a free loopback port and points the app's settings at it. */
public final class TestBackend {
    private TestBackend() {
    }

    public static StubBackend start() throws Exception {
        StubBackend backend = new StubBackend(0, new File(System.getProperty("stubs.data", "stubs/data"))).start();
        Constant.BASE_URL = backend.url() + "/api/getListByType.php";
        Globals.strURL = backend.url() + "/panchhi/service";
        return backend;
    }

    /** Runs the main looper until the condition holds; background work (AsyncTask) runs meanwhile. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

package universal.translator.turkish.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import translateapi.TranslateApiServer;

/** Shared steps of the tests: start screens as the app does, run the stand-in server, wait. */
final class Screens {

    private static TranslateApiServer server;

    private Screens() {
    }

    /** Starts the launcher activity through the launcher intent, as Android does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(MainActivity.class, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (server == null) {
            try {
                server = new TranslateApiServer();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("translate.api.url", server.baseUrl());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as work of other threads lands on it. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

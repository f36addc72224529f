/*
 * Shared base for Robolectric tests that drive the app from its launcher. Before a subclass's
 * tests, a local resource server starts on a free port, and the JVM's HTTP proxy properties are
 * pointed at it, so the app's http requests reach it. After the class, the server stops and the
 * properties are cleared. Helpers grant storage, pump the main looper while background work
 * completes, follow started activities, press dialog buttons and compare a decoded image's centre
 * pixel.
 */
package com.ixrotra.wallpaper14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.ixrotra.wallpaper14.ui.mime.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import resourceserver.ResourceServer;

/** Runs the app under Robolectric from its launcher, with the resource server's stand-in behind the proxy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    private static HttpServer server;
    /**
     * The subfolder of the public Pictures directory where tests look for saved images.
     */
    protected final File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dearxy");

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = ResourceServer.start(new File("stubs/server/data"), 0);
        // Plain http URL connections then go through the server as a proxy, so the app's hostnames
        // never need to resolve.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) returns without waiting for open exchanges. Clearing the properties keeps later
        // test classes off the proxy.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected static void grantStorage() {
        // Granted on the application's shadow, so permission checks from any activity see both
        // grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until done holds, as background work delivers. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 15 s in all. Each pass runs the queued main-looper work, then sleeps 10 ms so io
        // threads can post more.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // Fails the test once the deadline passes with done still false.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static MainActivity launcher() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts, as the system would, the activity that from started last, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records started intents instead of launching them; this takes one, checks
        // its target class and builds that activity from the same intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses a button of the dialog on screen. */
    protected static void press(int button) {
        // Idling after the click runs whatever the button posted to the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks image index in the gallery on screen and confirms. */
    protected static void pick(int index) {
        // The latest dialog's view must be a GridView. Clicking position index, with id index,
        // selects that image before the positive button confirms.
        GridView grid = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        grid.performItemClick(null, index, index);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The middle pixel of bitmap is expected, give or take JPEG's loss. */
    protected static void assertColor(int expected, Bitmap bitmap) {
        // Integer division picks the centre, e.g. a 101×51 bitmap gives pixel (50, 25). Each
        // colour channel may differ by up to 3, and alpha is not checked.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }
}

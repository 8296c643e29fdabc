package com.oblatix.photos.albulm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.MediaStoreProvider;
import standin.StandInServer;

/** What each test starts from: the device's stand-ins, the grants a user gives, and waiting. */
public final class TestHost {
    /**
     * Set by mediaStore, so it stays null until a test calls that method.
     */
    public static MediaStoreProvider media;

    /** When each file of stubs/media was taken: a clone of the repository has no file times. */
    static final Map<String, String> TAKEN = Map.of("IMG_20261201_101500.jpg", "2026-12-01T10:15:00Z",
            "IMG_20261202_091000.jpg", "2026-12-02T09:10:00Z", "mountain.jpg", "2026-11-20T12:00:00Z",
            "beach.jpg", "2026-11-21T12:00:00Z", "city.jpg", "2026-11-22T12:00:00Z", "birthday.mp4", "2026-12-03T18:00:00Z",
            "garden.mp4", "2026-12-04T18:00:00Z", "concert.mp4", "2026-12-05T18:00:00Z");

    /** A media store holding copies of stubs/media (Camera, Holidays, Movies, Clips), newest last. */
    public static List<File> mediaStore() throws Exception {
        media = MediaStoreProvider.register();
        List<File> files = media.fill(new File("stubs/media"));
        for (File file : files) {
            // Times are set before scan so the indexed entry carries them. A file name missing
            // from TAKEN passes null to Instant.parse, which throws.
            file.setLastModified(Instant.parse(TAKEN.get(file.getName())).toEpochMilli());
            media.scan(file);
        }
        return files;
    }

    /** The stand-in server on stubs/www, with the code's https hosts pointed at it. */
    public static void server() throws Exception {
        StandInServer.start(new File("stubs/www"));
    }

    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions with every permission the manifest asks for,
        // and all of them are granted at once.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** No network: Wi-Fi, the active one, and mobile data both disconnected. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments after the type are subtype 0, available true, and the DISCONNECTED state
        // that marks no connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the main looper until the condition holds; false after millis without it. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs its body at least once, so a millis of 0 still idles the looper and
        // tests the condition once.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The 20 ms sleep lets work on other threads post results back before the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the main looper for millis, for work that posts back to it. */
    public static void settle(long millis) throws InterruptedException {
        // A condition that never holds makes until run for the whole period.
        until(() -> false, millis);
    }

    private TestHost() {
    }
}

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
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.MediaStoreProvider;
import standin.StandInServer;

/** What each test starts from: the device's stand-ins, the grants a user gives, and waiting. */
public final class TestHost {
    public static MediaStoreProvider media;

    /** A media store holding copies of stubs/media (Camera, Holidays, Movies, Clips). */
    public static List<File> mediaStore() throws Exception {
        media = MediaStoreProvider.register();
        return media.fill(new File("stubs/media"));
    }

    /** The stand-in server on stubs/www, with the code's https hosts pointed at it. */
    public static void server() throws Exception {
        StandInServer.start(new File("stubs/www"));
    }

    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** No network: Wi-Fi, the active one, and mobile data both disconnected. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the main looper until the condition holds; false after millis without it. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the main looper for millis, for work that posts back to it. */
    public static void settle(long millis) throws InterruptedException {
        until(() -> false, millis);
    }

    private TestHost() {
    }
}

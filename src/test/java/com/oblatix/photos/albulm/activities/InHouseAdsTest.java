/*
 * Robolectric tests for the in-house ads: the ad wall reached from the photo grid's more-apps
 * item, and the interstitial screen driven by AdsHelper's loaded response. Each test starts
 * TestHost.server() and empties the StandInServer posts record, so posted() sees only requests
 * from the running test. Taps are checked through the intents they start, which next() reads in
 * order from the application's started-activity queue.
 */
package com.oblatix.photos.albulm.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        TestHost.server();
        StandInServer.posts().delete();
    }

    @After
    public void forgetConfig() {
        // AdsHelper keeps its response data statically, so without this reset a config loaded by
        // the interstitial test would still be present in later tests.
        AdsHelper.setResponseData(null);
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Scans every recorded line for a post to the addclick path that carries ad 11, ad_type 3,
     * this app's package and the given type; in these tests "1" is what a tap posts and "2" what
     * showing the interstitial posts. Any read failure, such as the record not existing yet,
     * yields false, so a polling caller just tries again.
     */
    static boolean posted(String type) {
        try {
            return Files.readAllLines(StandInServer.posts().toPath()).stream().anyMatch(l -> l.startsWith("ads.example/inhouse/addclick ")
                    && l.contains("ads_id=11") && l.contains("type=" + type) && l.contains("ad_type=3") && l.contains("app_package_name=com.oblatix.photos.albulm"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shared route onto the ad wall: permissions and media are prepared so the photo grid can
     * start, its more-apps drawer item is tapped, and AdWallActivity is built from the intent that
     * tap started.
     */
    Activity wall() throws Exception {
        TestHost.grantAll();
        TestHost.mediaStore();
        Activity f = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        f.findViewById(R.id.nav_moreapps).performClick();
        return Robolectric.buildActivity(AdWallActivity.class, next()).setup().get();
    }

    // Only the uninstalled ad with an image, three to a row; a tap posts the click form.
    @Test
    public void adWall() throws Exception {
        Activity w = wall();
        RecyclerView g = w.findViewById(R.id.recyclergrid);
        assertTrue(TestHost.until(() -> g.getAdapter() != null, 8000));
        assertEquals(1, g.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) g.getLayoutManager()).getSpanCount());
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out at 720 by 1280 before getChildAt(0) can return the single cell.
        g.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        g.layout(0, 0, 720, 1280);
        View cell = g.getChildAt(0);
        // The cell counts as loaded only once its image has a drawable and its progress bar is
        // gone.
        assertTrue(TestHost.until(() -> ((ImageView) cell.findViewById(R.id.single_item)).getDrawable() != null
                && cell.findViewById(R.id.progressBar).getVisibility() == View.GONE, 8000));
        cell.performClick();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://ads.example/apps/weather", i.getDataString());
        assertTrue(TestHost.until(() -> posted("1"), 8000));
        // More taps post through the same queue: no new dispatcher threads.
        long dispatchers = dispatchers();
        cell.performClick();
        cell.performClick();
        assertEquals(dispatchers, dispatchers());
    }

    static long dispatchers() {
        // Counts live threads that are Volley NetworkDispatcher instances; taking the count before
        // and after extra taps shows whether another request queue was started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    // Offline: the connectivity toast and no request.
    @Test
    public void adWallOffline() throws Exception {
        TestHost.offline();
        Activity w = wall();
        // The toast is read straight after setup, so the connectivity check has already run during
        // creation.
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        TestHost.settle(1500);
        // After background work has had time to settle, a null adapter shows that no ad list was
        // ever built.
        assertNull(((RecyclerView) w.findViewById(R.id.recyclergrid)).getAdapter());
    }

    // The eligible ad is shown and its view posted, image tap, privacy, close; no config closes.
    @Test
    public void interstitial() throws Exception {
        AdsHelper.setResponseData(null);
        // With no response data stored, the interstitial has nothing to show and must finish by
        // itself.
        Activity none = Robolectric.buildActivity(InterstitialAd.class).setup().get();
        assertTrue(TestHost.until(none::isFinishing, 5000));
        new AdsHelper(app).loadInHouseAds();
        // hasResponseData only turns true once loadInHouseAds' request has completed, so
        // openInterstitial below is called with a config in place.
        assertTrue(TestHost.until(AdsHelper::hasResponseData, 8000));
        AdsHelper.openInterstitial(app);
        Intent in = next();
        assertEquals(InterstitialAd.class.getName(), in.getComponent().getClassName());
        InterstitialAd ad = Robolectric.buildActivity(InterstitialAd.class, in).setup().get();
        ImageView img = ad.findViewById(R.id.image);
        assertTrue(TestHost.until(() -> posted("2") && img.getDrawable() instanceof BitmapDrawable, 8000));
        android.graphics.Bitmap bm = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Checks the decoded bitmap's centre pixel is 0xFFFFFFFF, opaque white in Android's ARGB
        // packing.
        assertEquals(0xFFFFFFFF, bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2));
        assertFalse(ad.isFinishing());
        img.performClick();
        assertEquals("https://ads.example/apps/weather", next().getDataString());
        assertTrue(TestHost.until(() -> posted("1"), 8000));
        ad.findViewById(R.id.privacy).performClick();
        assertEquals("https://ads.example/privacy", next().getDataString());
        ad.findViewById(R.id.close).performClick();
        assertTrue(ad.isFinishing());
    }
}

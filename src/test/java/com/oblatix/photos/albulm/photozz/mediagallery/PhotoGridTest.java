/*
 * Robolectric tests for the folder grid and the screens it leads to: folder cells built from the
 * media store, a folder's picture grid, pick mode, camera capture with its permission flow, and
 * the drawer and bottom navigation. Each test fills the media store through TestHost.mediaStore()
 * and takes expected files from the returned list by index, so the tests depend on that list's
 * order. grid() builds Foldergrid_Activity, and next() and tap() build whatever the previous step
 * started from its recorded intent, so each step needs the one before to have started exactly that
 * activity.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.DexterActivity;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.*;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoLibraryTest;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {
    /**
     * TestHost.grantAll() runs before setup() so it is in effect when onCreate and onResume run;
     * settle(50) afterwards gives work posted during setup a chance to finish before the test
     * reads views. A null intent builds a plain launch.
     */
    static ActivityController<Foldergrid_Activity> grid(Intent i) throws Exception {
        TestHost.grantAll();
        ActivityController<Foldergrid_Activity> c = Robolectric.buildActivity(Foldergrid_Activity.class, i).setup();
        TestHost.settle(50);
        return c;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so two calls read two
     * different starts; if nothing was started it returns null and the getComponent call fails.
     * The new activity is built from that same intent, so its action and extras reach it
     * unchanged.
     */
    static <T extends Activity> T next(Activity a, Class<T> c) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T t = Robolectric.buildActivity(c, i).setup().get();
        TestHost.settle(50);
        return t;
    }

    /**
     * performItemClick gets n as both position and id, and getChildAt(n) is the nth view on
     * screen, which is cell n only while the grid shows its first row at the top.
     */
    static <T extends Activity> T tap(Activity a, int n, Class<T> c) throws Exception {
        GridView v = a.findViewById(R.id.gv_folder);
        v.performItemClick(v.getChildAt(n), n, n);
        return next(a, c);
    }

    static Cursor rows(Context c, String path) {
        return c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, path == null ? null : "_data=?", path == null ? null : new String[]{path}, null);
    }

    static int avg(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        long[] s = new long[3];
        // The shifts 0, 8 and 16 (the shift binds tighter than &) pick blue, green and red, so
        // s[0] is blue and s[2] red; alpha is ignored. For pixels 0xFF102030 and 0xFF304050 the
        // averages are red 0x20, green 0x30 and blue 0x40.
        for (int x : p) for (int k = 0; k < 3; k++) s[k] += x >> 8 * k & 255;
        return Color.rgb((int) (s[2] / p.length), (int) (s[1] / p.length), (int) (s[0] / p.length));
    }

    static boolean near(Bitmap m, String path) {
        int a = avg(m), b = avg(BitmapFactory.decodeFile(path)), s = 0;
        // Sums the absolute per-channel difference of the two averages and accepts below 30:
        // averages (100,100,100) and (110,105,100) differ by 15 and match, while a shift of 10 in
        // every channel gives exactly 30 and does not.
        for (int k = 0; k < 24; k += 8) s += Math.abs((a >> k & 255) - (b >> k & 255));
        return s < 30;
    }

    static boolean shows(View v, String path) {
        // Gives false rather than failing while the view holds no drawable or a non-bitmap one, so
        // the check can be polled until the picture is set.
        Drawable d = ((ImageView) v).getDrawable();
        return d instanceof BitmapDrawable && near(((BitmapDrawable) d).getBitmap(), path);
    }

    // Grouping and counts: one cell per bucket, newest first, with name, count and newest picture.
    @Test
    public void folderGrid() throws Exception {
        List<File> f = TestHost.mediaStore();
        // A copy of f.get(3) in the same folder, dated one second after f.get(1), becomes the
        // newest picture there and raises that folder's count to 4.
        File n = new File(f.get(3).getParentFile(), "new.jpg");
        Files.copy(f.get(3).toPath(), n.toPath());
        n.setLastModified(f.get(1).lastModified() + 1000);
        TestHost.media.scan(n);
        GridView v = grid(null).get().findViewById(R.id.gv_folder);
        assertEquals(2, v.getChildCount());
        // Triples of name, count and newest picture path for cell 0 and cell 1; Holidays is
        // expected first because its newest picture is now newer than Camera's.
        String[] s = {"Holidays", "4", n.getPath(), "Camera", "2", f.get(1).getPath()};
        for (int i = 0; i < 6; i += 3) {
            View c = v.getChildAt(i / 3);
            assertEquals(s[i], ((TextView) c.findViewById(R.id.tv_folder)).getText().toString());
            assertEquals(s[i + 1], ((TextView) c.findViewById(R.id.tv_folder2)).getText().toString());
            String p = s[i + 2];
            // The picture may be set after layout, so the check is polled for up to 5000 ms rather
            // than asserted once.
            assertTrue(TestHost.until(() -> shows(c.findViewById(R.id.iv_image), p), 5000));
        }
    }

    // Rules: a reload after a storage grant lists the same folders; a picture at the storage root (no bucket name) gets its own cell.
    @Test
    public void reloadAndRootPicture() throws Exception {
        List<File> f = TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
        GridView v = g.findViewById(R.id.gv_folder);
        String[] read = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 100 with result 0, PERMISSION_GRANTED, is the app's storage grant arriving;
        // the reload it triggers must still list two folders.
        g.onRequestPermissionsResult(100, read, new int[]{0});
        assertEquals(2, v.getAdapter().getCount());
        File r = new File(Environment.getExternalStorageDirectory(), "root.jpg");
        Files.copy(f.get(0).toPath(), r.toPath());
        ContentValues root = new ContentValues();
        root.put("_data", r.getPath());
        // putNull stores the column as an explicit null instead of leaving it out; the datetaken
        // one second after f.get(1) should make this the newest cell.
        root.putNull("bucket_display_name");
        root.put("datetaken", f.get(1).lastModified() + 1000);
        g.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, root);
        g.onRequestPermissionsResult(100, read, new int[]{0});
        assertEquals(3, v.getAdapter().getCount());
        assertNull(((PhotoFolder) v.getAdapter().getItem(0)).getName());
        // With the root cell at index 0, the former first folder moves to index 1 and must still
        // open with its two pictures.
        assertEquals(2, ((GridView) tap(g, 1, Photos_Activity.class).findViewById(R.id.gv_folder)).getCount());
    }

    // A cell opens Photos_Activity with that folder's pictures, newest first.
    @Test
    public void folder() throws Exception {
        List<File> f = TestHost.mediaStore();
        // Cell 1 of the unchanged grid is the three-picture folder; o lists the expected
        // newest-first order as indexes into f.
        GridView v = tap(grid(null).get(), 1, Photos_Activity.class).findViewById(R.id.gv_folder);
        assertEquals(3, v.getChildCount());
        int[] o = {4, 3, 5};
        for (int i = 0; i < 3; i++) {
            View c = v.getChildAt(i);
            assertEquals(View.GONE, c.findViewById(R.id.tv_folder).getVisibility());
            String p = f.get(o[i]).getPath();
            assertTrue(TestHost.until(() -> shows(c.findViewById(R.id.iv_image), p), 5000));
        }
    }

    // Pick mode returns RESULT_OK with a content URI of the chosen picture.
    @Test
    public void pick() throws Exception {
        List<File> f = TestHost.mediaStore();
        ActivityController<Foldergrid_Activity> c = grid(new Intent(Intent.ACTION_PICK));
        Foldergrid_Activity g = c.get();
        Photos_Activity p = tap(g, 0, Photos_Activity.class);
        assertFalse(g.isFinishing());
        // The grid is paused while Photos_Activity is in front and resumed only after the pick has
        // finished that screen; by then the grid must itself be finishing with RESULT_OK and the
        // picture's URI.
        c.pause();
        GridView v = p.findViewById(R.id.gv_folder);
        v.performItemClick(v.getChildAt(1), 1, 1);
        assertTrue(p.isFinishing());
        c.resume();
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        Uri u = shadowOf(g).getResultIntent().getData();
        assertEquals("content", u.getScheme());
        // The second picture of the first folder is expected to be f.get(0); the URI is judged by
        // decoding what the content resolver opens, not by its path.
        assertTrue(near(BitmapFactory.decodeStream(g.getContentResolver().openInputStream(u)), f.get(0).getPath()));
    }

    static final String[] CAM = {android.Manifest.permission.CAMERA};

    /** Makes an installed app's screen answer the action, as a camera or equalizer app does. */
    static void handler(Activity a, String action) {
        // The action doubles as the class name, so each action gets its own component;
        // CATEGORY_DEFAULT is added because implicit startActivity calls only resolve to filters
        // carrying that category.
        ComponentName cn = new ComponentName("com.example.app", action);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(cn);
        IntentFilter fi = new IntentFilter(action);
        fi.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cn, fi);
    }

    /** Taps a drawer's Camera item and answers Dexter's request as the system does: r 0 grants, -1 denies. */
    static void answerCamera(Activity a, int r) {
        a.findViewById(R.id.open_camera).performClick();
        // Dexter asks through its own DexterActivity, so that activity is built from the intent
        // the tap started and its recorded request is checked and answered.
        Activity d = Robolectric.buildActivity(DexterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest q = shadowOf(d).getLastRequestedPermission();
        assertArrayEquals(CAM, q.requestedPermissions);
        // A grant also goes into the shadow application, since the result callback alone doesn't
        // change what a later permission check reports.
        if (r == 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAM);
        d.onRequestPermissionsResult(q.requestCode, CAM, new int[]{r});
    }

    // Camera asks for the permission; no camera gives a toast; with one, capture into a new Pictures file, cancel deletes it, done scans it.
    @Test
    public void camera() throws Exception {
        List<File> f = TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Denied first, so the tap goes through Dexter; the grant then reaches the camera check,
        // which toasts because no camera feature is set yet.
        app.denyPermissions(CAM);
        answerCamera(g, 0);
        assertEquals("Device doesn't support camera", ShadowToast.getTextOfLatestToast());
        shadowOf(g.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        handler(g, MediaStore.ACTION_IMAGE_CAPTURE);
        // First a cancelled capture, then an accepted one; each writes the first test picture
        // through the EXTRA_OUTPUT URI, as a camera app would, before the result is delivered.
        for (int r : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            app.clearNextStartedActivities();
            g.findViewById(R.id.open_camera).performClick();
            Intent i = shadowOf(g).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
            Uri u = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.yalantis.ucrop.provider", u.getAuthority());
            File n = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), u.getLastPathSegment());
            assertTrue(n.exists());
            try (OutputStream o = g.getContentResolver().openOutputStream(u)) {
                Files.copy(f.get(0).toPath(), o);
            }
            shadowOf(g).receiveResult(i, r, null);
            TestHost.settle(50);
            assertEquals(r == Activity.RESULT_OK, n.exists());
            assertEquals(r == Activity.RESULT_OK ? 1 : 0, rows(g, n.getPath()).getCount());
        }
    }

    // Rule: after one denial a rationale is due; the next Camera tap asks again and a grant reaches the camera (grid, folder, library drawers).
    @Test
    public void cameraAfterDenial() throws Exception {
        TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
        // The same flow runs on three screens: the grid, its first folder and the library screen
        // from VideoLibraryTest.open().
        for (Activity a : new Activity[]{g, tap(g, 0, Photos_Activity.class), VideoLibraryTest.open()}) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAM);
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAM[0], false);
            // Rationale starts false: the -1 answer denies and must toast; the rationale is then
            // set true, as after a real denial, and the 0 answer grants and reaches the camera
            // check, which toasts since no camera feature is set.
            for (int r : new int[]{-1, 0}) {
                answerCamera(a, r);
                assertEquals(r < 0 ? "You must accept camera permission" : "Device doesn't support camera", ShadowToast.getTextOfLatestToast());
                shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAM[0], true);
            }
        }
    }

    // Drawer items (Equalizer without an app for it toasts, in the library's drawer too), bottom navigation, back twice leaves.
    @Test
    public void drawer() throws Exception {
        TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With checkActivities on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, which sends the Equalizer item down its toast path on both
        // screens.
        app.checkActivities(true);
        for (Activity a : new Activity[]{g, VideoLibraryTest.open()}) {
            a.findViewById(R.id.equilizer_video).performClick();
            assertEquals("No Equilizer found on this Device", ShadowToast.getTextOfLatestToast());
        }
        // Checks are off again and an equalizer app is then installed, so the same tap must start
        // the effect control panel for a result.
        app.checkActivities(false);
        app.clearNextStartedActivities();
        handler(g, AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        g.findViewById(R.id.equilizer_video).performClick();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, shadowOf(g).getNextStartedActivityForResult().intent.getAction());
        g.findViewById(R.id.nav_moreapps).performClick();
        next(g, AdWallActivity.class);
        g.findViewById(R.id.nav_privacy).performClick();
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://site.example/home", i.getDataString());
        g.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(g.isFinishing());
        g.onBackPressed();
        assertTrue(g.isFinishing());
        // Settings is a drawer item clicked directly, the other two are bottom navigation items
        // selected by id; each needs a fresh grid because the previous one finishes.
        Object[][] t = {{R.id.nav_settings, VideoSettings_Activity.class}, {R.id.navigation_video, VideoPlayerMain_Activity.class}, {R.id.navigation_videoad, TrendingVideo_Activity.class}};
        for (Object[] x : t) {
            g = grid(null).get();
            if (x[1] == VideoSettings_Activity.class) g.findViewById((int) x[0]).performClick();
            else ((BottomNavigationView) g.findViewById(R.id.navigation_Bottom)).setSelectedItemId((int) x[0]);
            assertTrue(g.isFinishing());
            next(g, (Class<Activity>) x[1]);
        }
    }
}

package com.oblatix.photos.albulm.photozz.mediagallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.audiofx.AudioEffect;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.AdWallActivity;
import com.oblatix.photos.albulm.activities.TrendingVideo_Activity;
import com.oblatix.photos.albulm.activities.VideoSettings_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {
    static ActivityController<Foldergrid_Activity> grid(Intent i) throws Exception {
        TestHost.grantAll();
        ActivityController<Foldergrid_Activity> c = Robolectric.buildActivity(Foldergrid_Activity.class, i).setup();
        TestHost.settle(50);
        return c;
    }

    static <T extends Activity> T next(Activity a, Class<T> c) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T t = Robolectric.buildActivity(c, i).setup().get();
        TestHost.settle(50);
        return t;
    }

    static <T extends Activity> T tap(Activity a, int n, Class<T> c) throws Exception {
        GridView v = a.findViewById(R.id.gv_folder);
        v.performItemClick(v.getChildAt(n), n, n);
        return next(a, c);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Mean colour of a bitmap.
    static int avg(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        long r = 0, g = 0, l = 0;
        for (int x : p) {
            r += Color.red(x); g += Color.green(x); l += Color.blue(x);
        }
        return Color.rgb((int) (r / p.length), (int) (g / p.length), (int) (l / p.length));
    }

    static boolean shows(ImageView v, String path) {
        Drawable d = v.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        return near(((BitmapDrawable) d).getBitmap(), path);
    }

    static boolean near(Bitmap m, String path) {
        int a = avg(m), b = avg(BitmapFactory.decodeFile(path));
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 30;
    }

    // Job 2 and rules grouping, counts, order: one cell per bucket, newest first, name, count, newest thumbnail.
    @Test
    public void folderGrid() throws Exception {
        List<File> f = TestHost.mediaStore();
        File n = new File(f.get(3).getParentFile(), "new.jpg");
        Files.copy(f.get(3).toPath(), n.toPath());
        TestHost.media.scan(n);
        GridView v = grid(null).get().findViewById(R.id.gv_folder);
        assertEquals(2, v.getChildCount());
        String[] s = {"Holidays", "4", n.getPath(), "Camera", "2", f.get(1).getPath()};
        for (int i = 0; i < 2; i++) {
            View c = v.getChildAt(i);
            assertEquals(s[3 * i], text(c, R.id.tv_folder));
            assertEquals(s[3 * i + 1], text(c, R.id.tv_folder2));
            String p = s[3 * i + 2];
            assertTrue(TestHost.until(() -> shows(c.findViewById(R.id.iv_image), p), 5000));
        }
    }

    // Job 3: a cell opens Photos_Activity with that folder's pictures, newest first.
    @Test
    public void folder() throws Exception {
        List<File> f = TestHost.mediaStore();
        Photos_Activity p = tap(grid(null).get(), 1, Photos_Activity.class);
        GridView v = p.findViewById(R.id.gv_folder);
        assertEquals(3, v.getChildCount());
        String[] o = {f.get(4).getPath(), f.get(3).getPath(), f.get(5).getPath()};
        for (int i = 0; i < 3; i++) {
            ImageView c = v.getChildAt(i).findViewById(R.id.iv_image);
            assertEquals(View.GONE, v.getChildAt(i).findViewById(R.id.tv_folder).getVisibility());
            String q = o[i];
            assertTrue(TestHost.until(() -> shows(c, q), 5000));
        }
    }

    // Job 6: pick mode returns RESULT_OK with a content URI of the chosen picture.
    @Test
    public void pick() throws Exception {
        List<File> f = TestHost.mediaStore();
        ActivityController<Foldergrid_Activity> c = grid(new Intent(Intent.ACTION_PICK));
        Foldergrid_Activity g = c.get();
        Photos_Activity p = tap(g, 0, Photos_Activity.class);
        assertFalse(g.isFinishing());
        c.pause();
        GridView v = p.findViewById(R.id.gv_folder);
        v.performItemClick(v.getChildAt(1), 1, 1);
        assertTrue(p.isFinishing());
        c.resume();
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        Uri u = shadowOf(g).getResultIntent().getData();
        assertEquals("content", u.getScheme());
        Bitmap b = BitmapFactory.decodeStream(g.getContentResolver().openInputStream(u));
        assertTrue(near(b, f.get(0).getPath()));
    }

    // Job 7: camera asks for the permission; no camera gives a toast; with one, capture into a new Pictures file, cancel deletes it, done scans it.
    @Test
    public void camera() throws Exception {
        List<File> f = TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
        String cam = android.Manifest.permission.CAMERA;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(cam);
        View b = g.findViewById(R.id.open_camera);
        b.performClick();
        Activity d = Robolectric.buildActivity(DexterActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        assertArrayEquals(new String[]{cam}, shadowOf(d).getLastRequestedPermission().requestedPermissions);
        app.grantPermissions(cam);
        d.onRequestPermissionsResult(shadowOf(d).getLastRequestedPermission().requestCode, new String[]{cam}, new int[]{0});
        assertEquals("Device doesn't support camera", ShadowToast.getTextOfLatestToast());
        ShadowPackageManager pm = shadowOf(g.getPackageManager());
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName cn = new ComponentName("com.example.camera", "Capture");
        pm.addActivityIfNotPresent(cn);
        IntentFilter fi = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        fi.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cn, fi);
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int r : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            app.clearNextStartedActivities();
            b.performClick();
            Intent i = shadowOf(g).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
            Uri u = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.yalantis.ucrop.provider", u.getAuthority());
            File n = new File(pics, u.getLastPathSegment());
            assertTrue(n.exists());
            try (OutputStream o = g.getContentResolver().openOutputStream(u)) {
                Files.copy(f.get(0).toPath(), o);
            }
            shadowOf(g).receiveResult(i, r, null);
            TestHost.settle(50);
            Cursor c = g.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{n.getPath()}, null);
            assertEquals(r == Activity.RESULT_OK, n.exists());
            assertEquals(r == Activity.RESULT_OK ? 1 : 0, c.getCount());
        }
    }

    // Job 8: drawer items, bottom navigation, back twice.
    @Test
    public void drawer() throws Exception {
        TestHost.mediaStore();
        Foldergrid_Activity g = grid(null).get();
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

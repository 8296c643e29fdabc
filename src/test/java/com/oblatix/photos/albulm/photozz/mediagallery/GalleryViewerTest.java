package com.oblatix.photos.albulm.photozz.mediagallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewerTest {
    List<File> f;

    // The viewer as a user reaches it: grid, folder cell c, picture n.
    MediaGallery_Activity viewer(int c, int n) throws Exception {
        if (f == null) f = TestHost.mediaStore();
        Photos_Activity p = PhotoGridTest.tap(PhotoGridTest.grid(null).get(), c, Photos_Activity.class);
        MediaGallery_Activity v = PhotoGridTest.tap(p, n, MediaGallery_Activity.class);
        TestHost.until(() -> ((ImageView) page(v).findViewById(R.id.iv)).getDrawable() != null, 5000);
        return v;
    }

    static ViewPager pager(MediaGallery_Activity v) {
        return v.findViewById(R.id.pager);
    }

    static View page(MediaGallery_Activity v) {
        ViewPager p = pager(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        p.computeScroll();
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getScrollX()) return p.getChildAt(i);
        }
        return null;
    }

    // Position of the one thumbnail drawn as selected.
    static int selected(MediaGallery_Activity v) {
        RecyclerView r = v.findViewById(R.id.thumbnails);
        int s = -1;
        for (int i = 0; i < r.getChildCount(); i++) {
            if (r.getChildAt(i).findViewById(R.id.iv).getAlpha() == 1f) {
                assertEquals(-1, s);
                s = r.getChildAdapterPosition(r.getChildAt(i));
            }
        }
        return s;
    }

    static void touch(View v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            MotionEvent m = MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, x0 + (x1 - x0) * i / 10, y, 0);
            v.dispatchTouchEvent(m);
            m.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static boolean menu(MediaGallery_Activity v, int id) throws Exception {
        page(v).findViewById(R.id.dots).performClick();
        TestHost.settle(50);
        List<View> w = ((ShadowWindowManagerImpl) Shadow.extract(v.getWindowManager())).getViews();
        ListView l = find(w.get(w.size() - 1), ListView.class);
        for (int i = 0; i < l.getCount(); i++) {
            if (((MenuItem) l.getItemAtPosition(i)).getItemId() == id) l.performItemClick(null, i, id);
        }
        TestHost.settle(50);
        return true;
    }

    static int rows(MediaGallery_Activity v, String path) {
        try (Cursor c = v.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, path == null ? null : "_data=?", path == null ? null : new String[]{path}, null)) {
            return c.getCount();
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static boolean bar(MediaGallery_Activity v, boolean shown) {
        View e = v.findViewById(R.id.edit_image), r = v.findViewById(R.id.thumbnails);
        return e.getTranslationY() == (shown ? 0 : e.getBottom()) && r.getTranslationY() == (shown ? 0 : r.getBottom());
    }

    // Job 4: opens on the tapped picture with its title; swipe and thumbnail tap keep pager and strip together; a photo tap hides and shows the bars.
    @Test
    public void viewer() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        assertEquals("Media Gallery", ((Toolbar) v.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, pager(v).getCurrentItem());
        assertTrue(PhotoGridTest.shows(page(v).findViewById(R.id.iv), f.get(3).getPath()));
        assertEquals(1, selected(v));
        touch(pager(v), 300, 20, 200);
        assertEquals(2, pager(v).getCurrentItem());
        assertEquals(2, selected(v));
        RecyclerView r = v.findViewById(R.id.thumbnails);
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        TestHost.settle(50);
        assertEquals(0, pager(v).getCurrentItem());
        assertEquals(0, selected(v));
        assertTrue(PhotoGridTest.shows(page(v).findViewById(R.id.iv), f.get(4).getPath()));
        assertTrue(bar(v, true));
        touch(page(v).findViewById(R.id.iv), 150, 150, 150);
        assertTrue(bar(v, false));
        touch(page(v).findViewById(R.id.iv), 150, 150, 150);
        assertTrue(bar(v, true));
    }

    // Job 5: share gives a chooser with an image URI, print a print job, properties the file's path, name and size.
    @Test
    public void shareAndProperties() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        String p = f.get(3).getPath();
        menu(v, R.id.share);
        Intent c = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Uri u = c.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", u.getScheme());
        assertTrue(PhotoGridTest.near(BitmapFactory.decodeStream(v.getContentResolver().openInputStream(u)), p));
        List<Object> jobs = new ArrayList<>();
        // The host has no print service: one that takes the job, bound to the activity as on a device.
        Class<?> s = Class.forName("android.print.IPrintManager");
        Object pm = v.getSystemService(Context.PRINT_SERVICE);
        ReflectionHelpers.setField(pm, "mContext", v);
        ReflectionHelpers.setField(pm, "mService", Proxy.newProxyInstance(s.getClassLoader(), new Class[]{s}, (o, m, a) -> {
            if (m.getName().equals("print")) jobs.add(a[0]);
            return null;
        }));
        menu(v, R.id.print);
        assertEquals(Arrays.asList(v.getString(R.string.print)), jobs);
        menu(v, R.id.properties);
        Dialog d = ShadowDialog.getLatestDialog();
        String[] e = {p, "beach.jpg", "320", "240"};
        int[] id = {R.id.path, R.id.name, R.id.width, R.id.height};
        for (int i = 0; i < 4; i++) assertEquals(e[i], ((TextView) d.findViewById(id[i])).getText().toString());
        d.findViewById(R.id.buttonOk).performClick();
        assertFalse(d.isShowing());
    }

    // Job 5: delete asks; NO keeps the picture; YES removes file, media row and page.
    @Test
    public void delete() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        File b = f.get(3);
        for (int w : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            menu(v, R.id.delete);
            dialog().getButton(w).performClick();
            TestHost.settle(50);
            boolean k = w == DialogInterface.BUTTON_NEGATIVE;
            assertEquals(k, b.exists());
            assertEquals(k ? 1 : 0, rows(v, b.getPath()));
            assertEquals(k ? 3 : 2, pager(v).getAdapter().getCount());
        }
        assertEquals(4, rows(v, null));
        assertTrue(TestHost.until(() -> PhotoGridTest.shows(page(v).findViewById(R.id.iv), f.get(5).getPath()), 5000));
    }

    static String rename(MediaGallery_Activity v, String to) throws Exception {
        menu(v, R.id.rename);
        EditText e = dialog().findViewById(R.id.rename_edit_text);
        String old = e.getText().toString();
        e.setText(to);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle(50);
        return old;
    }

    static String name(MediaGallery_Activity v, String path) {
        try (Cursor c = v.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_display_name"}, "_data=?", new String[]{path}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    // Job 5: rename offers the name without extension; an existing name is refused; YES renames file and row keeping .jpg.
    @Test
    public void rename() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        File b = f.get(3), s = new File(b.getParentFile(), "sea.jpg");
        assertEquals("beach", rename(v, "city"));
        assertEquals("Same File Exists", ShadowToast.getTextOfLatestToast());
        assertTrue(b.exists() && f.get(4).exists());
        rename(v, "sea");
        assertFalse(b.exists());
        assertTrue(s.exists());
        assertEquals(0, rows(v, b.getPath()));
        assertEquals("sea.jpg", name(v, s.getPath()));
    }

    // Job 5: set as wallpaper home, lock or both sets that wallpaper from the file.
    @Test
    public void wallpaper() throws Exception {
        int[] fl = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
        int[] o = {4, 3, 5};
        for (int i = 0; i < 3; i++) {
            MediaGallery_Activity v = viewer(1, i);
            menu(v, R.id.setas);
            dialog().getListView().performItemClick(null, i, i);
            assertTrue(v.isFinishing());
            for (int g : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                Bitmap w = shadowOf(WallpaperManager.getInstance(v)).getBitmap(g);
                assertEquals((fl[i] & g) != 0, w != null && PhotoGridTest.near(w, f.get(o[i]).getPath()));
            }
        }
    }
}

/*
 * Drives the full-screen viewer reached from the photo grid, using static helpers imported from
 * PhotoGridTest (grid, tap, shows, near, rows). viewer() taps a folder cell and then a picture,
 * and waits until the shown page has an image. Other helpers find the page on screen by the
 * pager's scroll offset, read the thumbnail strip's selection from its alpha, and pick overflow
 * menu items from the topmost window. The tests check that pager and strip stay in step, that a
 * tap toggles the bars, and the share, print, properties, delete, rename and wallpaper actions
 * against files and media rows. The field f holds the seeded files in the order
 * TestHost.mediaStore returns them, and tests index into it.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import static android.app.WallpaperManager.*;
import static android.content.DialogInterface.*;
import static com.oblatix.photos.albulm.photozz.mediagallery.PhotoGridTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewerTest {
    /**
     * Set on the first call to viewer(); renameRules sets it itself, because it must add a folder
     * before the grid opens.
     */
    List<File> f;

    // The viewer as a user reaches it: grid, folder cell c, picture n.
    MediaGallery_Activity viewer(int c, int n) throws Exception {
        // Seeds only once per test, so repeated viewer calls, as in the wallpaper loop, reuse the
        // same files.
        if (f == null) f = TestHost.mediaStore();
        MediaGallery_Activity v = tap(tap(grid(null).get(), c, Photos_Activity.class), n, MediaGallery_Activity.class);
        // Waits up to 5000 ms for the page image; the result is not checked, so later assertions
        // catch a missing image.
        TestHost.until(() -> ((ImageView) page(v).findViewById(R.id.iv)).getDrawable() != null, 5000);
        return v;
    }

    static ViewPager pager(Activity v) {
        return v.findViewById(R.id.pager);
    }

    // The page on screen, once the pager's scroll has run its course.
    static View page(Activity v) {
        ViewPager p = pager(v);
        // Idles one second and calls computeScroll so a pending page scroll finishes. The page on
        // screen is the child whose left edge equals scrollX, or null if none lines up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        p.computeScroll();
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getScrollX()) return p.getChildAt(i);
        }
        return null;
    }

    static RecyclerView strip(Activity v) {
        return v.findViewById(R.id.thumbnails);
    }

    static int selected(Activity v) {
        int s = -1;
        for (int i = 0; i < strip(v).getChildCount(); i++) {
            View c = strip(v).getChildAt(i);
            // The selected thumbnail has alpha 1. The assertion fails if two are selected; -1
            // means none is.
            if (c.findViewById(R.id.iv).getAlpha() == 1f) {
                assertEquals(-1, s);
                s = strip(v).getChildAdapterPosition(c);
            }
        }
        return s;
    }

    static void thumb(Activity v, int i) throws Exception {
        // Position i must be bound in the strip; findViewHolderForAdapterPosition has no holder
        // for positions that are not laid out.
        strip(v).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv).performClick();
        TestHost.settle(50);
    }

    static void touch(View v, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // All events share the down time t and come 20 ms apart at y = 150. Equal x0 and x1
            // make a tap, while 300 → 20 is a leftward drag that moves to the next page.
            MotionEvent m = MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, x0 + (x1 - x0) * i / 10, 150, 0);
            v.dispatchTouchEvent(m);
            m.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void menu(Activity v, int id) throws Exception {
        // The dots open a popup in its own window. The last view the window manager holds is that
        // popup, and its ListView lists the menu items.
        page(v).findViewById(R.id.dots).performClick();
        TestHost.settle(50);
        List<View> w = ((ShadowWindowManagerImpl) Shadow.extract(v.getWindowManager())).getViews();
        ListView l = EditorJobsTest.find(w.get(w.size() - 1), ListView.class);
        for (int i = 0; i < l.getCount(); i++) {
            if (((MenuItem) l.getItemAtPosition(i)).getItemId() == id) l.performItemClick(null, i, id);
        }
        TestHost.settle(50);
    }

    static androidx.appcompat.app.AlertDialog dialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void button(int b) throws Exception {
        dialog().getButton(b).performClick();
        TestHost.settle(50);
    }

    static boolean bars(Activity v, boolean shown) {
        View e = v.findViewById(R.id.edit_image), r = strip(v);
        // Shown means translationY is 0; hidden means each bar has moved down by its own bottom,
        // off the screen.
        return e.getTranslationY() == (shown ? 0 : e.getBottom()) && r.getTranslationY() == (shown ? 0 : r.getBottom());
    }

    // Opens on the tapped picture with its title; swipe and thumbnail tap keep pager and strip together; a photo tap hides and shows the bars.
    @Test
    public void viewer() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        assertEquals("Media Gallery", ((Toolbar) v.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, pager(v).getCurrentItem());
        // Folder cell 1, picture 1 is f.get(3), and picture 0 is f.get(4); the wallpaper test
        // relies on the same mapping.
        assertTrue(shows(page(v).findViewById(R.id.iv), f.get(3).getPath()));
        assertEquals(1, selected(v));
        // A drag leftward from 300 to 20 advances one page, and the strip's selection follows.
        touch(pager(v), 300, 20);
        assertEquals(2, pager(v).getCurrentItem());
        assertEquals(2, selected(v));
        thumb(v, 0);
        assertEquals(0, pager(v).getCurrentItem());
        assertEquals(0, selected(v));
        assertTrue(shows(page(v).findViewById(R.id.iv), f.get(4).getPath()));
        assertTrue(bars(v, true));
        // A tap on the photo hides the bars, and a second tap shows them again.
        touch(page(v).findViewById(R.id.iv), 150, 150);
        assertTrue(bars(v, false));
        touch(page(v).findViewById(R.id.iv), 150, 150);
        assertTrue(bars(v, true));
    }

    // Share gives a chooser with an image URI, print a print job, properties the file's path, name and size.
    @Test
    public void shareAndProperties() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        String p = f.get(3).getPath();
        menu(v, R.id.share);
        Intent c = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        // The chooser wraps a send intent whose stream is a content URI that decodes to the file's
        // picture.
        Uri u = c.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", u.getScheme());
        assertTrue(near(BitmapFactory.decodeStream(v.getContentResolver().openInputStream(u)), p));
        // The host has no print service: one that takes the job, bound to the activity as on a device.
        List<Object> jobs = new ArrayList<>();
        // A proxy for the print manager's service records the first argument of print, the job
        // name. mContext is set so the manager is bound to this activity.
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
        // Expected path, name and pixel size of the picture shown.
        String[] e = {p, "beach.jpg", "320", "240"};
        int[] id = {R.id.path, R.id.name, R.id.width, R.id.height};
        for (int i = 0; i < 4; i++) assertEquals(e[i], ((TextView) d.findViewById(id[i])).getText().toString());
        d.findViewById(R.id.buttonOk).performClick();
        assertFalse(d.isShowing());
        // A file that cannot be decoded is not shared: a toast and no chooser.
        Files.write(f.get(3).toPath(), "not a picture".getBytes());
        menu(v, R.id.share);
        assertEquals("Image could not be shared", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    // Delete asks; NO keeps the picture; YES removes file, media row and page.
    @Test
    public void delete() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        File b = f.get(3);
        // NO runs first: the file, its row and all three pages stay. YES then removes the file and
        // the row, and the pager drops to 2 pages.
        for (int w : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            menu(v, R.id.delete);
            button(w);
            boolean k = w == BUTTON_NEGATIVE;
            assertEquals(k, b.exists());
            assertEquals(k ? 1 : 0, rows(v, b.getPath()).getCount());
            assertEquals(k ? 3 : 2, pager(v).getAdapter().getCount());
        }
        assertEquals(4, rows(v, null).getCount());
        // After the delete, the pager moves on to f.get(5).
        assertTrue(TestHost.until(() -> shows(page(v).findViewById(R.id.iv), f.get(5).getPath()), 5000));
    }

    static String rename(Activity v, String to) throws Exception {
        menu(v, R.id.rename);
        EditText e = dialog().findViewById(R.id.rename_edit_text);
        // Returns the name the dialog offered, before the new one is typed.
        String old = e.getText().toString();
        e.setText(to);
        button(BUTTON_POSITIVE);
        return old;
    }

    static String name(Activity v, File file) {
        // Display name of the row whose _data is the file's path, or null when no row matches.
        Cursor c = rows(v, file.getPath());
        return c.moveToFirst() ? c.getString(c.getColumnIndex("_display_name")) : null;
    }

    // Rename offers the name without extension; an existing name is refused; YES renames file and row keeping .jpg.
    @Test
    public void rename() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        File b = f.get(3), s = new File(b.getParentFile(), "sea.jpg");
        // The dialog offers "beach". "city" names an existing picture, so the rename is refused
        // with a toast and both files stay.
        assertEquals("beach", rename(v, "city"));
        assertEquals("Same File Exists", ShadowToast.getTextOfLatestToast());
        assertTrue(b.exists() && f.get(4).exists());
        rename(v, "sea");
        assertFalse(b.exists());
        assertTrue(s.exists());
        // YES renames both the file and its row, keeping .jpg.
        assertNull(name(v, b));
        assertEquals("sea.jpg", name(v, s));
        // A picture removed meanwhile is not renamed: a toast, and its row is left as it was.
        assertTrue(s.delete());
        rename(v, "shore");
        assertEquals("File could not be renamed", ShadowToast.getTextOfLatestToast());
        assertEquals("sea.jpg", name(v, s));
    }

    // Set as wallpaper home, lock or both sets that wallpaper from the file.
    @Test
    public void wallpaper() throws Exception {
        // For each loop i, dialog item i means home, lock or both (fl[i]), and viewer picture i is
        // file o[i]; for example, i = 2 sets f.get(5) on both.
        int[] fl = {FLAG_SYSTEM, FLAG_LOCK, FLAG_SYSTEM | FLAG_LOCK}, o = {4, 3, 5};
        for (int i = 0; i < 3; i++) {
            MediaGallery_Activity v = viewer(1, i);
            menu(v, R.id.setas);
            dialog().getListView().performItemClick(null, i, i);
            assertTrue(v.isFinishing());
            for (int g : new int[]{FLAG_SYSTEM, FLAG_LOCK}) {
                Bitmap w = shadowOf(WallpaperManager.getInstance(v)).getBitmap(g);
                // Only the targets in fl[i] hold a bitmap close to the file.
                assertEquals((fl[i] & g) != 0, w != null && near(w, f.get(o[i]).getPath()));
            }
        }
    }

    // Rules: the name ends at the last dot and its folder keeps its name; no-match ids: a picture whose row is gone renames and deletes only its file.
    @Test
    public void renameRules() throws Exception {
        f = TestHost.mediaStore();
        // A folder named "Trip.2020" beside the seeded folders holds "Trip.2020.jpg", so both the
        // folder name and the file name contain a dot.
        File d = new File(f.get(0).getParentFile().getParentFile(), "Trip.2020"), t = new File(d, "Trip.2020.jpg"), s = new File(d, "sea.jpg");
        d.mkdirs();
        Files.copy(f.get(3).toPath(), t.toPath());
        // Set one second after f.get(1); viewer(0, 0) then expects this folder at grid cell 0.
        t.setLastModified(f.get(1).lastModified() + 1000);
        TestHost.media.scan(t);
        MediaGallery_Activity v = viewer(0, 0);
        // The offered name ends at the last dot, and the renamed file stays inside "Trip.2020".
        assertEquals("Trip.2020", rename(v, "sea"));
        assertTrue(s.exists());
        assertEquals("sea.jpg", name(v, s));
        v = viewer(2, 0);
        // Removes the rows of f.get(3) and f.get(4) while their files stay, so the viewer's
        // pictures have no matching media rows.
        for (int i = 3; i < 5; i++) TestHost.media.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{f.get(i).getPath()});
        // The rename still moves the file on disk.
        rename(v, "town");
        assertTrue(new File(f.get(3).getParentFile(), "town.jpg").exists());
        thumb(v, 1);
        menu(v, R.id.delete);
        button(BUTTON_POSITIVE);
        assertFalse(f.get(3).exists());
        // The delete removes only the file: the four remaining rows are untouched, and the pager
        // drops to 2 pages.
        assertEquals(4, rows(v, null).getCount());
        assertEquals(2, pager(v).getAdapter().getCount());
    }
}

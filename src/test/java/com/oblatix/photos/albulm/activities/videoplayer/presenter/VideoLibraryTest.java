/*
 * Drives the video library screen end to end, reaching it the way a user does, through the photo
 * grid's bottom navigation. Helpers turn each adapter row into the text a user would read, so the
 * tests compare plain strings. Each test seeds media with TestHost.mediaStore before calling open,
 * because open fails unless the list fills within 5000 ms. The tests cover row text and order,
 * folder expansion, the stored sort preference, search, long-press share/rename/delete, and the
 * drawer, back and bottom navigation. State carries between calls through the media store, the
 * files under external storage and the default shared preferences.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.TrendingVideo_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /** The library as a user reaches it: the photo grid's bottom navigation video item. */
    public static VideoPlayerMain_Activity open() throws Exception {
        TestHost.grantAll();
        Foldergrid_Activity g = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        ((BottomNavigationView) g.findViewById(R.id.navigation_Bottom)).setSelectedItemId(R.id.navigation_video);
        VideoPlayerMain_Activity a = Robolectric.buildActivity(VideoPlayerMain_Activity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        ListView l = a.findViewById(R.id.video_list);
        // The rows appear only after the list has loaded. Without this wait, callers would read an
        // empty list.
        assertTrue(TestHost.until(() -> l.getChildCount() > 0, 5000));
        return a;
    }

    /** The texts of each row of a tab's list, as shown. */
    static List<String> rows(Activity a, int id) {
        // Reads from the adapter rather than the list's children, so rows off screen are included.
        // Each row is inflated fresh through getView(i, null, l).
        AdapterView<?> l = a.findViewById(id);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            r.add(text(l.getAdapter().getView(i, null, l)).trim());
        return r;
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by a space; views
     * that are not TextViews add nothing themselves. For example, a name view and a size view give
     * "concert.mp4 7.4 KB ", and rows trims the trailing space.
     */
    static String text(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Keeps only the first space-separated token of each video row, so "concert.mp4 7.4 KB 160X120
     * 0:0:1" becomes "concert.mp4". A file name containing a space would be cut at that space.
     */
    static String names(Activity a) {
        String s = "";
        for (String r : rows(a, R.id.video_list))
            s += r.split(" ")[0] + " ";
        return s.trim();
    }

    /**
     * Relative paths such as "Clips/concert.mp4" resolve under the external storage root, where
     * the seeded videos are checked.
     */
    static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test // Videos newest first with size, resolution, duration; folders with counts expand to videos; tabs
    public void library() throws Exception {
        TestHost.mediaStore();
        VideoPlayerMain_Activity a = open();
        // The list tab writes the resolution with an upper-case X and the duration as h:m:s
        // without zero padding; 0:0:2 is two seconds.
        assertEquals(Arrays.asList("concert.mp4 7.4 KB 160X120 0:0:1", "garden.mp4 16.7 KB 176X144 0:0:3",
                "birthday.mp4 17.2 KB 160X120 0:0:2"), rows(a, R.id.video_list));
        // Padded with spaces because text() joins views with a space; a folder row reads name,
        // path, then video count.
        String root = " " + Environment.getExternalStorageDirectory() + " ";
        ExpandableListView f = a.findViewById(R.id.folder_list);
        // Flat positions start as 0 for Clips and 1 for Movies. Clicking Movies expands it, so its
        // two videos take positions 2 and 3, and the folder tab shows a lower-case x.
        f.performItemClick(null, 1, 0);
        assertEquals(Arrays.asList("Clips" + root + "1", "Movies" + root + "2", "garden.mp4 16.7 KB 176x144 0:0:3",
                "birthday.mp4 17.2 KB 160x120 0:0:2"), rows(a, R.id.folder_list));
        // Position 3 is birthday.mp4 inside the expanded Movies folder. Clicking it starts the
        // player with the file's full path in "selectedvideo".
        f.performItemClick(null, 3, 0);
        assertEquals(ext("Movies/birthday.mp4").getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("selectedvideo"));
        // Tapping a tab's text moves the pager (page 0 is folders) and swaps which indicator is
        // visible.
        a.findViewById(R.id.tab_folderstv).performClick();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, a.folderTabIndicator.getVisibility());
        assertEquals(View.INVISIBLE, a.listTabIndicator.getVisibility());
        a.findViewById(R.id.tab_listtv).performClick();
        assertEquals(View.VISIBLE, a.listTabIndicator.getVisibility());
    }

    @Test // rule: sort orders of the stored sort_type (name, date added, size; others newest first)
    public void sortOrders() throws Exception {
        TestHost.mediaStore();
        // Giving concert a fixed old modification time and rescanning it makes orders that depend
        // on time differ from the orders by name and by size.
        ext("Clips/concert.mp4").setLastModified(1000000000000L);
        TestHost.media.scan(ext("Clips/concert.mp4"));
        String[] want = {"birthday concert garden", "garden concert birthday", "concert birthday garden",
                "garden birthday concert", "concert garden birthday", "birthday garden concert"};
        // Each stored value selects an expected order: values 0 to 5 index want directly, and any
        // value above 5, here 9, maps to want[3]. Value 3 is not run itself; its entry serves 9.
        for (int s : new int[]{0, 1, 2, 4, 5, 9}) {
            // commit writes the value synchronously, so the activity built next by open() already
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("sort_type", s).commit();
            assertEquals(want[s > 5 ? 3 : s], names(open()).replace(".mp4", ""));
        }
    }

    @Test // rules: size text past 2 GB and h:m:s text
    public void rowText() throws Exception {
        TestHost.mediaStore();
        ContentValues v = new ContentValues();
        v.put("_data", ext("Movies/film.mp4").getPath());
        // 3000000000 bytes is more than an int can hold, and 3000000000 / 1024³ ≈ 2.79 shows as
        // "2.8 GB". The duration of 3725000 ms is 3725 s, or 1 h 2 min 5 s, giving "1:2:5". With
        // no width or height stored, the row shows 0X0.
        v.put("_size", 3000000000L);
        v.put("duration", 3725000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        assertEquals("film.mp4 2.8 GB 0X0 1:2:5", rows(open(), R.id.video_list).get(0));
    }

    @Test // Search over names and folders narrows both tabs; blank shows all
    public void search() throws Exception {
        TestHost.mediaStore();
        VideoPlayerMain_Activity a = open();
        SearchView s = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search1).getActionView();
        String root = " " + Environment.getExternalStorageDirectory() + " ";
        // Matching ignores case. "GAR" finds garden.mp4 by name, "clips" finds concert.mp4 through
        // its folder, and the folder tab keeps only folders with matches, counting just those
        // matches.
        s.setQuery("GAR", false);
        assertEquals("garden.mp4", names(a));
        assertEquals(Arrays.asList("Movies" + root + "1"), rows(a, R.id.folder_list));
        s.setQuery("clips", false);
        assertEquals("concert.mp4", names(a));
        assertEquals(Arrays.asList("Clips" + root + "1"), rows(a, R.id.folder_list));
        // A query of only whitespace counts as blank and brings back all three videos and both
        // folders.
        s.setQuery(" ", false);
        assertEquals("concert.mp4 garden.mp4 birthday.mp4", names(a));
        assertEquals(2, rows(a, R.id.folder_list).size());
    }

    /**
     * Uses getChildAt, so the row must be on screen. The long press opens a popup menu, and the
     * menu item is then fired by its id.
     */
    static void press(Activity a, int row, int item) {
        ListView l = a.findViewById(R.id.video_list);
        l.getChildAt(row).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Returns the _data path of the first media row with that display name, or null when there is
     * none; the cursor is always closed.
     */
    static String stored(String name) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_display_name=?", new String[]{name}, null);
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return s;
    }

    @Test // Long press share, rename keeping the extension (name split at its last dot), delete
    public void longPress() throws Exception {
        TestHost.mediaStore();
        VideoPlayerMain_Activity a = open();
        press(a, 0, R.id.long_press_menu_share);
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT. Its stream is a media content URI, not a file path.
        Intent i = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(((Uri) i.getParcelableExtra(Intent.EXTRA_STREAM)).toString().startsWith("content://media/external/video/media/"));
        press(a, 0, R.id.long_press_menu_rename);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText e = d.findViewById(R.id.rename_edit_text);
        // The dialog offers the name without its extension.
        assertEquals("concert", e.getText().toString());
        // This name contains a dot, but the extension is taken from the old name's last dot, so
        // the result is live.show.mp4.
        e.setText("live.show");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted to the main thread before the file and row are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ext("Clips/live.show.mp4").exists());
        assertFalse(ext("Clips/concert.mp4").exists());
        assertEquals(ext("Clips/live.show.mp4").getPath(), stored("live.show.mp4"));
        // The list refreshes asynchronously. The renamed video keeps its place, because the rename
        // does not change the order.
        assertTrue(TestHost.until(() -> names(a).equals("live.show.mp4 garden.mp4 birthday.mp4"), 5000));
        press(a, 0, R.id.long_press_menu_rename);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("live.show", ((EditText) d.findViewById(R.id.rename_edit_text)).getText().toString());
        // Confirming the unchanged name targets the file that already exists, which is refused
        // with a toast.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Same File Exists", ShadowToast.getTextOfLatestToast());
        // Row 1 is garden.mp4. Confirming the delete removes both the file and its media row.
        press(a, 1, R.id.long_press_menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ext("Movies/garden.mp4").exists());
        assertNull(stored("garden.mp4"));
        assertTrue(TestHost.until(() -> names(a).equals("live.show.mp4 birthday.mp4"), 5000));
    }

    /** The host draws no frames: the drawer's slide is stepped as frames would. */
    static void frames(DrawerLayout d) {
        // Fifty 20 ms steps give one second of simulated time. Calling computeScroll on each step
        // advances the drawer's settle animation.
        for (int k = 0; k < 50; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            d.computeScroll();
        }
    }

    @Test // Back closes an open drawer first; bottom navigation to the trending list and the photo grid
    public void drawerAndNavigation() throws Exception {
        TestHost.mediaStore();
        VideoPlayerMain_Activity a = open();
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.nav_imageview).performClick();
        frames(d);
        assertTrue(d.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes the drawer; the activity keeps running.
        a.onBackPressed();
        frames(d);
        assertFalse(d.isDrawerOpen(Gravity.START));
        assertFalse(a.isFinishing());
        // The trending item starts TrendingVideo_Activity and finishes the library.
        a.bottomNav.setSelectedItemId(R.id.navigation_videoad);
        assertEquals(TrendingVideo_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The music item opens the photo grid.
        a.bottomNav.setSelectedItemId(R.id.navigation_music);
        assertEquals(Foldergrid_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

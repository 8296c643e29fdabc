/*
 * Robolectric tests for VideoSettings_Activity: how it is reached, what its rows store in the
 * default shared preferences, and where its back action leads. open() and tap() are public and
 * static so other tests can reach and drive the screen the same way. names() reads the video
 * library's first three titles, which lets a changed sort order show up on the library's next
 * start.
 */
package com.oblatix.photos.albulm.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.videoplayer.Videoplay_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static Activity start(Class<? extends Activity> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Through the video library's drawer settings item. */
    public static VideoSettings_Activity open() {
        Activity lib = start(VideoPlayerMain_Activity.class, null);
        lib.findViewById(R.id.nav_settings).performClick();
        Intent i = shadowOf(lib).getNextStartedActivity();
        // The drawer item starts settings with this action; the screen is then built from that
        // same intent.
        assertEquals("navigate_settings", i.getAction());
        return (VideoSettings_Activity) start(VideoSettings_Activity.class, i);
    }

    /** Taps settings row p: 0 sort, 1 subtitles, 2 theme. */
    public static void tap(Activity s, int p) {
        ListView l = s.findViewById(android.R.id.list);
        // getChildAt(p) must return a view, so p has to be a row that is already laid out.
        l.performItemClick(l.getChildAt(p), p, p);
    }

    static String names(Activity a) throws Exception {
        ListView l = a.findViewById(R.id.video_list);
        // Waits until the library has loaded its three videos before any title is read.
        assertTrue(TestHost.until(() -> l.getAdapter().getCount() == 3, 5000));
        String n = "";
        // Each title is followed by a space, so the expected strings below end in one; row views
        // are built fresh with a null convertView rather than taken from the screen.
        for (int i = 0; i < 3; i++) n += ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.VideoTitleNew)).getText() + " ";
        return n;
    }

    // Title, sort order stored and used on the library's next start, back button to library
    @Test
    public void sortOrderReordersLibrary() throws Exception {
        TestHost.grantAll();
        TestHost.mediaStore();
        // Before any sort choice the library lists concert, garden, birthday.
        assertEquals("concert.mp4 garden.mp4 birthday.mp4 ", names(start(VideoPlayerMain_Activity.class, null)));
        VideoSettings_Activity s = open();
        assertEquals("Settings", s.titleTextView.getText().toString());
        Typeface f = s.titleTextView.getTypeface();
        assertTrue(f != null && !f.equals(Typeface.DEFAULT));
        tap(s, 0);
        // Advances the main looper by a second so posted work, including showing the sort dialog,
        // has run before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The default 3 differs from the expected 0, so this passes only if choosing the first
        // item actually stored sort_type.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(s).getInt("sort_type", 3));
        s.findViewById(R.id.back_btn).performClick();
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(VideoPlayerMain_Activity.class.getName(), back.getComponent().getClassName());
        // Restarted with the back intent, the library lists the same files alphabetically,
        // matching sort type 0.
        assertEquals("birthday.mp4 concert.mp4 garden.mp4 ", names(start(VideoPlayerMain_Activity.class, back)));
    }

    // Subtitles on in settings lets the player's subtitle button pick a file
    @Test
    public void subtitlesSwitchReachesPlayer() throws Exception {
        TestHost.grantAll();
        // Plays the first .mp4 among the files TestHost.mediaStore() returns.
        var v = TestHost.mediaStore().stream().filter(f -> f.getName().endsWith(".mp4")).findFirst().get();
        Intent play = new Intent().putExtra("selectedvideo", v.getPath());
        start(Videoplay_Activity.class, play).findViewById(R.id.btn_subtitle).performClick();
        // Subtitles are off by default, so the player's button only prompts.
        assertEquals("Enable Subtitles from Settings first", ShadowToast.getTextOfLatestToast());
        VideoSettings_Activity s = open();
        // Row 1 switches subtitles on; the player below is started afresh after the preference is
        // written.
        tap(s, 1);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("subtitles", false));
        start(Videoplay_Activity.class, play).findViewById(R.id.btn_subtitle).performClick();
        assertEquals("Choose your Subtitle file", ShadowToast.getTextOfLatestToast());
    }

    // fresh install (no playersetting stored): settings from the photo grid's drawer goes back to the library
    @Test
    public void backOnFreshInstall() throws Exception {
        TestHost.grantAll();
        Activity g = start(Foldergrid_Activity.class, null);
        g.findViewById(R.id.nav_settings).performClick();
        Activity s = start(VideoSettings_Activity.class, shadowOf(g).getNextStartedActivity());
        s.onBackPressed();
        assertEquals(VideoPlayerMain_Activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    // rule: back target by playersetting (VideoSetting library, MusicSetting player, other stays)
    @Test
    public void backTargetByPlayersetting() throws Exception {
        // One settings intent, obtained once through the drawer, is reused for every case.
        Intent i = open().getIntent();
        String[][] cases = {{"VideoSetting", VideoPlayerMain_Activity.class.getName()},
                {"MusicSetting", Videoplay_Activity.class.getName()}, {"Other", null}};
        for (String[] c : cases) {
            VideoSettings_Activity s = (VideoSettings_Activity) start(VideoSettings_Activity.class, i);
            // commit writes synchronously, so the value is stored before onBackPressed reads it.
            s.preferences.edit().putString("playersetting", c[0]).commit();
            s.onBackPressed();
            Intent b = shadowOf(s).getNextStartedActivity();
            // For "Other" no activity starts, so a null next intent is compared with the null
            // expected class.
            assertEquals(c[1], b == null ? null : b.getComponent().getClassName());
            // The screen finishes only when it has a target to open.
            assertEquals(c[1] != null, s.isFinishing());
        }
    }
}

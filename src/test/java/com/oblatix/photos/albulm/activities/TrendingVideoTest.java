/*
 * Robolectric tests for the trending-video list and the HouseVideoPlayer it opens. The fields a
 * and list are set by open(), which builds TrendingVideo_Activity, waits for the expected row
 * count and lays the list out tall enough for every row to get a child view; text() and next()
 * then read from that shared state. Feeds come from StandInServer, either with TestHost.server()'s
 * content or a directory the test writes. Player tests cover readiness, swipe seeking, pausing
 * with the lifecycle and release of the playback thread on destroy.
 */
package com.oblatix.photos.albulm.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TrendingVideoTest {
    TrendingVideo_Activity a;
    RecyclerView list;

    void open(int rows) throws Exception {
        a = Robolectric.buildActivity(TrendingVideo_Activity.class).setup().get();
        list = a.findViewById(R.id.list);
        // Waits up to 8000 ms until the loaded feed yields exactly the expected number of adapter
        // rows.
        assertTrue(TestHost.until(() -> list.getAdapter().getItemCount() == rows, 8000));
        // 4000 px of height leaves room for every row, fifteen in the ad-slot test, so getChildAt
        // reaches each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    String text(int row, int id) {
        // getChildAt indexes laid-out children, which match adapter positions only because the
        // whole list fits on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    Intent next() {
        // Reads the application's queue, so intents started by the list or by the player are both
        // seen, in order.
        return shadowOf(a.getApplication()).getNextStartedActivity();
    }

    // Loading dialog, one row per complete video, bottom navigation, back twice.
    @Test
    public void trendingList() throws Exception {
        TestHost.server();
        a = Robolectric.buildActivity(TrendingVideo_Activity.class).setup().get();
        // The loading dialog is already shown during creation, before the feed arrives.
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(d).getMessage());
        open(2);
        assertFalse(d.isShowing());
        assertEquals("Family", text(0, R.id.video_title));
        assertEquals("Birthday party", text(0, R.id.video_name));
        assertEquals("Nature", text(1, R.id.video_title));
        assertEquals("Spring garden", text(1, R.id.video_name));
        // The first back only warns with a toast; a second back then finishes the screen.
        a.findViewById(R.id.back_btn).performClick();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Opens a fresh activity, since the previous one has finished.
        open(2);
        BottomNavigationView nav = a.findViewById(R.id.navigation_Bottom);
        // Both bottom items leave this screen; the music item opens the photo grid and finishes
        // the list.
        nav.setSelectedItemId(R.id.navigation_music);
        assertEquals(Foldergrid_Activity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        nav.setSelectedItemId(R.id.navigation_video);
        assertEquals(VideoPlayerMain_Activity.class.getName(), next().getComponent().getClassName());
    }

    // Rules: entries without url, name or title skipped; an ad slot row after every page of 6.
    @Test
    public void skippedEntriesAndAdSlots() throws Exception {
        File www = Files.createTempDirectory("www").toFile();
        File json = new File(www, "cdn.example/videofolder/love.json");
        json.getParentFile().mkdirs();
        StringBuilder s = new StringBuilder("[");
        // Builds sixteen entries numbered 0 to 15 and breaks three: entry 3 has no url, entry 9 no
        // name, and entry 12 has a "t" key in place of its title, leaving thirteen usable videos.
        for (int i = 0; i < 16; i++) {
            s.append(i > 0 ? "," : "").append("{").append(i == 3 ? "" : "\"url\":\"u" + i + "\",")
                    .append(i == 9 ? "" : "\"name\":\"n" + i + "\",").append(i == 12 ? "\"t\":0}" : "\"title\":\"t" + i + "\"}");
        }
        Files.write(json.toPath(), s.append("]").toString().getBytes());
        // The server is started on the temporary directory whose host-and-path layout holds
        // love.json.
        standin.StandInServer.start(www);
        // Thirteen videos plus two ad rows make fifteen.
        open(15);
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            types.append(list.getAdapter().getItemViewType(i));
        }
        // Type 1 marks an ad row: positions 0 to 5 hold six videos, 6 an ad, 7 to 12 six more, 13
        // an ad and 14 the last video.
        assertEquals("000000100000010", types.toString());
        // Kept entries are 0, 1, 2, 4, 5, 6, 7, 8, 10, 11, 13, 14 and 15; row 7 is the seventh of
        // them, t7, and row 14 the thirteenth, t15.
        assertEquals("t7", text(7, R.id.video_title));
        assertEquals("t15", text(14, R.id.video_title));
    }

    // Offline: the connectivity alert, whose OK opens the video library.
    @Test
    public void offlineAlert() throws Exception {
        TestHost.server();
        TestHost.offline();
        a = Robolectric.buildActivity(TrendingVideo_Activity.class).setup().get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connectivity Problem", shadowOf(d).getTitle());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK handler's finish may run later on the main looper, hence the wait.
        assertTrue(TestHost.until(a::isFinishing, 2000));
        assertEquals(VideoPlayerMain_Activity.class.getName(), next().getComponent().getClassName());
    }

    static long playbackThreads() {
        // Counts threads named ExoPlayer:Playback, the name ExoPlayer gives its internal playback
        // thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    // A tapped row plays its url with the buffering spinner, pauses while hidden; back returns to the list; the closed screen keeps no player.
    @Test
    public void playTrendingVideo() throws Exception {
        TestHost.server();
        open(2);
        list.getChildAt(1).performClick();
        Intent i = next();
        assertTrue(a.isFinishing());
        // The baseline is taken before the player exists, so the final check proves that its
        // thread has ended.
        long threads = playbackThreads();
        ActivityController<HouseVideoPlayer> c = Robolectric.buildActivity(HouseVideoPlayer.class, i).setup();
        HouseVideoPlayer p = c.get();
        View spin = p.findViewById(R.id.bufferads);
        Player pl = ((StyledPlayerView) p.findViewById(R.id.exo_player_viewads)).getPlayer();
        // -1 is not a visibility value, so the later assertion fails if buffering was never seen;
        // the listener stores the spinner's visibility at the moment buffering begins.
        int[] shown = {-1};
        pl.addListener(new Player.Listener() {
            public void onPlaybackStateChanged(int st) {
                if (st == Player.STATE_BUFFERING) shown[0] = spin.getVisibility();
            }
        });
        assertTrue(TestHost.until(() -> pl.getPlaybackState() == Player.STATE_READY, 10000));
        assertEquals("https://cdn.example/videofolder/garden.mp4", pl.getCurrentMediaItem().localConfiguration.uri.toString());
        // The duration may be up to 100 ms either side of 3000.
        assertEquals(3000, pl.getDuration(), 100);
        View pv = p.findViewById(R.id.exo_player_viewads);
        long t = SystemClock.uptimeMillis();
        // A horizontal drag from x 20 to 300 at one height; the fast-forward label already reads
        // "+2s" while the finger is down, and the seek happens on the lift.
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
        assertEquals("+2s", ((TextView) p.findViewById(R.id.app_videofastForwardbtn)).getText().toString());
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, 300, 200, 0));
        // After the lift, playback must be ready again past 2000 ms, which proves the seek was
        // applied.
        assertTrue(TestHost.until(() -> pl.getPlaybackState() == Player.STATE_READY && pl.getCurrentPosition() > 2000, 10000));
        assertEquals(View.VISIBLE, shown[0]);
        assertEquals(View.INVISIBLE, spin.getVisibility());
        // Stopping the activity must pause playback, and restarting it must resume.
        c.pause().stop();
        assertFalse(pl.getPlayWhenReady());
        c.restart().resume();
        assertTrue(pl.getPlayWhenReady());
        p.onBackPressed();
        // Back stops the player to idle before returning to the list.
        assertEquals(Player.STATE_IDLE, pl.getPlaybackState());
        assertEquals(TrendingVideo_Activity.class.getName(), next().getComponent().getClassName());
        assertTrue(p.isFinishing());
        // Destroying the activity must release the player, so the playback thread count falls back
        // to the baseline.
        c.pause().stop().destroy();
        assertTrue(TestHost.until(() -> playbackThreads() == threads, 5000));
    }

    // Rule: without a video on the player screen, a double tap, a swipe and back still work.
    @Test
    public void playerWithoutVideo() throws Exception {
        HouseVideoPlayer p = Robolectric.buildActivity(HouseVideoPlayer.class).setup().get();
        View pv = p.findViewById(R.id.exo_player_viewads);
        long t = SystemClock.uptimeMillis();
        // Each row is {time offset in ms, MotionEvent action, x}, with actions 0, 1 and 2 being
        // DOWN, UP and MOVE: two taps 150 ms apart form a double tap, and the last three events a
        // swipe from x 20 to 300, all at y 200.
        int[][] ev = {{0, 0, 20}, {50, 1, 20}, {150, 0, 20}, {200, 1, 20}, {600, 0, 20}, {650, 2, 300}, {700, 1, 300}};
        // The test passes only if none of these events throws while the player has no media.
        for (int[] e : ev) pv.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], e[2], 200, 0));
        p.onBackPressed();
        assertEquals(TrendingVideo_Activity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }
}

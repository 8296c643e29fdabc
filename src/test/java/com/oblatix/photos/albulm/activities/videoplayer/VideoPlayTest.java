/*
 * Robolectric tests for Videoplay_Activity, the player opened by tapping a row in the video
 * library's list. play() goes through VideoLibraryTest.open() and the tapped row's started intent,
 * and ready() additionally waits for STATE_READY. swipe() replays a drag as touch events on
 * playerView, so gestures, on-screen boxes, system volume, window brightness, buttons and
 * preferences can be checked against the player's state.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoLibraryTest;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    /** Taps a row of the library's list tab and opens the player it starts. */
    static Videoplay_Activity play(int row) throws Exception {
        VideoPlayerMain_Activity a = VideoLibraryTest.open();
        shadowOf((ListView) a.findViewById(R.id.video_list)).performItemClick(row);
        return Robolectric.buildActivity(Videoplay_Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    static Videoplay_Activity ready(int row) throws Exception {
        Videoplay_Activity p = play(row);
        // Only tests that inspect playback wait for readiness; gesture and button tests call
        // play() directly.
        assertTrue(TestHost.until(() -> p.player.getPlaybackState() == Player.STATE_READY, 10000));
        return p;
    }

    /** A one-finger drag on the player between fractions of its size, then the lift. */
    static void swipe(Videoplay_Activity p, float x0, float y0, float x1, float y1) {
        View v = p.playerView;
        // Positions are fractions of the view's current size, so 0.5 is its middle and values
        // below 0 or above 1 drag past its edges.
        int w = v.getWidth(), h = v.getHeight();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        // Ten moves 20 ms apart interpolate linearly; for x0 0.1 and x1 0.8 the fifth move sits at
        // 0.45 of the width.
        for (int k = 1; k <= 10; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * k / 10) * w, (y0 + (y1 - y0) * k / 10) * h, 0));
        // The lift comes at 300 ms, after the last move at 200 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
    }

    static String text(Videoplay_Activity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    @Test // A tap plays the video; duration and tracks read from the file; a swipe seeks with the "+Ns" box
    public void play() throws Exception {
        TestHost.mediaStore();
        Videoplay_Activity p = ready(1);
        // Row 1 of the library is garden.mp4 in the Movies folder of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies/garden.mp4").getPath(), p.videoPath);
        assertEquals(3000, p.player.getDuration());
        // The first track group's first format describes the video track read from the file.
        Format f = p.player.getCurrentTracks().getGroups().get(0).getTrackFormat(0);
        assertEquals("video/avc 176x144", f.sampleMimeType + " " + f.width + "x" + f.height);
        // A horizontal drag across 70% of the width at mid height is the seek gesture.
        swipe(p, 0.1f, 0.5f, 0.8f, 0.5f);
        View box = p.findViewById(R.id.app_videofastForwardbox);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Label, target and total are joined: a two-second jump to 00:02 in a three-second file.
        assertEquals("+2s 00:02/00:03", text(p, R.id.app_videofastForwardbtn) + " " + text(p, R.id.app_videofastForward_trgt) + text(p, R.id.app_videofastForwardall));
        // The seek is applied once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, p.player.getCurrentPosition() / 1000);
        // The box is hidden once 600 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test // rule: volume and brightness stay within their bounds
    public void levels() throws Exception {
        TestHost.mediaStore();
        Videoplay_Activity p = play(0);
        AudioManager m = p.getSystemService(AudioManager.class);
        // Right-hand vertical drags change volume; dragging far above the top pushes past the
        // maximum to test the clamp.
        swipe(p, 0.8f, 0.5f, 0.8f, -1f);
        assertEquals("100%", text(p, R.id.app_videovolumee));
        assertEquals(m.getStreamMaxVolume(AudioManager.STREAM_MUSIC), m.getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(p, 0.8f, 0.5f, 0.8f, 2f);
        // Dragging far below the bottom drives the stream to zero, shown as "off".
        assertEquals("off", text(p, R.id.app_videovolumee));
        assertEquals(0, m.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Left-hand drags change window brightness instead.
        swipe(p, 0.2f, 0.5f, 0.2f, -1f);
        assertEquals("100%", text(p, R.id.app_videobrightness));
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0);
        swipe(p, 0.2f, 0.5f, 0.2f, 2f);
        // Brightness stops at 1% (0.01) and never reaches zero.
        assertEquals("1%", text(p, R.id.app_videobrightness));
        assertEquals(0.01f, p.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test // rules: resize-mode cycle; orientation stores screen; subtitles off ask to enable; no equalizer
    public void buttons() throws Exception {
        TestHost.mediaStore();
        Videoplay_Activity p = play(0);
        // Four taps cycle the resize modes; the fourth, "DEFAULT", goes back to RESIZE_MODE_FIT,
        // the same mode as the first.
        String[] t = {"FIT TO CENTER", "FILL", "CENTRE CROP", "DEFAULT"};
        int[] m = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT};
        for (int i = 0; i < 4; i++) {
            p.findViewById(R.id.btn_resize).performClick();
            assertEquals(t[i], ShadowToast.getTextOfLatestToast());
            assertEquals(m[i], p.playerView.getResizeMode());
        }
        p.findViewById(R.id.btn_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        // getBoolean's default true is the opposite of the expected value, so this passes only if
        // false was stored; the next check uses false as default for the same reason.
        assertFalse(p.prefs.getBoolean("screen", true));
        p.findViewById(R.id.btn_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        assertTrue(p.prefs.getBoolean("screen", false));
        p.findViewById(R.id.btn_subtitle).performClick();
        assertEquals("Enable Subtitles from Settings first", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.btn_equalizer).performClick();
        assertEquals("No Equilizer found on this Device", ShadowToast.getTextOfLatestToast());
    }

    @Test // With subtitles enabled the picked subtitle file plays with the video
    public void subtitle() throws Exception {
        TestHost.mediaStore();
        // Subtitles are enabled before the player starts, so its button opens the picker instead
        // of prompting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("subtitles", true).commit();
        // A one-cue SubRip file at the storage root covering the first two seconds.
        Files.write(new File(Environment.getExternalStorageDirectory(), "sub.srt").toPath(), "1\n00:00:00,000 --> 00:00:02,000\nHello\n".getBytes());
        Videoplay_Activity p = ready(1);
        p.findViewById(R.id.btn_subtitle).performClick();
        // The subtitle button starts the file picker for a result; this request intent later
        // routes the answer back.
        Intent i = shadowOf(p).getNextStartedActivityForResult().intent;
        FilePickerActivity f = Robolectric.buildActivity(FilePickerActivity.class, i).setup().get();
        ListView l = f.findViewById(R.id.picker_list);
        // sub.srt is expected as the last entry of the picker's listing.
        assertEquals("sub.srt", l.getAdapter().getItem(l.getCount() - 1));
        shadowOf(l).performItemClick(l.getCount() - 1);
        // The picker's result intent is delivered to the player as an OK result for its original
        // request.
        shadowOf(p).receiveResult(i, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        // Passes once the player has selected a text track from the picked file.
        assertTrue(TestHost.until(() -> p.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT), 10000));
    }

    @Test // An .avi gets the dialog that closes the player
    public void avi() throws Exception {
        TestHost.mediaStore();
        File f = new File(Environment.getExternalStorageDirectory(), "Movies/trip.avi");
        // The .avi holds mp4 bytes copied from a stub file and is scanned into media so the
        // library lists it; the file is valid mp4 content under an .avi name.
        Files.copy(new File("stubs/media/Movies/birthday.mp4").toPath(), f.toPath());
        TestHost.media.scan(f);
        // Row 0 is the new trip.avi, as the videoPath check confirms.
        Videoplay_Activity p = play(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(f.getPath(), p.videoPath);
        assertEquals("Video Format is not Supported..!", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's work, including finishing the player, runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isFinishing());
    }
}

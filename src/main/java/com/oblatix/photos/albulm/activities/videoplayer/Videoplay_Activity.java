/*
 * Full-screen ExoPlayer screen for one local file. dispatchTouchEvent feeds every event to the
 * ScaleGestureDetector first; touches on the player view then go to a GestureDetector whose
 * GestureListener turns a one-finger drag into a seek preview, a volume change or a brightness
 * change. onTouchReleased, at the end of a touch, posts HANDLER_SEEK and HANDLER_HIDE_BOXES to
 * PlayerHandler on the main looper. A subtitle picked in the file picker arrives in
 * onActivityResult, which rebuilds the MediaItem. Position and subtitle path survive recreation
 * through the saved-state bundle.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.dialog.CustomDialog;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

/**
 * Plays the library video whose path is in the selectedvideo extra. A horizontal swipe seeks, a
 * vertical swipe on the right half sets volume, on the left half brightness; a double tap pauses
 * or resumes and a pinch zooms. The buttons cycle the resize mode, turn the screen, open the
 * equalizer and pick a subtitle file.
 */
public class Videoplay_Activity extends AppCompatActivity implements Player.Listener {

    /**
     * Message codes for uiHandler; onTouchReleased removes any queued copy before sending, so at
     * most one of each is pending.
     */
    static final int HANDLER_SEEK = 3;
    static final int HANDLER_HIDE_BOXES = 4;
    /**
     * Request code of the subtitle file picker started by SubtitleClickListener.
     */
    static final int PICK_SUBTITLE_REQUEST_CODE = 1;
    /**
     * Most one full-width swipe can move: 100 000 ms, or the time left if that is shorter.
     */
    private static final int SEEK_THRESHOLD_MS = 100000;

    PlayerView playerView;
    ExoPlayer player;
    ProgressBar bufferProgress;
    String videoPath;
    String subtitlePath;
    /**
     * Seek target of the current swipe; -1 when no seek is pending.
     */
    long seekPosition = -1;
    /**
     * Shared helper for the seek, volume and brightness boxes; each chain starts with id().
     */
    ViewQuery viewQuery;
    int resizeModeIndex;
    ScaleHelper scaleHelper;
    ScaleGestureDetector scaleDetector;
    boolean subtitlesEnabled;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Bound to the main looper, so seek and hide messages run on the UI thread, where the player
     * and views are used.
     */
    private Handler uiHandler = new PlayerHandler(this, Looper.getMainLooper());
    private AudioManager audioManager;
    /**
     * Top index of the music stream, read once in onCreate; gesture fractions are scaled by it.
     */
    private int maxVolume;
    /**
     * -1 means the volume has not been read for the current gesture; onTouchReleased resets it to
     * -1.
     */
    private int initialVolume = -1;
    /**
     * Negative means the brightness has not been read for the current gesture; onTouchReleased
     * resets it to -1.
     */
    private float brightness = -1;

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * These are fixed at the first scroll of each gesture, so a drag that bends keeps
         * controlling the same thing.
         */
        private boolean scrollStarted;
        private boolean isHorizontalScroll;
        private boolean isRightSide;

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks a new gesture so the first scroll event fixes its direction and side.
            scrollStarted = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Flipping play-when-ready pauses a playing video and resumes a paused one, including
            // one paused by onPause.
            player.setPlayWhenReady(!player.getPlayWhenReady());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A pinch zooms and does not also seek or change a level.
            if (e1 == null || scaleDetector.isInProgress() || e2.getPointerCount() > 1)
                return false;
            // Offsets run from the gesture's first touch, so each move sets a total change.
            float deltaY = e1.getY() - e2.getY();
            // Both offsets are start minus current, so dragging left or up gives positive values.
            float deltaX = e1.getX() - e2.getX();
            if (scrollStarted) {
                // The direction comes from the first step alone; equal moves count as horizontal.
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // e1 is the first touch, so the side is where the finger started, not where it is
                // now.
                isRightSide = e1.getX() > playerView.getWidth() * 0.5f;
                scrollStarted = false;
            }

            if (isHorizontalScroll) {
                // Negated so that dragging right seeks forward: a 540 px drag right on a 1080 px
                // view gives 0.5.
                seekBy(-deltaX / playerView.getWidth());
            } else if (isRightSide) {
                // Dragging up gives a positive fraction and raises the level.
                adjustVolume(deltaY / playerView.getHeight());
            } else {
                adjustBrightness(deltaY / playerView.getHeight());
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on stops the display from timing out during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videoplay);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        subtitlesEnabled = prefs.getBoolean("subtitles", false);
        // Applied on every create, so a recreation keeps the stored orientation.
        setRequestedOrientation(isPortraitMode() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Read once; adjustVolume scales gestures by this value.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        playerView = findViewById(R.id.exo_player_view);
        bufferProgress = findViewById(R.id.buffer_progress);
        viewQuery = new ViewQuery(this);
        scaleHelper = new ScaleHelper(this);
        scaleDetector = new ScaleGestureDetector(this, scaleHelper);

        playerView.setClickable(true);
        playerView.setOnTouchListener(new GestureTouchListener(this, new GestureDetector(this, new GestureListener())));
        findViewById(R.id.btn_resize).setOnClickListener(new ResizeModeClickListener(this));
        findViewById(R.id.btn_orientation).setOnClickListener(new OrientationClickListener(this));
        findViewById(R.id.btn_equalizer).setOnClickListener(new EqualizerClickListener(this));
        findViewById(R.id.btn_subtitle).setOnClickListener(new SubtitleClickListener(this));

        // The caller must pass the path in selectedvideo; toLowerCase on a missing extra throws.
        videoPath = getIntent().getStringExtra("selectedvideo");
        // Playback setup still runs behind the dialog; OK closes the player.
        if (videoPath.toLowerCase(Locale.US).endsWith(".avi")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Video Format is not Supported..!");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new FinishDialogListener(this));
            builder.create().show();
        }

        // The activity registers itself as listener so it sees buffering state and playback
        // errors.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(this);
        // 0 plays from the start on a fresh launch.
        long startPosition = 0;
        // After a turn of the screen the video goes on where it was, with its subtitles.
        if (savedInstanceState != null) {
            startPosition = savedInstanceState.getLong("position");
            subtitlePath = savedInstanceState.getString("subtitle");
        }
        // The start position goes in with setMediaItem, so prepare loads from there rather than
        // seeking afterwards.
        player.setMediaItem(buildMediaItem(), startPosition);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * True when the stored "screen" flag asks for portrait, which is also the default.
     */
    boolean isPortraitMode() {
        return prefs.getBoolean("screen", true);
    }

    private MediaItem buildMediaItem() {
        // Local files are always given as file URIs.
        MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.fromFile(new File(videoPath)));
        // Only the video is set when no subtitle was picked or restored.
        if (subtitlePath != null) {
            // The MIME type comes from the extension, and the default flag makes the player select
            // this text track without a user choice.
            builder.setSubtitleConfigurations(Collections.singletonList(
                    new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(new File(subtitlePath)))
                            .setMimeType(subtitleMimeType(subtitlePath))
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .build()));
        }
        return builder.build();
    }

    /**
     * The subtitle formats the player reads, by file extension; null for any other file.
     */
    private static String subtitleMimeType(String path) {
        // Locale.US lowercasing makes "MOVIE.SRT" match ".srt" whatever the device locale.
        String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".srt"))
            return MimeTypes.APPLICATION_SUBRIP;
        if (name.endsWith(".vtt"))
            return MimeTypes.TEXT_VTT;
        if (name.endsWith(".ssa") || name.endsWith(".ass"))
            return MimeTypes.TEXT_SSA;
        if (name.endsWith(".ttml") || name.endsWith(".dfxp"))
            return MimeTypes.APPLICATION_TTML;
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_SUBTITLE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH);
            // The same extension table decides what is accepted, so a path kept here always gets a
            // MIME type in buildMediaItem.
            if (subtitleMimeType(path) == null) {
                CustomDialog dialog = new CustomDialog(this);
                dialog.setMessage("Not a subtitle file. Choose a .srt, .vtt, .ssa or .ttml file.");
                dialog.setOkClickListener(new DismissClickListener(this, dialog));
                dialog.show();
                // Returning leaves the current video and subtitle playing as before.
                return;
            }
            // The video is set again with the subtitle, from where it was.
            subtitlePath = path;
            // The position is read before setMediaItem replaces the item; prepare then reloads the
            // video and subtitle from that point.
            player.setMediaItem(buildMediaItem(), player.getCurrentPosition());
            player.prepare();
        }
    }

    /**
     * percent is a fraction of the view width, scaled by the time left and capped at
     * SEEK_THRESHOLD_MS. It only records seekPosition and fills the seek box; the seek itself runs
     * when the finger is lifted.
     */
    private void seekBy(float percent) {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // TIME_UNSET means the length is not known yet, so no seek is previewed.
        if (duration == C.TIME_UNSET)
            return;
        // Example: at position 60 000 ms of 90 000 ms, the time left is 30 000 ms, under the cap,
        // so a half-width drag right gives +15 000 ms and a target of 75 000. The same time-left
        // limit also scales drags to the left.
        long durationDiff = Math.min(SEEK_THRESHOLD_MS, duration - position);
        long seekBy = (long) (((float) durationDiff) * percent);

        seekPosition = position + seekBy;
        // The target is clamped to the video's ends; at the start, the shown change is set to the
        // full way back to 0.
        if (seekPosition > duration)
            seekPosition = duration;
        else if (seekPosition <= 0) {
            seekPosition = 0;
            seekBy = -position;
        }

        // Whole seconds only; a change under one second shows nothing, although seekPosition is
        // already set.
        int seekDiff = (int) seekBy / 1000;
        if (seekDiff == 0)
            return;

        viewQuery.id(R.id.app_videofastForwardbox).show();
        // A plus sign only for forward moves, since negatives carry their own minus, giving "+15s"
        // or "-7s".
        viewQuery.id(R.id.app_videofastForwardbtn).text((seekDiff > 0 ? "+" : "") + seekDiff + "s");
        // The trailing slash makes the two boxes read as "01:15/01:30".
        viewQuery.id(R.id.app_videofastForward_trgt).text(formatTime(seekPosition) + "/");
        viewQuery.id(R.id.app_videofastForwardall).text(formatTime(duration));
    }

    /**
     * Adds a fraction of the view height to the volume read at the start of the gesture; the
     * result stays in [0, max], and 0 shows "off".
     */
    private void adjustVolume(float volumeChangedPercentage) {
        if (initialVolume == -1) {
            // max with 0 keeps the gesture's base non-negative.
            initialVolume = Math.max(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        }
        // Example: with maxVolume 15, a base of 5 and a drag up a third of the height, 5 +
        // (int)(15 × 0.333) = 5 + 4 = 9.
        int newVolume = initialVolume + (int) (maxVolume * volumeChangedPercentage);
        newVolume = Math.max(0, Math.min(newVolume, maxVolume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        // Shown as a share of the maximum: 9 of 15 gives 60%.
        int percent = (int) (newVolume * 100.0 / maxVolume);
        viewQuery.id(R.id.app_videovolumeicon).image(percent == 0 ? R.drawable.sound_off : R.drawable.sound_on);
        // Only one level box is visible at a time.
        viewQuery.id(R.id.app_videobrightnessbox).hide();
        viewQuery.id(R.id.app_videovolumebox).show();
        viewQuery.id(R.id.app_videovolumee).text(percent == 0 ? "off" : percent + "%");
    }

    /**
     * Adds a fraction of the view height to the window brightness read at the start of the
     * gesture (0.5 when the window follows the system); the result stays in [0.01, 1.0].
     */
    private void adjustBrightness(float brightnessChangedPercentage) {
        if (brightness < 0) {
            // screenBrightness is negative when the window follows the system setting; that and 0
            // are both caught by the check below.
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 0.01 floor keeps the value above zero. Example: from 0.5, a drag up half the height
        // gives 1.0.
        lp.screenBrightness = Math.max(0.01f, Math.min(brightness + brightnessChangedPercentage, 1.0f));
        getWindow().setAttributes(lp);

        viewQuery.id(R.id.app_videovolumebox).hide();
        viewQuery.id(R.id.app_videobrightnessbox).show();
        viewQuery.id(R.id.app_videobrightness).text(((int) (lp.screenBrightness * 100)) + "%");
    }

    /**
     * Turns ms into mm:ss, or hh:mm:ss from one hour up.
     */
    private String formatTime(long position) {
        // Example: 3 725 000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05; 75 000 ms
        // shows as 01:15.
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * End of a touch: the next gesture reads volume and brightness again, a pending seek runs now
     * and the boxes hide half a second later.
     */
    final void onTouchReleased() {
        // Reset so the next gesture reads the current level again instead of adding to this
        // gesture's base.
        initialVolume = -1;
        brightness = -1;
        // Only a drag that produced a seek target sends HANDLER_SEEK; removing any queued one
        // first keeps a single seek pending.
        if (seekPosition >= 0) {
            uiHandler.removeMessages(HANDLER_SEEK);
            uiHandler.sendEmptyMessage(HANDLER_SEEK);
        }
        // The hide is restarted on every release, so the boxes stay up 500 ms after the last
        // touch.
        uiHandler.removeMessages(HANDLER_HIDE_BOXES);
        uiHandler.sendEmptyMessageDelayed(HANDLER_HIDE_BOXES, 500);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the scale detector before the views, so isInProgress is already
        // current when onScroll checks it.
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // INVISIBLE keeps the spinner's layout space while it is hidden.
        bufferProgress.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Cannot play this video.");
        // Back and outside touches cannot dismiss the dialog, so OK is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new FinishButtonListener(this));
        builder.create().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a turn of the screen resumes at this position.
        outState.putLong("position", player.getCurrentPosition());
        outState.putString("subtitle", subtitlePath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without releasing the player, so the loaded video and position are kept.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued seek and hide messages are dropped first, so none of them runs against the
        // released player.
        uiHandler.removeCallbacksAndMessages(null);
        player.release();
    }
}

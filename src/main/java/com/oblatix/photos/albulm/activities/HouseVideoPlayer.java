/*
 * Plays one video, whose address comes in the adsVideo intent extra, with ExoPlayer inside a
 * StyledPlayerView, and sets up DRM when further extras ask for it. Touches on the view pass
 * through a GestureDetector to GestureListener: a double tap toggles play/pause, and each drag is
 * fixed at its start as a horizontal seek preview, a right-side volume change or a left-side
 * brightness change. The drag helpers keep baselines (initialVolume, brightness, seekTarget) fixed
 * for one gesture, and resetGestureState clears them and posts messages to uiHandler. Playback
 * pauses in onStop, resumes in onStart and stops for good in onDestroy.
 */
package com.oblatix.photos.albulm.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;
import com.oblatix.photos.albulm.activities.videoplayer.EqualizerClickListener;
import com.oblatix.photos.albulm.activities.videoplayer.FinishDialogListener;
import com.oblatix.photos.albulm.playback.EventLogger;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.UUID;

public class HouseVideoPlayer extends AppCompatActivity implements View.OnClickListener,
        Player.Listener, StyledPlayerView.ControllerVisibilityListener {
    String videoUrl;

    /**
     * Message codes sent to uiHandler by resetGestureState.
     */
    static final int HANDLER_SEEK = 3;
    static final int HANDLER_HIDE_BOXES = 4;
    /**
     * Caps how far one swipe can seek: 100 seconds.
     */
    private static final int SEEK_THRESHOLD_MS = 100000;
    /**
     * -1 means no baseline has been read yet for the current gesture.
     */
    private float brightness = -1;
    /**
     * -1 means no seek is pending; seekBy sets it and resetGestureState tests it.
     */
    long seekTarget = -1;
    private AudioManager audioManager;
    private int maxVolume;
    private Handler uiHandler = new PlayerHandler(this, Looper.getMainLooper());
    private OverlayController overlay;
    private Handler handler;
    private int screenWidth;
    /**
     * Turns drag distance into fractions of the player view's size and sends them to seekBy,
     * adjustVolume or adjustBrightness.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean scrollStarted;
        private boolean isHorizontalScroll;
        private boolean isRightSide;

        /**
         * Marks a new gesture so the next onScroll picks its direction and side afresh.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            scrollStarted = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A failed setup leaves no player to toggle.
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Deltas are measured from the gesture's first touch (e1), not from the last step, so
            // each helper gets the total travel and applies it to a baseline that stays fixed.
            float startX = e1.getX(), startY = e1.getY();
            float x = e2.getX();
            float y = e2.getY();
            float deltaY = startY - y;
            float deltaX = startX - x;
            if (scrollStarted) {
                // The direction is chosen from the first scroll step only, so a drag cannot switch
                // between seeking and volume midway.
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // The left or right half is chosen by where the touch began, against the screen
                // width read in onCreate.
                isRightSide = startX > screenWidth * 0.5f;
                scrollStarted = false;
            }

            if (isHorizontalScroll) {
                // deltaX is negative for a swipe to the right, so negating it gives a positive
                // (forward) fraction.
                seekBy(-deltaX / playerView.getWidth());
            } else if (isRightSide) {
                // deltaY is positive for an upward swipe, so up raises volume or brightness.
                adjustVolume(deltaY / playerView.getHeight());
            } else {
                adjustBrightness(deltaY / playerView.getHeight());
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * percent is a fraction of the view width, scaled by the time left and capped at
     * SEEK_THRESHOLD_MS. With 60 s left, a half-width swipe right gives +30 s. With 10 min left it
     * gives +50 s. This method only records seekTarget and fills the overlay. Without a player,
     * as after a failed setup, it does nothing.
     */
    private void seekBy(float percent) {
        if (player == null)
            return;
        // Both values come from the player attached to the view, in milliseconds.
        long position = playerView.getPlayer().getCurrentPosition();

        long duration = playerView.getPlayer().getDuration();

        long durationDiff = duration - position;

        // Only the time left, up to 100 s, is scaled, so a forward swipe cannot pass the end.
        durationDiff = Math.min(SEEK_THRESHOLD_MS, durationDiff);

        long seekBy = (long) (((float)durationDiff) * percent);

        seekTarget = position + seekBy;
        if (seekTarget > duration)
            seekTarget = duration;
        else if (seekTarget <= 0) {
            // When clamped at 0, seekBy is rewritten to -position so the overlay shows the real
            // backward jump; at 40 s in, a jump of -60 s becomes -40 s.
            seekTarget = 0;
            seekBy = -position;
        }

        // Under one second (say 800 ms) gives 0 and the overlay is left alone, but seekTarget is
        // still set.
        int seekDiff = (int) seekBy / 1000;
        if (seekDiff == 0)
            return;

        overlay.selectView(R.id.app_videofastForwardbox).show();
        overlay.selectView(R.id.app_videofastForwardbtn).setText(("" + (seekDiff > 0 ? "+" : "") + seekDiff) + "s");
        overlay.selectView(R.id.app_videofastForward_trgt).setText(formatTime(seekTarget) + "/");
        overlay.selectView(R.id.app_videofastForwardall).setText(formatTime(duration));
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        if (playbackState == Player.STATE_BUFFERING) {
            bufferProgress.setVisibility(View.VISIBLE);
        } else
            bufferProgress.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {

    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {

    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    private EventLogger analyticsListener;
    StyledPlayerView playerView;
    com.google.android.exoplayer2.ExoPlayer player;
    ProgressBar bufferProgress;
    ImageView equalizerButton;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adsplayerr);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Detects taps and flings from the touch events that PlayerTouchListener passes in,
        // feeding them to GestureListener.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());

        playerView = findViewById(R.id.exo_player_viewads);

        bufferProgress = findViewById(R.id.bufferads);
        equalizerButton = findViewById(R.id.btnEquilizer);
        handler = new Handler();
        overlay = new OverlayController(this);
        playerView.setClickable(true);
        // The top of the music-stream scale, used to turn swipe fractions into volume steps.
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Sets the pixel boundary between the brightness (left) and volume (right) halves.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        playerView.setOnTouchListener(new PlayerTouchListener(this, gestureDetector));
        equalizerButton.setOnClickListener(new EqualizerClickListener(this));
        // Needs playerView and bufferProgress found first.
        initializePlayer();
    }

    private int initialVolume = -1;
    /**
     * The change applies to the volume read at the gesture's start. With maxVolume 15 and a
     * baseline of 5, a 40%-height swipe up gives a diff of 6, a volume of 11 and "73%".
     */
    private void adjustVolume(float volumeChangedPercentage) {
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }

        // The int cast truncates toward zero, so a small swipe can give no step.
        int volumeDiff = (int) (maxVolume * volumeChangedPercentage);
        int newVolume = initialVolume + volumeDiff;
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        // Flag 0 sets the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        int percent = (int) ((double) newVolume * 1.0 / (double) maxVolume * 100.0);
        String percentString = percent + "%";
        // 0% is shown as "off" and with the muted icon.
        if (percent == 0) {
            percentString = "off";
        }

        overlay.selectView(R.id.app_videovolumeicon).setImage(percent == 0 ? R.drawable.sound_off : R.drawable.sound_on);
        // Hides the other boxes so only the volume box shows.
        overlay.selectView(R.id.app_videobrightnessbox).hide();
        overlay.selectView(R.id.app_videoratiobox).hide();
        overlay.selectView(R.id.app_videovolumebox).show();
        overlay.selectView(R.id.app_videovolumee).setText(percentString).show();
    }

    /**
     * Chained helper: selectView looks up a view in this activity and later calls act on that
     * view. Each call is a no-op when the id is not in the layout or the view type does not match.
     */
    class OverlayController {
        private final Activity activity;
        private View view;

        public OverlayController(Activity activity) {
            this.activity = activity;
        }

        public OverlayController selectView(int viewId) {
            view = findViewById(viewId);
            return this;
        }

        public OverlayController show() {
            if (view != null)
                view.setVisibility(View.VISIBLE);
            return this;
        }

        public OverlayController hide() {
            if (view != null)
                view.setVisibility(View.GONE);
            return this;
        }

        public OverlayController setText(CharSequence text) {
            if (view != null) {
                if (view instanceof TextView)
                    ((TextView) view).setText(text);

            }
            return this;
        }

        public OverlayController setImage(int resId) {
            if (view instanceof ImageView)
                ((ImageView)view).setImageResource(resId);
            return this;
        }
    }

    /**
     * The result is baseline plus swipe fraction, clamped to 0.01–1.0 on the window's own
     * brightness. With a 0.5 baseline, a 30%-height swipe up gives 0.8 and shows "80%".
     */
    private void adjustBrightness(float brightnessChangedPercentage) {
        if (brightness < 0) {
            // A negative screenBrightness means the window follows the system setting, so it is
            // treated like 0 and the swipe starts from half brightness.
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            else if (brightness < 0.01f)
                brightness = 0.01f;
        }

        overlay.selectView(R.id.app_videobrightnessbox).show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness + brightnessChangedPercentage;
        if (lp.screenBrightness > 1.0f)
            lp.screenBrightness = 1.0f;
        else if (lp.screenBrightness < 0.01f)
            lp.screenBrightness = 0.01f;
        overlay.selectView(R.id.app_videobrightness).setText(((int) (lp.screenBrightness * 100)) + "%");
        // The window brightness only changes once the edited attributes are set back.
        getWindow().setAttributes(lp);
    }

    /**
     * Hours appear only when non-zero: 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05".
     */
    private String formatTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) :
                String.format("%02d:%02d", minutes, seconds);
    }
    /**
     * Clears the baselines so the next gesture reads volume and brightness again. A pending seek
     * replaces any queued HANDLER_SEEK, and each call pushes the box-hiding message to 500 ms from
     * now.
     */
    final void resetGestureState() {
        initialVolume = -1;
        brightness = -1;
        if (seekTarget >= 0) {
            uiHandler.removeMessages(HANDLER_SEEK);
            uiHandler.sendEmptyMessage(HANDLER_SEEK);
        }

        uiHandler.removeMessages(HANDLER_HIDE_BOXES);
        uiHandler.sendEmptyMessageDelayed(HANDLER_HIDE_BOXES, 500);
    }

    /**
     * getDataSourceFactory passes this meter only when asked with true.
     */
    private static final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter BANDWIDTH_METER = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(null).build();
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity handles a key first; the player view gets it only when the activity has not
        // consumed it.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }

    /**
     * Exceptions are printed and shown in a toast; a failure leaves the screen without playback. A
     * missing adsVideo extra fails at endsWith.
     */
    private void initializePlayer() {
        try {
            Intent intent=getIntent();
            videoUrl=intent.getStringExtra("adsVideo");
            // The dialog shows, and setup still goes on to build the player.
            if(videoUrl.endsWith(".avi")){
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("Video Format is not Supported..!");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new FinishDialogListener(this));
                builder.create().show();
            }

            com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(this).build();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, trackSelectionFactory);
            // Kept in a field so it can be attached to the player later as a listener and as an
            // analytics listener.
            analyticsListener = new EventLogger(trackSelector);

            // Media drm
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
            // A bad drm_scheme_uuid string makes UUID.fromString throw, and the outer catch takes
            // it.
            com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                try {
                    // Returns null below API 18, which falls through to DRM_UNSUPPORTED further
                    // down.
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray);
                } catch (com.google.android.exoplayer2.drm.UnsupportedDrmException e) {
                    Toast.makeText(this, com.google.android.exoplayer2.util.Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                            ? "Protected content not supported on API levels below 18"
                            : e.reason == com.google.android.exoplayer2.drm.UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                            ? "This device does not support the required DRM scheme"
                            : "An unknown DRM error occured", Toast.LENGTH_SHORT).show();
                    // Leaves player null, which the gesture and lifecycle methods check for.
                    return;
                }
            }
            player = new com.google.android.exoplayer2.ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            Uri uri = Uri.parse(videoUrl);
            // Every media item gets this one manager through the provider below.
            final com.google.android.exoplayer2.drm.DrmSessionManager drm = drmSessionManager != null ? drmSessionManager : com.google.android.exoplayer2.drm.DrmSessionManager.DRM_UNSUPPORTED;

            // DefaultDataSource handles local and content URIs itself and hands network URIs to
            // the app's HTTP factory.
            com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(getApplicationContext(), getDataSourceFactory(false)),
                    new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).setDrmSessionManagerProvider(mediaItem -> drm).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));

            // The player built above is released before the one that plays replaces it.
            player.release();

            // This player prefers extension renderers and uses the per-instance bandwidth meter;
            // its track selector is the one the logger watches.
            player = new com.google.android.exoplayer2.ExoPlayer.Builder(this, new com.google.android.exoplayer2.DefaultRenderersFactory(this).setExtensionRendererMode(com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            playerView.setPlayer(player);
            player.addListener(this);
            player.addListener(analyticsListener);
            // Listeners are added before prepare so the first state changes reach the buffering
            // spinner.
            player.prepare(mediaSource);

            player.addAnalyticsListener(analyticsListener);


            player.setPlayWhenReady(true);

        } catch (Exception e) {
            // Any setup failure, such as a missing adsVideo extra, ends here with a toast.
            e.printStackTrace();
            Toast.makeText(this, "Video could not be played", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onVisibilityChanged(int visibility) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onBackPressed() {
        // Back stops playback and opens the trending list as a new screen, without returning
        // through the back stack. A failed setup leaves no player to stop.
        if (player != null) {
            player.stop();
        }
        startActivity(new Intent(HouseVideoPlayer.this, TrendingVideo_Activity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only on API 17 and below is the view detached from the player on pause.
        if (com.google.android.exoplayer2.util.Util.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            playerView.setPlayer(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Goes on with the playback that onStop paused.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses while the screen is hidden, as after home or a task switch.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failed setup.
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a manager that fetches licenses over HTTP through the same data source factory.
     */
    private com.google.android.exoplayer2.drm.DrmSessionManager buildDrmSessionManager(
            UUID uuid, String licenseUrl, String[] requestPropertiesArray) throws com.google.android.exoplayer2.drm.UnsupportedDrmException {
        if (com.google.android.exoplayer2.util.Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null;
        }
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback drmCallback =
                new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(licenseUrl, getDataSourceFactory(false));
        if (requestPropertiesArray != null) {
            // The array is read as key, value pairs; with an odd length the last key is skipped,
            // so ["A","1","B"] sets only A=1.
            for (int i = 0; i < requestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(requestPropertiesArray[i],
                        requestPropertiesArray[i + 1]);
            }
        }
        return new com.google.android.exoplayer2.drm.DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid,
                com.google.android.exoplayer2.drm.FrameworkMediaDrm.DEFAULT_PROVIDER).build(drmCallback);
    }

    /**
     * Passes the shared meter when true and null when false.
     */
    private com.google.android.exoplayer2.upstream.HttpDataSource.Factory getDataSourceFactory(boolean useBandwidthMeter) {
        return ((VideoMusicApp)getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }
}

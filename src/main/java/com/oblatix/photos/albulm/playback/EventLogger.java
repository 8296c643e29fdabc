/*
 * Turns player callbacks into one-line debug log entries, most stamped with the seconds since this
 * logger was built. It receives both groups of events only when registered as both a
 * Player.Listener and an AnalyticsListener. onTracksChanged checks the MappingTrackSelector only
 * to see whether tracks are mapped yet, then walks the groups passed in.
 */
package com.oblatix.photos.albulm.playback;

import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Logs the player's events: its state through Player.Listener, and the renderers and DRM
 * through AnalyticsListener. Tracks are described with FormatDescriber.
 */
public class EventLogger implements Player.Listener, AnalyticsListener {
    private static final String TAG = "EventLogger";
    private final MappingTrackSelector trackSelector;
    /**
     * Taken from elapsedRealtime, which is monotonic and unaffected by wall-clock changes, so
     * sessionTime never goes backwards.
     */
    private final long startTimeMs;

    public EventLogger(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        this.startTimeMs = android.os.SystemClock.elapsedRealtime();
    }

    // Player.Listener

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // stateText gives a one-letter code, so a line reads like state [3.52, R].
        Log.d(TAG, "state [" + sessionTime() + ", " + stateText(state) + "]");
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.d(TAG, "playWhenReady [" + sessionTime() + ", " + playWhenReady + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d(TAG, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only the new position's time is logged; oldPosition is not read.
        Log.d(TAG, "positionDiscontinuity [" + reason + ", " + newPosition.positionMs + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.d(TAG, "playbackParameters [speed=" + parameters.speed + ", pitch=" + parameters.pitch + "]");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Passing the exception as the third argument makes Log append its stack trace.
        Log.e(TAG, "playerFailed [" + sessionTime() + "]", error);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // No mapped track info means the tracks are not resolved yet, so an empty list is logged
        // and the groups are skipped.
        if (trackSelector.getCurrentMappedTrackInfo() == null) {
            Log.d(TAG, "Tracks []");
            return;
        }
        Log.d(TAG, "Tracks [");
        for (Tracks.Group group : tracks.getGroups()) {
            Log.d(TAG, "  Group type " + group.getType() + " [");
            // group.length counts the tracks in the group; index i addresses the format, selection
            // and support of the same track.
            for (int i = 0; i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                String selected = group.isTrackSelected(i) ? "[X]" : "[ ]";
                Log.d(TAG, "    " + selected + " " + FormatDescriber.describe(format)
                        + (group.isTrackSupported(i) ? "" : " (unsupported)"));
            }
            Log.d(TAG, "  ]");
        }
        Log.d(TAG, "]");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Log.d(TAG, "metadata [" + metadata + "]");
    }

    // AnalyticsListener

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // The timestamp comes from sessionTime when the line is logged, not from the eventTime
        // argument.
        Log.d(TAG, "audioDecoderInitialized [" + sessionTime() + ", " + decoderName + "]");
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderReuseEvaluation) {
        Log.d(TAG, "audioFormatChanged [" + sessionTime() + ", " + FormatDescriber.describe(format) + "]");
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.d(TAG, "videoDecoderInitialized [" + sessionTime() + ", " + decoderName + "]");
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderReuseEvaluation) {
        Log.d(TAG, "videoFormatChanged [" + sessionTime() + ", " + FormatDescriber.describe(format) + "]");
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        Log.d(TAG, "droppedFrames [" + sessionTime() + ", " + droppedFrames + "]");
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        // Has no sessionTime; output is the surface or other target the frame went to, logged
        // through its toString.
        Log.d(TAG, "renderedFirstFrame [" + output + "]");
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        Log.d(TAG, "drmKeysLoaded [" + sessionTime() + "]");
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        Log.e(TAG, "drmSessionManagerError [" + sessionTime() + "]", error);
    }

    private String sessionTime() {
        // Example: 3520 ms since construction gives 3.52. Locale.US keeps the decimal separator a
        // dot in every device locale.
        long ms = android.os.SystemClock.elapsedRealtime() - startTimeMs;
        return String.format(java.util.Locale.US, "%.2f", ms / 1000f);
    }

    private static String stateText(int state) {
        // The letters stand for buffering, ended, idle and ready; any other value becomes ?.
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_ENDED:
                return "E";
            case Player.STATE_IDLE:
                return "I";
            case Player.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }
}

/*
 * Application object that other classes reach through getInstance. It keeps one lazily made Volley
 * queue that every network request of the app goes through, and it builds the http source factory
 * that the video player streams with. getInstance returns null until onCreate has run, so both
 * services can be used only once the process has started the application.
 */
package com.oblatix.photos.albulm;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * The application: holds the one Volley queue of the app and builds ExoPlayer's http sources.
 */
public class VideoMusicApp extends Application {
    private static VideoMusicApp instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that static callers such as AdsHelper can reach the queue without a context.
        instance = this;
    }

    public static synchronized VideoMusicApp getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use and kept for the life of the process.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Made with the application context, so the queue keeps no activity alive.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * A null meter gives a factory whose transfers are not measured.
     */
    public HttpDataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, "VideoMusicApp"))
                .setTransferListener(bandwidthMeter);
    }
}

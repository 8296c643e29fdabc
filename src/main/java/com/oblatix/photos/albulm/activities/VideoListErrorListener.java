/*
 * Volley error handler for the trending list: it logs the message and closes the loading dialog so
 * the screen is not left waiting.
 */
package com.oblatix.photos.albulm.activities;

class VideoListErrorListener  implements com.android.volley.Response.ErrorListener {
    final TrendingVideo_Activity activity;

    VideoListErrorListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("TrendingVideo_Activity", "Error: " + error.getMessage());
        activity.dismissLoadingDialog();
    }
}

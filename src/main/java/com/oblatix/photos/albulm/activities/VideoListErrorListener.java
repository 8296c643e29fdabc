package com.oblatix.photos.albulm.activities;

/**
 * A failed request is only logged.
 */
class VideoListErrorListener  implements c.b.a.s.a_2 {
    final TrendingVideo_Activity activity;

    VideoListErrorListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a("TrendingVideo_Activity", "Error: " + error.getMessage());
        // The loading dialog is closed on failure too, and the current list stays unchanged.
        activity.dismissLoadingDialog();
    }
}

package com.oblatix.photos.albulm.activities.videoplayer.presenter;

/**
 * Reports a video selected by its path, or a long-press menu item chosen for a video.
 */
public interface VideoActionCallback {
    void onVideoSelected(String path);

    void onVideoMenuItemSelected(String path, int itemId);
}

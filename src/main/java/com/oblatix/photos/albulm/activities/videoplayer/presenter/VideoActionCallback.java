package com.oblatix.photos.albulm.activities.videoplayer.presenter;

/**
 * Reports a video removed by its data string, or one added at an index.
 */
public interface VideoActionCallback {
    void onVideoRemoved(String data);

    void onVideoAdded(String id, int index);
}

/*
 * Write operations on MediaStore video rows, addressed by their integer _ID and implemented by
 * VideoLoader.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading;

public interface VideoStore {
    void deleteVideo(int videoId);

    void updateVideo(int videoId, String videoPath, String videoTitle);
}

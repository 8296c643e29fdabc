/*
 * Declares the LoadListener callback that VideoLoader uses to hand over the filled
 * MediaLibraryState after each finished load.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading;

import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

public interface VideoSource {

    public interface LoadListener {
        void onLoaded(MediaLibraryState videoData);
    }
}

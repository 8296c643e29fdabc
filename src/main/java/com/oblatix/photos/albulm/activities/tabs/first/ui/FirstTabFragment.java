/*
 * Folder list fragment that, once the activity is created, hands itself to
 * VideoPlayerMain_Activity and asks it to fill the folder tab; the cast requires that activity as
 * host.
 */
package com.oblatix.photos.albulm.activities.tabs.first.ui;

import android.os.Bundle;

import com.oblatix.photos.albulm.activities.folderlist.screen.folders.FolderListFragment;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;

/**
 * Folder tab of the video library. Once its list exists it registers with the activity and takes
 * the library loaded so far.
 */
public class FirstTabFragment extends FolderListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VideoPlayerMain_Activity activity = (VideoPlayerMain_Activity) getActivity();
        activity.setFolderTabFragment(this);
        // Runs after onCreateView, so the adapter exists when the data arrives.
        activity.updateFolderTab();
    }
}

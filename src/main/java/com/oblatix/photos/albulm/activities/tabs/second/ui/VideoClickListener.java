/*
 * Item click listener for the flat video list. The row position indexes the fragment's current
 * files list, and the path found there goes to the host's onVideoSelected.
 */
package com.oblatix.photos.albulm.activities.tabs.second.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row plays its video.
 */
class VideoClickListener implements AdapterView.OnItemClickListener {

    final SecondTabFragment fragment;

    VideoClickListener(SecondTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.onVideoSelected(fragment.files.get(position));
    }
}

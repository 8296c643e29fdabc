/*
 * Item long click listener for the flat video list; it builds a new popup menu anchored to the
 * pressed row on every long press.
 */
package com.oblatix.photos.albulm.activities.tabs.second.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.folderlist.screen.folders.LongPressMenuListener;

/**
 * A long press on a row offers the long press menu for its video.
 */
class VideoLongClickListener implements AdapterView.OnItemLongClickListener {

    final SecondTabFragment fragment;

    VideoLongClickListener(SecondTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.long_press_menu);
        // The path is read now and kept in the menu listener, so a later refresh of files does not
        // change which video the menu acts on.
        menu.setOnMenuItemClickListener(new LongPressMenuListener(fragment.listener, fragment.files.get(position)));
        menu.show();
        return true;
    }
}

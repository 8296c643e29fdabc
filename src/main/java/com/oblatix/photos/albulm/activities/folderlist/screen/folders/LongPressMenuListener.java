/*
 * Menu item listener used by the long press menus of both library tabs; it captures the video path
 * when the menu is built.
 */
package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoActionCallback;

/**
 * Hands the chosen long press menu item (share, delete or rename) and its video to the callback.
 */
public class LongPressMenuListener implements PopupMenu.OnMenuItemClickListener {

    final VideoActionCallback callback;
    final String path;

    public LongPressMenuListener(VideoActionCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        callback.onVideoMenuItemSelected(path, item.getItemId());
        // True marks the click as handled, so the menu consumes it.
        return true;
    }
}

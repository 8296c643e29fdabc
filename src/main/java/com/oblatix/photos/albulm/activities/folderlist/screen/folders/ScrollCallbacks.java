/*
 * Relays each of the three observable-scroll events unchanged to the scrollCallbacks field of the
 * given FolderListFragment.
 */
package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class ScrollCallbacks implements ObservableScrollViewCallbacks {

    /**
     * Read on every event, so its scrollCallbacks field must be set before any scroll reaches this
     * object.
     */
    final FolderListFragment adapter;

    ScrollCallbacks(FolderListFragment adapter){this.adapter = adapter;}

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        adapter.scrollCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        adapter.scrollCallbacks.onUpOrCancelMotionEvent(scrollState);
    }

    @Override
    public void onDownMotionEvent() {
        adapter.scrollCallbacks.onDownMotionEvent();
    }
}

/*
 * Bridges a plain AbsListView to ObservableScrollViewCallbacks, so scroll-driven behaviour written
 * for observable views also works on it.
 */
package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import android.view.View;
import android.widget.AbsListView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Reports a plain list's scrolling as observable-scroll callbacks: a touch scroll starts with a
 * down event, the list coming to rest is the up event, and each move gives an estimated offset.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final ObservableScrollViewCallbacks callbacks;

    ListScrollListener(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
            callbacks.onDownMotionEvent();
        else if (scrollState == SCROLL_STATE_IDLE)
            callbacks.onUpOrCancelMotionEvent(ScrollState.STOP);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // The offset assumes every row is as tall as the first visible one: with item 3 first,
        // rows 100 px tall and that row's top at -40, it reports 340. An empty list has no child,
        // so nothing is reported.
        if (first != null)
            callbacks.onScrollChanged(firstVisibleItem * first.getHeight() - first.getTop(), false, false);
    }
}

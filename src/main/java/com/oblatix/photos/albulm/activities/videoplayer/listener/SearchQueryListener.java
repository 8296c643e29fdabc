package com.oblatix.photos.albulm.activities.videoplayer.listener;

/**
 * SearchQueryCallback is updated on whenever a search query changes
 */
public interface SearchQueryListener {

    public interface SearchQueryCallback {

        /**
         * Receives the whole current query text on each change, including empty text.
         */
        void onQueryChanged(String query);

    }

}

package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import java.util.Comparator;

// Orders paths by their last segment, ignoring case
class PathComparator implements Comparator<String> {

    final FolderListFragment adapter;

    PathComparator(FolderListFragment adapter){this.adapter = adapter;}

    @Override
    public int compare(String obj1, String obj2) {
        // The text after the last '/' is compared, or the whole path when it has none.
        return obj1.substring(obj1.lastIndexOf('/') + 1).compareToIgnoreCase(obj2.substring(obj2.lastIndexOf('/') + 1));
    }
}

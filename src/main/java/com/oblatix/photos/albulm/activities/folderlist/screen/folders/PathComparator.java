package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import java.util.Comparator;

// Orders paths by their last segment, ignoring case
class PathComparator implements Comparator<String> {

    final FolderListFragment adapter;

    PathComparator(FolderListFragment adapter){this.adapter = adapter;}

    @Override
    public int compare(String obj1, String obj2) {
        // Last segments are compared only when both paths have a '/' after index 0. Otherwise the
        // result is -1 whichever argument comes first.
        if ((obj1.lastIndexOf('/') > 0) && (obj2.lastIndexOf('/') > 0))
            return obj1.substring(obj1.lastIndexOf('/') + 1).compareToIgnoreCase(obj2.substring(obj2.lastIndexOf('/') + 1));
        else
            return -1;
    }
}

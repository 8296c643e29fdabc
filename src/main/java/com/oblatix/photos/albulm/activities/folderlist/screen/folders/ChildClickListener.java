package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final FolderListFragment adapter;

    ChildClickListener(FolderListFragment adapter){this.adapter = adapter;}

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Looks up the file by group and child position in the state's map, so the order must
        // match the adapter's data. Returning false leaves the click unconsumed.
        String file = adapter.state.getGroups().get(adapter.folders.get(groupPosition)).get(childPosition);
        adapter.listener.onVideoSelected(file);
        return false;
    }
}

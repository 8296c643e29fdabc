/*
 * Long click listener on the folder list. It turns the flat row position into a group index and a
 * child index, then opens the long press menu for the video found there.
 */
package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.oblatix.photos.albulm.R;

/**
 * A long press on a video row offers the long press menu for that video; folder rows are left
 * alone.
 */
class ChildLongClickListener implements AdapterView.OnItemLongClickListener {

    final FolderListFragment adapter;

    ChildLongClickListener(FolderListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The flat position counts every visible row, groups and expanded children alike; packing
        // splits it into type, group and child.
        long packedPosition = adapter.folderList.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packedPosition) != ExpandableListView.PACKED_POSITION_TYPE_CHILD)
            return false;
        // The group index picks a folder from the fragment's sorted folder list, which must be in
        // the same order the adapter shows; the child index then picks the path in that folder's
        // list.
        String file = adapter.state.getGroups().get(adapter.folders.get(ExpandableListView.getPackedPositionGroup(packedPosition)))
                .get(ExpandableListView.getPackedPositionChild(packedPosition));
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.long_press_menu);
        menu.setOnMenuItemClickListener(new LongPressMenuListener(adapter.listener, file));
        menu.show();
        return true;
    }
}

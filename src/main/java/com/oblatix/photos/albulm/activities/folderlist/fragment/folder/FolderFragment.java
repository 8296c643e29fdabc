/*
 * A fragment implementing the member-less FolderView interface, with a setter that takes a
 * MediaLibraryState.
 */
package com.oblatix.photos.albulm.activities.folderlist.fragment.folder;

import androidx.fragment.app.Fragment;

import com.oblatix.photos.albulm.activities.folderlist.view.FolderView;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

public class FolderFragment extends Fragment implements FolderView {

    public void setPresenter(MediaLibraryState presenter) {
        throw null;
    }
}

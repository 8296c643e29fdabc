/*
 * Fragment that shows the video library as expandable folder groups. onAttach casts the hosting
 * activity to both callback interfaces, so a host that lacks either throws there. onCreateView
 * builds the list and its adapter. updateData needs that adapter: it replaces the folder list,
 * sorts it and gives it to the adapter with the state's groups. The click, long click and scroll
 * listeners hold this fragment and read its state and folders fields when they fire.
 */
package com.oblatix.photos.albulm.activities.folderlist.screen.folders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.folderlist.adapter.ExpandableFolderAdapter;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoActionCallback;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Folder list of the video library: one group per folder with its video count, expanding to the
 * folder's videos. The hosting activity is the VideoActionCallback (tap plays, long press menu)
 * and receives the list's scroll events.
 */
public class FolderListFragment extends Fragment {

    MediaLibraryState state;
    /**
     * Sorted group keys; a group's row index in the list is its index here.
     */
    ArrayList<String> folders = new ArrayList<>();
    VideoActionCallback listener;
    ObservableScrollViewCallbacks scrollCallbacks;
    ExpandableListView folderList;
    ExpandableFolderAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (VideoActionCallback) context;
        scrollCallbacks = (ObservableScrollViewCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_folderlist, container, false);
        folderList = rootView.findViewById(R.id.folder_list);
        adapter = new ExpandableFolderAdapter(getActivity());
        folderList.setAdapter(adapter);
        folderList.setOnChildClickListener(new ChildClickListener(this));
        folderList.setOnItemLongClickListener(new ChildLongClickListener(this));
        // ListScrollListener wraps ScrollCallbacks and turns the list's scroll states into
        // observable-scroll calls.
        folderList.setOnScrollListener(new ListScrollListener(new ScrollCallbacks(this)));
        return rootView;
    }

    /**
     * Shows the folders of the state's groups (the search result while searching), sorted by
     * folder name.
     */
    public void updateData(MediaLibraryState state) {
        this.state = state;
        // A new list on every update, so the listeners that hold the fragment see the new order
        // from then on.
        folders = new ArrayList<>(state.getGroups().keySet());
        Collections.sort(folders, new PathComparator(this));
        adapter.setData(state.getGroups(), folders, state);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Fragment for the flat video list. onCreateView sets up the ListView with a FolderListAdapter and
 * its tap and long press listeners. onActivityCreated registers with VideoPlayerMain_Activity and
 * asks for the data. updateData rebuilds the files list that is handed to the adapter. Both
 * listeners index into files by row position, so files and the adapter's data must stay the same
 * list.
 */
package com.oblatix.photos.albulm.activities.tabs.second.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.folderlist.adapter.FolderListAdapter;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoActionCallback;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * List tab of the video library: every video shown, in the library's sort order. A tap plays the
 * video, a long press offers the long press menu.
 */
public class SecondTabFragment extends Fragment {

    ListView videoList;
    FolderListAdapter adapter;
    ArrayList<String> files = new ArrayList<>();
    VideoActionCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videolist, container, false);
        // The host is cast here, so it must implement VideoActionCallback.
        listener = (VideoActionCallback) getActivity();
        videoList = rootView.findViewById(R.id.video_list);
        adapter = new FolderListAdapter(getActivity(), R.layout.tab_child);
        videoList.setAdapter(adapter);
        videoList.setOnItemClickListener(new VideoClickListener(this));
        videoList.setOnItemLongClickListener(new VideoLongClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VideoPlayerMain_Activity activity = (VideoPlayerMain_Activity) getActivity();
        activity.setListTabFragment(this);
        activity.updateListTab();
    }

    /**
     * Shows the state's shown paths (the search result while searching) in the order of its paths.
     */
    public void updateData(MediaLibraryState state) {
        // A set makes each membership test constant time, and the loop keeps the order of
        // getPaths. For paths a, b, c with b and c shown, files becomes b, c.
        HashSet<String> shown = new HashSet<>(state.getShownPaths());
        // A new list, which the listeners read through the field on their next event.
        files = new ArrayList<>();
        for (String path : state.getPaths()) {
            if (shown.contains(path))
                files.add(path);
        }
        adapter.setData(files, state);
        adapter.notifyDataSetChanged();
    }
}

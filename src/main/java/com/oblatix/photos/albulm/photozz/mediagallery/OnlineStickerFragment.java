/*
 * Fetches a sticker list over HTTP with Volley when the view is created and shows it in a
 * three-column grid. loadStickers queues the request; StickerResponseListener later parses the
 * reply into stickers and attaches a StickerListAdapter to recyclerView, while
 * StickerErrorListener receives failures. Both listeners write this fragment's fields directly.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;

import java.util.ArrayList;

public class OnlineStickerFragment extends Fragment {
    RecyclerView recyclerView;
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    StickerListAdapter adapter;

    /**
     * A GET, sent through the app's one request queue. Without a connection it only
     * shows a toast.
     */
    public void loadStickers(String str) {
        if (isNetworkAvailable(getContext())) {
            StringRequest request = new StringRequest(Request.Method.GET, str, new StickerResponseListener(this), new StickerErrorListener(this));
            VideoMusicApp.getInstance().addToRequestQueue(request);
            return;
        }
        Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when no network is active; a network that is present but
        // still connecting counts as unavailable.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.recyclergrid);
        // Started after recyclerView is assigned, because the response handler sets that view's
        // layout manager and adapter.
        loadStickers("https://stickers.example/onlinesticker.json");
        return view;
    }
}

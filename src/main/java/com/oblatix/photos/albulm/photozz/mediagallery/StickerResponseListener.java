/*
 * Parses the reply, a JSON array of objects, into StickerItem entries named from each object's
 * title field, replacing the fragment's stickers. It then sets a three-column GridLayoutManager
 * and a new StickerListAdapter on the fragment's recyclerView.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StickerResponseListener implements Response.Listener<String> {
    final OnlineStickerFragment fragment;

    StickerResponseListener(OnlineStickerFragment owner) {
        fragment = owner;
    }

    public void onResponse(String str) {
        StickerItem item;
        try {
            JSONArray array = new JSONArray(str);
            // Cleared only after the text parses as an array; an object without title throws
            // JSONException partway, which keeps the items added so far and skips the new adapter.
            this.fragment.stickers.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                item = new StickerItem();
                item.setName(obj.getString("title"));
                this.fragment.stickers.add(item);
            }
            this.fragment.adapter = new StickerListAdapter(StickerActivity.instance, this.fragment.stickers);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 3));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

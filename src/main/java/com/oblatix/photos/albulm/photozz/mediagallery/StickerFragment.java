/*
 * Lists the bundled images in the assets' sticker folder and shows them in a grid through
 * StickerAdapter. A tap goes to StickerClickListener, which decodes the chosen file with
 * decodeSticker into stickerBitmap. stickerFiles keeps the names in grid order, so a position maps
 * back to its file.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.oblatix.photos.albulm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerFragment extends Fragment {
    private GridView stickerGrid;
    String[] stickerFiles;
    Bitmap stickerBitmap;

    public static Bitmap decodeSticker(Context context, String str) {
        Bitmap bitmap = null;
        // The stream is closed on exit; if the asset can't be opened the result stays null, and
        // decodeStream also gives null for data it can't decode.
        try (InputStream inputStream = context.getAssets().open(str)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
        }
        return bitmap;
    }

    private String[] listStickers(String str) throws IOException {
        // Returns entry names inside the folder without its prefix, which is why
        // StickerClickListener prepends sticker/.
        return getActivity().getAssets().list(str);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_offline, viewGroup, false);
        this.stickerGrid = inflate.findViewById(R.id.stickergrid);
        try {
            this.stickerFiles = listStickers("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerAdapter stickerAdapter = new StickerAdapter(getContext(), new ArrayList<>(Arrays.asList(this.stickerFiles)));
        this.stickerGrid.setAdapter(stickerAdapter);
        this.stickerGrid.setOnItemClickListener(new StickerClickListener(this));
        return inflate;
    }
}

/*
 * Binds a list of PhotoFolder objects into grid cells, each showing the folder name, its file
 * count and a Glide-loaded thumbnail of its first file. The constructor hands one list to
 * ArrayAdapter and also keeps it in folders, which getCount, getView and getViewTypeCount all
 * read, so a change to that list shows after the next notify. getView reuses a recycled cell
 * through the FolderViewHolder kept in the cell's tag. getItemViewType and getViewTypeCount
 * together give every position a type of its own.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class FolderGridAdapter extends ArrayAdapter<PhotoFolder> {
    Context context;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound in that call.
     */
    FolderViewHolder holder;
    ArrayList<PhotoFolder> folders = new ArrayList<>();

    /**
     * Caches the three child views of one inflated cell and is stored as that cell's tag, so a
     * recycled cell skips findViewById.
     */
    private static class FolderViewHolder {
        TextView count;
        ImageView thumbnail;
        TextView title;
    }

    public FolderGridAdapter(Context context, ArrayList<PhotoFolder> folders) {
        // ArrayAdapter keeps this same list, so folders and the base adapter share one list.
        super(context, R.layout.adapter_photosfolder, folders);
        this.folders = folders;
        this.context = context;
    }

    @Override
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + this.folders.size());
        return this.folders.size();
    }

    /**
     * Uses the position as the id, so a folder that moves after an insert or removal gets a
     * different id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a row is only recycled for the same index.
        return i;
    }

    @Override
    public View getView(int i, View view2, ViewGroup viewGroup) {
        View view = view2;
        // A null view means there is no recycled cell. The layout is inflated with attachToRoot
        // false, since the AdapterView adds the cell itself, and the lookups are cached in a new
        // holder.
        if (view == null) {
            this.holder = new FolderViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_photosfolder, viewGroup, false);
            this.holder.title = view.findViewById(R.id.tv_folder);
            this.holder.count = view.findViewById(R.id.tv_folder2);
            this.holder.thumbnail = view.findViewById(R.id.iv_image);
            view.setTag(this.holder);
        } else {
            this.holder = (FolderViewHolder) view.getTag();
        }
        this.holder.title.setText(this.folders.get(i).getName());
        // The "" prefix selects setText(CharSequence); a bare int would be read as a resource id.
        // Files must be non-empty, because the thumbnail reads element 0.
        this.holder.count.setText("" + this.folders.get(i).getFiles().size());
        // Loads the folder's first image as its thumbnail
        Glide.with(this.context).load("file://" + (String) this.folders.get(i).getFiles().get(0)).into(this.holder.thumbnail);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list reports 1.
        if (this.folders.size() > 0) {
            // Example: three folders give three types, which matches getItemViewType's range of 0
            // to 2.
            return this.folders.size();
        }
        return 1;
    }
}

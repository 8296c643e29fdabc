/*
 * Adapts one folder of a PhotoFolder list to an adapter view: the folder at folderIndex gives both
 * the row count and, for each position, the image path that Glide loads into that cell's
 * thumbnail. The name, subtitle and shadow views of the shared folder layout are hidden, so each
 * cell shows only the image.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<PhotoFolder> {
    /**
     * Holds the list passed to the constructor; only the entry at folderIndex is ever read from
     * it.
     */
    ArrayList<PhotoFolder> folders = new ArrayList<>();
    Context context;
    /**
     * Index of the one folder shown; it must be in range for folders, or each size or path lookup
     * throws.
     */
    int folderIndex;
    FolderViewHolder holder;

    private static class FolderViewHolder {
        TextView nameView;
        ImageView thumbnail;
        TextView subtitleView;
        RelativeLayout shadow;
    }

    public FolderAdapter(Context context, ArrayList<PhotoFolder> folders2, int folderIndex2) {
        // The superclass gets folders2 as its backing list, but the overridden getCount and
        // getView read the chosen folder's file list instead.
        super(context, R.layout.adapter_photosfolder, folders2);
        this.folders = folders2;
        this.context = context;
        this.folderIndex = folderIndex2;
        notifyDataSetChanged();
    }

    /**
     * Side effect: each call publishes this folder's file list to SharedData.folderFilePaths.
     */
    public int getCount() {
        Log.e("ADAPTER LIST SIZE", "" + ((PhotoFolder) this.folders.get(this.folderIndex)).getFiles().size());
        SharedData.folderFilePaths = ((PhotoFolder) this.folders.get(this.folderIndex)).getFiles();
        return ((PhotoFolder) this.folders.get(this.folderIndex)).getFiles().size();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Each position is its own view type, so a recycled view is only handed back for the same
     * position; this pairs with getViewTypeCount returning the file count.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new FolderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_photosfolder, parent, false);
            this.holder.nameView = convertView.findViewById(R.id.tv_folder);
            this.holder.subtitleView = convertView.findViewById(R.id.tv_folder2);
            this.holder.thumbnail = convertView.findViewById(R.id.iv_image);
            this.holder.shadow = convertView.findViewById(R.id.shadow);
            convertView.setTag(this.holder);
        } else {
            this.holder = (FolderViewHolder) convertView.getTag();
        }
        this.holder.nameView.setVisibility(View.GONE);
        this.holder.subtitleView.setVisibility(View.GONE);
        this.holder.shadow.setVisibility(View.GONE);
        Glide.with(this.context).load("file://" + this.folders.get(this.folderIndex).getFiles().get(position)).into(this.holder.thumbnail);
        return convertView;
    }

    /**
     * An adapter view needs a view-type count of at least 1, so an empty folder with 0 files still
     * reports 1.
     */
    public int getViewTypeCount() {
        if (this.folders.get(this.folderIndex).getFiles().size() > 0) {
            return this.folders.get(this.folderIndex).getFiles().size();
        }
        return 1;
    }
}

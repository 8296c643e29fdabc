/*
 * Backs an expandable list with one group per folder path and one child row per file key in that
 * folder. setData must come before the list reads any rows: the group count and child count return
 * 0 while the folder list or the map is still null. Each child row looks up its name, size,
 * resolution, duration and video id in MediaLibraryState maps keyed by the file key. It then shows
 * a cached thumbnail or starts a background load behind a crossfade from a shared placeholder.
 * Each group row splits its path at the last '/' into a title and a parent path, and shows the
 * folder's child count.
 */
package com.oblatix.photos.albulm.activities.folderlist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.CustomImagev;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.ThumbnailCache;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.ThumbnailLoader;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpandableFolderAdapter extends BaseExpandableListAdapter{

    Context context;
    /**
     * Created once in the constructor and shared by every child row as the starting image of the
     * crossfade while a thumbnail loads.
     */
    private Bitmap placeholder;

    private MediaLibraryState dataSource;
    /**
     * Maps each entry of folders to its ordered file keys. Every folder in folders needs an entry
     * here, or getChild and getChildrenCount dereference null.
     */
    HashMap<String, List<String>> childrenByFolder;
    /**
     * Defines group order: group position i is the folder folders.get(i).
     */
    ArrayList<String> folders;

    /**
     * Caches the row's view lookups in the view tag, so recycled rows skip findViewById.
     */
    private class ChildViewHolder {
        TextView title, resolution, size, duration;
        CustomImagev thumbnail;
    }

    public ExpandableFolderAdapter(Context ctx) {
        this.context = ctx;
        placeholder = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Keeps the three references as given. Nothing here notifies the list, so a list already on
     * screen redraws only after notifyDataSetChanged.
     */
    public void setData(HashMap<String, List<String>> childrenByFolder, ArrayList<String> folders, MediaLibraryState dataSource) {
        this.childrenByFolder = childrenByFolder;
        this.folders = folders;
        this.dataSource = dataSource;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Resolves the group position to its folder path, then indexes that folder's key list.
        return childrenByFolder.get(folders.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // This file key is the lookup key for every dataSource map and for the thumbnail cache.
        final String key = (String) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // Inflates and binds the holder only for a fresh row. A recycled row gets its holder back
        // from the tag set here.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.tab_child, parent, false);

            holder = new ChildViewHolder();
            holder.title = convertView.findViewById(R.id.VideoTitleNew);
            holder.resolution = convertView.findViewById(R.id.VideoResolutionNew);
            holder.size = convertView.findViewById(R.id.VideoSizeNew);
            holder.thumbnail = convertView.findViewById(R.id.VideoThumbnailNew);
            holder.duration = convertView.findViewById(R.id.VideoDurationNew);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.title.setText(dataSource.getNames().get(key));
        // Every dataSource map must hold this key. A missing size, width, height, duration or id
        // fails here on dereference or unboxing.
        String tempLength = dataSource.getSizes().get(key).toString();
        String size = com.oblatix.photos.albulm.activities.formatting.SizeFormatter.format(tempLength);
        holder.size.setText(size);
        int width = dataSource.getWidths().get(key);
        int height = dataSource.getHeights().get(key);
        // Produces text such as "1920x1080".
        holder.resolution.setText(width + "x" + height);

        long VideoDurItemvalue = dataSource.getDurations().get(key);
        // Splits milliseconds into hours, leftover minutes and leftover seconds, with no zero
        // padding. For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
        // seconds, so "1:2:5".
        holder.duration.setText(String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(VideoDurItemvalue),
                TimeUnit.MILLISECONDS.toMinutes(VideoDurItemvalue) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(VideoDurItemvalue)),
                TimeUnit.MILLISECONDS.toSeconds(VideoDurItemvalue) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(VideoDurItemvalue))));

        long videoId = dataSource.getVideoIds().get(key);
        // The cache is keyed by file key. A new load starts only when there is no cached bitmap
        // and shouldStartLoad accepts this id and view.
        final Bitmap bmp = ThumbnailCache.getInstance().getBitmap(key);
        if(bmp != null){
            holder.thumbnail.setImageBitmap(bmp);
        }
        else if(ThumbnailLoader.shouldStartLoad(videoId, holder.thumbnail)) {
            // Show the placeholder while the thumbnail loads in the background
            ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(holder.thumbnail, context.getContentResolver(), key);
            ThumbnailLoader.CrossfadeDrawable crossfader = new ThumbnailLoader.CrossfadeDrawable(context.getResources(), placeholder, task);
            holder.thumbnail.setImageDrawable(crossfader);
            // The task receives the video id as a string first, then the file key.
            task.execute(new String[] {String.valueOf(videoId), key});
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 before setData, so the list can be attached while still empty.
        return childrenByFolder == null? 0 : childrenByFolder.get(folders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String fullTitle = (String) getGroup(groupPosition);
        // For "/a/Movies", lastIndex is 2, so the title is "Movies" and the path line shows "/a".
        // A path without '/' gives lastIndex −1, and substring(0, −1) below throws.
        int lastIndex = fullTitle.lastIndexOf("/");
        String title = fullTitle.substring(lastIndex + 1);
        int size = getChildrenCount(groupPosition);

        // No holder is kept for groups, so the three views are looked up and restyled on every
        // bind.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.tab_folderlist_parent, parent, false);
        }
        TextView folderTitle = convertView.findViewById(R.id.parent_txt);
        TextView folderSize = convertView.findViewById(R.id.videoCount);
        TextView folderPath = convertView.findViewById(R.id.folder_path);

        // The font is loaded from assets separately for each of the three views on every group
        // bind.
        folderTitle.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "AvenirLTStd-Medium.otf"));
        folderTitle.setTextColor(context.getResources().getColor(R.color.white));

        folderSize.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "AvenirLTStd-Medium.otf"));
        folderSize.setTextColor(context.getResources().getColor(R.color.white));

        folderPath.setTypeface(Typeface.createFromAsset(
                context.getAssets(), "AvenirLTStd-Medium.otf"));
        folderPath.setTextColor(context.getResources().getColor(R.color.white));

        folderTitle.setText(title);
        folderSize.setText(size + "");
        folderPath.setText(fullTitle.substring(0, lastIndex));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's OnChildClickListener.
        return true;
    }
}

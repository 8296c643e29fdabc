/*
 * Backs a flat list where each row is one file key from the list handed to setData. Row count and
 * contents come from that list, not from ArrayAdapter's internal list, which the constructor
 * leaves empty; getCount stays 0 until setData runs. Each row reads name, size, resolution,
 * duration and video id from the MediaLibraryState maps keyed by the file key. It then shows a
 * cached thumbnail or starts a background load wrapped in a crossfade drawable.
 */
package com.oblatix.photos.albulm.activities.folderlist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.CustomImagev;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.ThumbnailCache;
import com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail.ThumbnailLoader;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FolderListAdapter extends ArrayAdapter<String> {
    Bitmap placeholder;
    private Context context;
    /**
     * The layout inflated for new rows. It must contain the five view ids looked up in getView.
     */
    private int layoutResId;
    private MediaLibraryState dataSource;
    /**
     * Stored by reference from setData. Position i in the list is row i.
     */
    private List<String> files;

    private class ItemViewHolder {
        TextView title, resolution, size, duration;
        CustomImagev thumbnail;
    }

    public FolderListAdapter(Context ctx, int layoutResId) {
        super(ctx, layoutResId);
        this.context = ctx;
        this.layoutResId = layoutResId;
    }

    public void setData(List<String> files, MediaLibraryState dataSource) {
        this.files = files;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return files != null ?  files.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final String item = files.get(position);
        ItemViewHolder holder = new ItemViewHolder();

        // Font and white text color are applied only when a row is first inflated. Recycled rows
        // keep that styling and only get new text and images.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, parent, false);

            holder.title = convertView.findViewById(R.id.VideoTitleNew);
            holder.title.setTypeface(Typeface.createFromAsset(context.getAssets(), "AvenirLTStd-Medium.otf"));
            holder.title.setTextColor(context.getResources().getColor(R.color.white));

            holder.resolution = convertView.findViewById(R.id.VideoResolutionNew);
            holder.resolution.setTypeface(Typeface.createFromAsset(context.getAssets(), "AvenirLTStd-Medium.otf"));
            holder.resolution.setTextColor(context.getResources().getColor(R.color.white));

            holder.size = convertView.findViewById(R.id.VideoSizeNew);
            holder.size.setTypeface(Typeface.createFromAsset(context.getAssets(), "AvenirLTStd-Medium.otf"));
            holder.size.setTextColor(context.getResources().getColor(R.color.white));

            holder.thumbnail = convertView.findViewById(R.id.VideoThumbnailNew);

            holder.duration = convertView.findViewById(R.id.VideoDurationNew);
            holder.duration.setTypeface(Typeface.createFromAsset(context.getAssets(), "AvenirLTStd-Medium.otf"));
            holder.duration.setTextColor(context.getResources().getColor(R.color.white));

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.title.setText(item);
        // Each lookup needs this key present in its map. A missing numeric value fails on
        // unboxing.
        String VideoName = dataSource.getNames().get(item);
        int VideoDurItemvalue = dataSource.getDurations().get(item);
        long tempLength = dataSource.getSizes().get(item);
        int width = dataSource.getWidths().get(item);
        int height = dataSource.getHeights().get(item);
        String size = com.oblatix.photos.albulm.activities.formatting.SizeFormatter.format(String.valueOf(tempLength));
        // Uses an uppercase X, for example "1280X720".
        String resolution = width + "X" + height;
        holder.title.setText(VideoName);
        holder.size.setText(size);
        // Formatted as unpadded hours:minutes:seconds. For example, 59,999 ms gives 0 hours, 0
        // minutes and 59 seconds, so "0:0:59".
        holder.duration.setText(String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(VideoDurItemvalue),
                TimeUnit.MILLISECONDS.toMinutes(VideoDurItemvalue) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(VideoDurItemvalue)),
                TimeUnit.MILLISECONDS.toSeconds(VideoDurItemvalue) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(VideoDurItemvalue))));
        holder.resolution.setText(resolution);

        long videoId = dataSource.getVideoIds().get(item);
        // The cached bitmap is looked up by file key. A load starts only on a cache miss that
        // shouldStartLoad accepts.
        final Bitmap bmp = ThumbnailCache.getInstance().getBitmap(item);
        if(bmp != null){
            holder.thumbnail.setImageBitmap(bmp);
        }
        else if(ThumbnailLoader.shouldStartLoad(videoId, holder.thumbnail)) {
            // Show the placeholder while the thumbnail loads in the background
            ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(holder.thumbnail, context.getContentResolver(), item);
            ThumbnailLoader.CrossfadeDrawable crossfader = new ThumbnailLoader.CrossfadeDrawable(context.getResources(), placeholder, task);
            holder.thumbnail.setImageDrawable(crossfader);
            // Task arguments are the video id as a string, then the file key.
            task.execute(new String[] {String.valueOf(videoId), item});
        }

        return convertView;
    }
}

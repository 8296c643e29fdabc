/*
 * AdapterView adapter that shows sticker images bundled in the app's assets, one for each name in
 * the list it is given. The constructor configures the Universal Image Loader singleton before any
 * cell is drawn. getView reuses recycled cells through a ViewHolder kept in the view's tag and
 * asks that singleton to load each asset into the cell's ImageView asynchronously.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor without a copy, so a null list makes
     * getCount throw.
     */
    ArrayList<String> stickerNames = new ArrayList<>();

    /**
     * Kept per cell through setTag so that reused cells skip findViewById.
     */
    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Builds display options and a global configuration, then installs that configuration on the
     * shared instance returned by ImageLoader.getInstance().
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        // Memory and disk caching let cells scrolled back into view reuse decoded images instead
        // of reading the asset again.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        // Built-in system icons are shown while loading, for an empty URI, and after a failure.
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four; for example, a 200 by 200 sticker
        // takes 80,000 bytes instead of 160,000.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        // Scales the decoded image to the exact target size, enlarging it when it is smaller.
        optionsBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Thread.NORM_PRIORITY, which is 5, so loader threads run below normal
        // priority.
        configBuilder.threadPriority(3);
        // Keeps only one decoded size per image URI in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI.
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // LIFO starts the most recently requested loads first, so cells that just came into view
        // load before those already scrolled away.
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(options);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
        // Runs on every construction and installs the same settings as
        // StickerListAdapter.initImageLoader on the same shared instance.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    public StickerAdapter(Context context2, ArrayList<String> arrayList) {
        this.context = context2;
        this.stickerNames = arrayList;
        // Must come before any getView call, because displayImage needs an initialized loader.
        initImageLoader(context2);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.stickerNames.size();
    }

    @Override
    public String getItem(int i) {
        return this.stickerNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled cell is available, so a new cell is inflated and its
        // holder is attached as the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.sticker_item, null);
            viewHolder.imageView = view.findViewById(R.id.stickeritem);
            view.setTag(viewHolder);
        } else {
            // A recycled cell already carries its holder, so no view lookup is repeated.
            viewHolder = (ViewHolder) view.getTag();
        }
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.displayImage("assets://sticker/" + ((String) this.stickerNames.get(i)), viewHolder.imageView);
        return view;
    }
}

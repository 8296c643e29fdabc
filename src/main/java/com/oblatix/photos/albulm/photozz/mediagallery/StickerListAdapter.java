/*
 * RecyclerView adapter for StickerActivity that lists StickerItems and loads each item's image
 * with Glide, using the item name as the load source. Each bind shows the row's progress bar and
 * attaches an ImageLoadListener that hides it when the load ends, plus an
 * OnlineStickerClickListener that carries the row position. The inner DownloadStickerTask fetches
 * one image over HTTP on a background thread, stores the bitmap in SharedData.resultBitmap,
 * returns RESULT_OK and finishes the activity. The constructor also configures the Universal Image
 * Loader singleton with the same settings as StickerAdapter.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.photos.albulm.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {
    /**
     * Serves as Glide's lifecycle scope, the context for the inflater and the download dialog, and
     * the activity the download task finishes.
     */
    StickerActivity activity;
    /**
     * Overwritten on every bind, so it holds the most recently bound item, which is not
     * necessarily the one tapped.
     */
    StickerItem currentSticker;
    private LayoutInflater inflater;
    /**
     * Set to the caller's list in the constructor without a copy; getItemCount treats null as
     * empty.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;

        /**
         * Finds the image and progress bar once per inflated row, and every later bind reuses
         * them.
         */
        public StickerViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.mandreshsingle);
            this.progressBar = view.findViewById(R.id.mandreshsingleprogressBar);
        }
    }

    public StickerListAdapter(StickerActivity stickerActivity, ArrayList<StickerItem> arrayList) {
        this.activity = stickerActivity;
        this.inflater = LayoutInflater.from(stickerActivity);
        this.stickers = arrayList;
        // Configures the shared Universal Image Loader, although the rows of this adapter load
        // through Glide.
        initImageLoader(stickerActivity);
    }

    /**
     * Installs the same options and configuration as StickerAdapter.initImageLoader on the shared
     * ImageLoader each time an adapter is built.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.build();

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(options);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration globalConfig = configBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(globalConfig);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int i) {
        this.currentSticker = this.stickers.get(i);
        // Set visible again on every bind, because ImageLoadListener sets it GONE and a recycled
        // holder keeps that state from its previous row.
        stickerViewHolder.progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.activity).load(this.currentSticker.getName());
        // The listener is attached before into, because into starts the request.
        request.listener(new ImageLoadListener(this, stickerViewHolder));
        request.into(stickerViewHolder.imageView);
        // A new listener on each bind captures the position at bind time; for example, binding row
        // 2 gives a listener that holds 2.
        stickerViewHolder.itemView.setOnClickListener(new OnlineStickerClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        ArrayList<StickerItem> arrayList = this.stickers;
        // A null list gives zero rows instead of a NullPointerException; a list of three items
        // gives 3.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params and
        // leaves attaching the row to RecyclerView.
        return new StickerViewHolder(this.inflater.inflate(R.layout.stickerlist_item, viewGroup, false));
    }

    /**
     * AsyncTask that takes an image URL string and yields the decoded Bitmap, or null when a step
     * fails.
     */
    class DownloadStickerTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;

        DownloadStickerTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is visible during the
            // download.
            this.progressDialog = new ProgressDialog(StickerListAdapter.this.activity);
            this.progressDialog.setTitle("Suit Downloading");
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strArr) {
            // Only the first argument is read; running the task with no arguments throws
            // ArrayIndexOutOfBoundsException.
            String str = strArr[0];
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // ends in the null result below.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                // The stream is closed and the connection let go once the bitmap is decoded.
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image, and that
                    // null is passed back unchanged.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    httpURLConnection.disconnect();
                }
            } catch (IOException ignored) {
            }
            // Reached only after an IOException from connecting, opening the stream or reading it.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap is stored too and still ends with RESULT_OK, so the receiver must
            // check resultBitmap.
            SharedData.resultBitmap = bitmap;
            // resultBitmap is already set when RESULT_OK goes out, and setResult comes before
            // finish so the result reaches the caller.
            StickerListAdapter.this.activity.setResult(Activity.RESULT_OK);
            StickerListAdapter.this.activity.finish();
            this.progressDialog.dismiss();
        }
    }
}

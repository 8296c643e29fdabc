/*
 * Background loading of video thumbnails into ImageViews that may be recycled. taskOf finds a task
 * only through a CrossfadeDrawable, so a load is tracked only if the view shows one carrying its
 * task. The task asks MediaStore for a mini thumbnail, falls back to decoding the file, and caches
 * the bitmap. It crossfades the bitmap in only if the view's drawable still points to that task.
 * Weak references on both sides let a dropped view or finished task be collected.
 */
package com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads video thumbnails in the background. While a task runs, its view shows a CrossfadeDrawable
 * that remembers the task, so a recycled row can tell whether it already waits for its video.
 */
public class ThumbnailLoader {

    /**
     * True when the view has no task yet or one for another video; that other task is cancelled.
     * False when the view already waits for this video.
     */
    public static boolean shouldStartLoad(long videoId, ImageView view) {
        // The task is reached through the view's current drawable; any other drawable means there
        // is no pending load.
        ThumbnailTask task = taskOf(view);
        if (task != null) {
            // videoId is only set once doInBackground runs; before that it is -1 and matches no
            // real id.
            if (task.videoId == videoId)
                return false;
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so it never touches the cache or the view.
            task.cancel(true);
        }
        return true;
    }

    static ThumbnailTask taskOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        // The reference is weak, so this is null once the task has been collected.
        if (drawable instanceof CrossfadeDrawable)
            return ((CrossfadeDrawable) drawable).taskReference.get();
        return null;
    }

    /**
     * Parameters: the MediaStore id as text, then the video path (the cache key). The result goes
     * into ThumbnailCache and, if the view still waits for this task, fades in on the view.
     */
    public static class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

        private final WeakReference<ImageView> viewReference;
        private final ContentResolver resolver;
        private final String key;
        /**
         * volatile because it is written on the worker thread and read on the main thread by
         * shouldStartLoad.
         */
        volatile long videoId = -1;

        public ThumbnailTask(ImageView view, ContentResolver resolver, String key) {
            this.viewReference = new WeakReference<>(view);
            this.resolver = resolver;
            this.key = key;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[0] must be a decimal id; anything else throws NumberFormatException on the
            // worker thread.
            videoId = Long.parseLong(params[0]);
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            // Rows without a stored thumbnail get one made from the file.
            if (bitmap == null)
                bitmap = ThumbnailUtils.createVideoThumbnail(params[1], MediaStore.Video.Thumbnails.MINI_KIND);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // When both sources failed, nothing is cached or shown and the placeholder stays.
            if (bitmap == null)
                return;
            // Cached even if the view has moved on, so a later row for the same path can use it.
            ThumbnailCache.getInstance().putBitmap(key, bitmap);
            ImageView view = viewReference.get();
            // The identity check rejects a view recycled to another video or one that already
            // received its bitmap.
            if (view != null && taskOf(view) == this) {
                // Fades from what the view shows now, the placeholder, to the thumbnail over 200
                // ms. The TransitionDrawable replaces the CrossfadeDrawable, so taskOf returns
                // null for this view afterwards.
                TransitionDrawable fade = new TransitionDrawable(new Drawable[]{view.getDrawable(), new BitmapDrawable(view.getResources(), bitmap)});
                view.setImageDrawable(fade);
                fade.startTransition(200);
            }
        }
    }

    /**
     * Shows the placeholder and holds the task that will replace it.
     */
    public static class CrossfadeDrawable extends BitmapDrawable {

        /**
         * Weak, so the drawable does not keep a finished task alive.
         */
        final WeakReference<ThumbnailTask> taskReference;

        public CrossfadeDrawable(Resources res, Bitmap placeholder, ThumbnailTask task) {
            super(res, placeholder);
            this.taskReference = new WeakReference<>(task);
        }
    }
}

/*
 * Queries the MediaStore for external-storage videos through the framework LoaderManager and
 * copies the resulting cursor into a MediaLibraryState made of path-keyed maps. The constructor
 * starts loader 0, and onCreateLoader picks the sort order. onLoadFinished then refills the state,
 * groups the paths with VideoListHelper and hands the state to the registered LoadListener. The
 * same MediaLibraryState object is cleared and refilled on every load. deleteVideo and updateVideo
 * write MediaStore rows by id, and CursorLoader reloads when that content changes, which sends
 * such edits back through onLoadFinished.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.photos.albulm.activities.utils.VideoListHelper;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState;

public class VideoLoader implements LoaderManager.LoaderCallbacks<Cursor>, VideoSource, VideoStore {
    /**
     * readCursor looks columns up by their index in this array: 0 id, 1 path, 2 name, 3 size, 4
     * duration, 5 width, 6 height. DATE_ADDED at index 7 is never read from the cursor.
     */
    private static final String[] PROJECTION = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED};
    private Context context;
    private AppCompatActivity activity;
    /**
     * Null until setLoadListener is called, which can only happen after the constructor's
     * initLoader. A result delivered before then is stored in videoData but reported to no one.
     */
    private LoadListener listener;
    private MediaLibraryState videoData;
    /**
     * Fixed in the constructor. Values 0 to 5 pick a sort in onCreateLoader, and any other value
     * falls back to DATE_ADDED descending, which is newest first.
     */
    private int sortOrder;

    public VideoLoader(Context context, int sortOrder) {
        this.context = context;
        this.sortOrder = sortOrder;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = ((AppCompatActivity) context);
        // Made before initLoader, which hands back a loader's existing data at once.
        videoData = new MediaLibraryState();
        LoaderManager loaderManager = activity.getLoaderManager();
        loaderManager.initLoader(0, null, this);
    }

    /**
     * All maps are keyed by the file path from the data column. If two rows share a path, the paths
     * list holds it twice while the maps keep only the later row's values.
     */
    private void readCursor(Cursor cursor) {
        // Clear the arrays
        videoData.clearAll();

        // The result of moveToFirst is not checked. With zero rows the loop never runs, so
        // videoData stays empty after clearAll.
        cursor.moveToFirst();
        int dataIndex = cursor.getColumnIndexOrThrow(PROJECTION[1]);

        // The loop runs exactly getCount times and advances with moveToNext at the end of each
        // pass.
        for (int counter = 0; counter < cursor.getCount(); counter++) {
            // The paths list keeps paths in cursor order, which is the sort order chosen in
            // onCreateLoader.
            videoData.getPaths().add(cursor.getString(dataIndex));

            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the projection.
            int idIndex = cursor.getColumnIndexOrThrow(PROJECTION[0]);
            videoData.getVideoIds().put(cursor.getString(dataIndex), cursor.getInt(idIndex));

            int displayNameIndex = cursor.getColumnIndexOrThrow(PROJECTION[2]);
            videoData.getNames().put(cursor.getString(dataIndex), cursor.getString(displayNameIndex));

            int heightIndex = cursor.getColumnIndexOrThrow(PROJECTION[6]);
            videoData.getHeights().put(cursor.getString(dataIndex), cursor.getInt(heightIndex));

            int widthIndex = cursor.getColumnIndexOrThrow(PROJECTION[5]);
            videoData.getWidths().put(cursor.getString(dataIndex), cursor.getInt(widthIndex));

            int durationIndex = cursor.getColumnIndexOrThrow(PROJECTION[4]);
            videoData.getDurations().put(cursor.getString(dataIndex), cursor.getInt(durationIndex));

            int sizeIndex = cursor.getColumnIndexOrThrow(PROJECTION[3]);
            // Size is read as a long, since a file of over about 2 GB would overflow an int.
            videoData.getSizes().put(cursor.getString(dataIndex), cursor.getLong(sizeIndex));
            cursor.moveToNext();
        }
    }

    @Override
    public void deleteVideo(int videoId) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri deleteUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // For videoId 42 the selection is _id=42, which matches at most one row because _ID is the
        // row key.
        String where = MediaStore.Video.Media._ID + "=" + videoId;
        // The count of deleted rows is not used, so an id with no matching row deletes nothing and
        // reports nothing.
        contentResolver.delete(deleteUri, where, null);
    }

    @Override
    public void updateVideo(int videoId, String videoPath, String videoTitle) {
        // Capacity 2 matches the two columns written here: the data path and the display name.
        ContentValues cv = new ContentValues(2);
        cv.put(MediaStore.Video.Media.DATA, videoPath);
        cv.put(MediaStore.Video.Media.DISPLAY_NAME, videoTitle);
        ContentResolver contentResolver = context.getContentResolver();
        Uri updateUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Video.Media._ID + "=" + videoId;
        // This call changes only the MediaStore row, and this method does nothing else to the file
        // on disk.
        contentResolver.update(updateUri, cv, where, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor keeps the previous videoData and does not notify the listener.
        if (cursor != null) {
            readCursor(cursor);
            // Runs after readCursor, so grouping works from this load's paths in the chosen sort
            // order.
            VideoListHelper.groupVideos(videoData.getPaths(), videoData.getChildGroups());
            if (listener != null) {
                listener.onLoaded(videoData);
            }
        }
    }

    /**
     * Left empty because readCursor has already copied every value out of the cursor, so videoData
     * holds no reference to it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void setLoadListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    /**
     * The id argument is not used. Selection and arguments are null, so every external video is
     * returned, ordered for example as DATE_ADDED DESC when sortOrder is 3.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (sortOrder) {
            case 0: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
            }
            case 1: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");
            }
            case 2: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
            }
            case 3: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            }
            // SIZE sorts by file size in bytes, so case 4 puts the smallest files first.
            case 4: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.SIZE + " ASC");
            }
            case 5: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.SIZE + " DESC");
            }
            default: {
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            }
        }
    }
}

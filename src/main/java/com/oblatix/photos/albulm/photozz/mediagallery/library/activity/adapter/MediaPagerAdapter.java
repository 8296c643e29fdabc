/*
 * Pager adapter that shows one full-screen image per path, each page with a menu view that opens
 * an actions popup. Pages are inflated on demand and loaded with Glide; once a picture is ready, a
 * PhotoViewAttacher is attached so it can be zoomed and tapped, and a tap hides or shows the
 * bottom image and the thumbnail strip. The helper listeners read and write this adapter's
 * activity, paths, dialog, dotsLayout and barsVisible fields directly, so these fields are shared
 * state. Wallpaper setting and media-store row updates are also done here for those listeners.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.ImagePickerBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MediaPagerAdapter extends PagerAdapter {

    /**
     * Holds the image view of the page instantiated last.
     */
    private ImageView currentImage;
    /**
     * Replaced on each attachPhotoView call, so it refers only to the page whose image loaded
     * last.
     */
    private PhotoViewAttacher photoViewAttacher;

    /**
     * True while the bottom image and thumbnail strip are on screen; PhotoTapListener flips it on
     * each tap.
     */
    boolean barsVisible = true;

    /**
     * Overwritten by every instantiateItem, so it holds the menu view of the page built last; the
     * popup menu anchors to it.
     */
    RelativeLayout dotsLayout;
    /**
     * Null until the properties action creates and shows a dialog; DismissClickListener dismisses
     * the one stored here.
     */
    Dialog dialog;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Same list object the caller passed in; a delete removes from it, so the caller's list
     * shrinks too and getCount follows it.
     */
    ArrayList<String> paths;

    private Toolbar toolbar;
    RecyclerView thumbnailList;
    ImageView bottomImage;

    public MediaPagerAdapter(Activity activity, ArrayList<String> paths, Toolbar toolbar, RecyclerView thumbnailList, ImageView bottomImage){
        this.activity = activity;
        // The inflater is fetched once and reused for every page.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.paths = paths;
        this.toolbar = toolbar;
        this.thumbnailList = thumbnailList;
        this.bottomImage = bottomImage;

    }

    /**
     * wallpaperFlags is a WallpaperManager flag set. On N and above, a value matching no case sets
     * nothing but still finishes the activity.
     */
    void applyWallpaper(int wallpaperFlags, int position) {

        // Declared outside the try so the finally block can close it.
        InputStream inputStream = null;
        try {

            // The path comes from ImagePickerBuilder.imagePaths, not from this adapter's paths,
            // and position indexes that list; an index out of range throws
            // IndexOutOfBoundsException, which the catch does not handle.
            String path = ImagePickerBuilder.imagePaths.get(position);
            Uri destination = Uri.fromFile(new File(path));

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            inputStream = activity.getContentResolver().openInputStream(destination);

            // From N on, the flag chooses the screen; each call passes a null crop rectangle and
            // allowBackup true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                switch (wallpaperFlags) {
                    case WallpaperManager.FLAG_SYSTEM:
                        wallpaperManager.setStream(inputStream, null, true, WallpaperManager.FLAG_SYSTEM);
                        Toast.makeText(activity, "Home Screen Wallpaper Seted!",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case WallpaperManager.FLAG_LOCK:
                        wallpaperManager.setStream(inputStream, null, true, WallpaperManager.FLAG_LOCK);
                        // The lock-only and both cases set the wallpaper without a success toast.
                        break;

                    case WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK:
                        // The three-argument form sets both the home and lock wallpapers.
                        wallpaperManager.setStream(inputStream, null, true);
                        break;
                }
            } else {
                // Before N there is a single wallpaper, set straight from the stream, whatever
                // flag was passed.
                wallpaperManager.setStream(inputStream);
                Toast.makeText(activity, "Home Screen Wallpaper Set!", Toast.LENGTH_SHORT).show();
            }

            // Reached only when nothing threw; on an error the viewer stays open and shows the
            // error toast instead.
            activity.finish();


        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        } finally {
            // The stream is closed whether the set succeeded or failed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Below N it skips the dialog and calls applyWallpaper with 0, which takes the
     * single-wallpaper branch. On N and above, the option order home, lock, both must match the
     * indexes 0, 1 and 2 that WallpaperChoiceListener maps to flags.
     */
    void showWallpaperOptions(int position) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.set_wallpaper);
            CharSequence option[] = new CharSequence[]{
                    activity.getString(R.string.home_screen),
                    activity.getString(R.string.lock_screen),
                    activity.getString(R.string.both)
            };
            builder.setItems(option, new WallpaperChoiceListener(this,position));
            builder.create().show();


        } else {

            // applyWallpaper shows the success or the error toast.
            applyWallpaper(0, position);
        }
    }
    @Override
    public int getCount() {
        return paths.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager destroys
        // and rebuilds them; after a delete, no page keeps showing a removed path.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the view itself.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        String url = paths.get(position);
        currentImage = itemView.findViewById(R.id.iv);
        dotsLayout = itemView.findViewById(R.id.dots);

        // The listener attaches zoom and tap handling only after the drawable is ready.
        RequestBuilder<Drawable> request = Glide.with(activity).load(String.valueOf(paths.get(position)));
        request.listener(new PagerImageLoadListener(this));
        request.into(currentImage);

        // The listener captures this page's position, so menu actions work on that page's path.
        dotsLayout.setOnClickListener(new PopupMenuClickListener(this, position));

        container.addView(itemView);
        // The inflated view itself is the page key that isViewFromObject compares against.
        return itemView;
    }

    /**
     * Called from PagerImageLoadListener; each call makes a new attacher and drops the reference
     * to the previous one.
     */
    void attachPhotoView(ImageView image){
        photoViewAttacher = new PhotoViewAttacher(image);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    /**
     * Rewrites the path and display name of the media-store image row whose _ID equals id; no row
     * is changed if none matches. The Audio DISPLAY_NAME constant names the same column as the
     * MediaColumns one.
     */
    public void updateMediaStore(int id, String path, String fileName) {
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
        activity.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns._ID + "=" + id, null);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes pager_item's root is a RelativeLayout; another root type would throw
        // ClassCastException here and in isViewFromObject.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }
}

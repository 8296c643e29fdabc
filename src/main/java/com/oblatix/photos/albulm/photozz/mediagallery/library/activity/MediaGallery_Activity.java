/*
 * The pager and the thumbnail strip get adapters over the same path list. A ThumbnailSyncListener
 * moves the strip when the page changes, and onItemClick moves the pager when a thumbnail is
 * tapped. In onCreate the adapters are attached and the listener registered before setCurrentItem,
 * so the first selection reaches the strip.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.Photos_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter.MediaPagerAdapter;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter.ThumbnailAdapter;

import java.util.ArrayList;

/**
 * Full-screen viewer over ImagePickerBuilder.imagePaths: a pager of the photos, a thumbnail strip
 * that follows the page, and the bottom image that opens the shown photo in the editor.
 */
public class MediaGallery_Activity extends AppCompatActivity implements ThumbnailAdapter.OnItemClickListener {
    Toolbar toolbar;
    ViewPager pager;
    RecyclerView thumbnailList;
    ImageView editImage;
    MediaPagerAdapter pagerAdapter;
    ThumbnailAdapter thumbnailAdapter;
    ArrayList<String> paths;

    /**
     * Asks the media scanner to index these paths, so MediaStore follows a rename.
     */
    public static void scanFiles(Context context, String[] paths) {
        // Null MIME types let the scanner infer each type from the file extension; a null callback
        // means nothing reports completion.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_gallery);
        this.toolbar = findViewById(R.id.toolbar);
        this.pager = findViewById(R.id.pager);
        this.thumbnailList = findViewById(R.id.thumbnails);
        this.editImage = findViewById(R.id.edit_image);
        // This is the builder's static list itself, so ImagePickerBuilder.create must have run in
        // this process before this activity starts.
        this.paths = ImagePickerBuilder.imagePaths;

        Intent intent = getIntent();
        this.toolbar.setTitle(intent.getStringExtra("title"));
        int color = intent.getIntExtra("color", -1);
        // The extra is a colour resource id, resolved with ContextCompat.getColor; -1 is the
        // builder's unset marker.
        if (color != -1) {
            this.toolbar.setTitleTextColor(ContextCompat.getColor(this, color));
        }

        this.pagerAdapter = new MediaPagerAdapter(this, this.paths, this.toolbar, this.thumbnailList, this.editImage);
        this.pager.setAdapter(this.pagerAdapter);
        // This activity is the strip's click listener, so a tap ends in onItemClick; the
        // placeholder extra passes through as given, -1 included.
        this.thumbnailAdapter = new ThumbnailAdapter(this, this.paths, this, intent.getIntExtra("placeholder", -1));
        this.thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbnailList.setAdapter(this.thumbnailAdapter);

        // The strip follows every page change and every change of the list (a delete).
        ThumbnailSyncListener syncListener = new ThumbnailSyncListener(this);
        this.pager.addOnPageChangeListener(syncListener);
        this.pagerAdapter.registerDataSetObserver(syncListener);
        this.pager.setCurrentItem(intent.getIntExtra("position", 0));
        // Called directly because starting at position 0 leaves the page unchanged and fires no
        // onPageSelected. For a later start, both routes select the same thumbnail.
        selectThumbnail(this.pager.getCurrentItem());

        this.editImage.setOnClickListener(new EditImageClickListener(this));
    }

    /**
     * Marks the thumbnail of this page and scrolls the strip to it.
     */
    void selectThumbnail(int position) {
        this.thumbnailAdapter.selectItem(position);
        // scrollToPosition brings the item into view without animation.
        this.thumbnailList.scrollToPosition(position);
    }

    /**
     * A thumbnail tap moves the pager to that photo.
     */
    @Override
    public void onItemClick(int position) {
        // The page change that follows comes back through ThumbnailSyncListener, which then marks
        // this same thumbnail.
        this.pager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // Photos_Activity finished itself when it opened the viewer, so back starts it again.
        startActivity(new Intent(getApplicationContext(), Photos_Activity.class));
        // Must follow startActivity to apply to that transition.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}

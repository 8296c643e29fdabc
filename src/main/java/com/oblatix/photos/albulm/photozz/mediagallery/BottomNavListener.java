/*
 * Handles bottom navigation by replacing the current screen. The video item opens
 * VideoPlayerMain_Activity and the videoad item opens TrendingVideo_Activity, each with a fade,
 * and then the current activity is finished.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.TrendingVideo_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final AppCompatActivity activity;

    BottomNavListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            // The music item and any unknown id return true without starting anything, so the item
            // counts as selected but the screen does not change.
            case R.id.navigation_music:
                return true;
            case R.id.navigation_video:
                i = new Intent(this.activity, VideoPlayerMain_Activity.class);
                break;
            case R.id.navigation_videoad:
                i = new Intent(this.activity, TrendingVideo_Activity.class);
                break;
            default:
                return true;
        }
        this.activity.startActivity(i);
        // Placed right after startActivity so the fade applies to this launch; the finish that
        // follows removes the old screen from the back stack.
        this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        this.activity.finish();
        return true;
    }
}

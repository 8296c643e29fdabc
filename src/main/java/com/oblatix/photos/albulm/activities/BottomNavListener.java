package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.view.MenuItem;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation handler for the trending screen. The music item opens Foldergrid_Activity and
 * the video item opens VideoPlayerMain_Activity, each with a fade and with the trending screen
 * finished. Any other item returns true with no navigation.
 */
class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener{
    final TrendingVideo_Activity activity;

    BottomNavListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.navigation_music:
                intent = new Intent(activity, Foldergrid_Activity.class);
                break;

            case R.id.navigation_video:
                intent = new Intent(activity, VideoPlayerMain_Activity.class);
                break;

            default:
                return true;
        }

        // With NO_HISTORY the started screen does not stay in the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        // Finishing the trending screen means back from the new screen does not return to it.
        activity.finish();

        return true;
    }
}

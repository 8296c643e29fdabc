/*
 * Maps the index chosen in the wallpaper dialog to WallpaperManager flags, 0 to home, 1 to lock
 * and 2 to both, then has the pager apply the wallpaper for the stored position. Any other index
 * does nothing.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.app.WallpaperManager;
import android.content.DialogInterface;

class WallpaperChoiceListener implements DialogInterface.OnClickListener{
    final MediaPagerAdapter pager;
    final int position;

    WallpaperChoiceListener(MediaPagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                pager.applyWallpaper(WallpaperManager.FLAG_SYSTEM, position);
                break;
            case 1:
                pager.applyWallpaper(WallpaperManager.FLAG_LOCK, position);
                break;
            case 2:
                pager.applyWallpaper(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, position);
                break;
        }
    }
}

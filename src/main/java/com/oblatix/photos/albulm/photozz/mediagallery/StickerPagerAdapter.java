/*
 * Pager adapter that builds a new fragment per page: StickerFragment at position 0 and
 * OnlineStickerFragment at 1.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import androidx.fragment.app.Fragment;

public class StickerPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    int pageCount;

    public StickerPagerAdapter(androidx.fragment.app.FragmentManager fm, int numofTabs) {
        super(fm);
        this.pageCount = numofTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StickerFragment();
            case 1:
                return new OnlineStickerFragment();
            // Other positions get null, so the page count must not exceed two.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}

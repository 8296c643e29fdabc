/*
 * Supplies the three style preview pages, passes each one the host's selector type, and records
 * the newest page as the host's currentPage.
 */
package com.oblatix.photos.albulm.styleselector;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class StyleSelectorPagerAdapter extends FragmentStatePagerAdapter {
    final StyleSelectorFragment fragment;

    StyleSelectorPagerAdapter(StyleSelectorFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int pageNumber) {
        fragment.currentPage = StyleSelectorPageFragment.newInstance(pageNumber, fragment.selectorType);
        return fragment.currentPage;
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three theme previews and theme indices 0 to 2.
        return 3;
    }

    // Pages are rebuilt whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

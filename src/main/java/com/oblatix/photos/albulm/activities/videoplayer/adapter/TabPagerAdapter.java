/*
 * Supplies a view pager with two pages, a FirstTabFragment at position 0 and a SecondTabFragment
 * at position 1, and takes page titles from the array given to the constructor.
 */
package com.oblatix.photos.albulm.activities.videoplayer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblatix.photos.albulm.activities.tabs.first.ui.FirstTabFragment;
import com.oblatix.photos.albulm.activities.tabs.second.ui.SecondTabFragment;

/**
 * This Class creates two tabs 1. Folder Tab 2. List Tab
 */

public class TabPagerAdapter extends FragmentPagerAdapter {

    CharSequence titles[];

    public TabPagerAdapter(FragmentManager fm, CharSequence titles[]) {
        super(fm);

        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the titles array needs at least two entries.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // There is no bounds check: a position past the end of titles throws.
        return titles[position];

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {

            case 0:

                fragment = new FirstTabFragment();

                break;

            case 1:

                fragment = new SecondTabFragment();

                break;

            // Positions other than 0 and 1 also get a SecondTabFragment, though the pager only
            // asks for positions below getCount.
            default:

                fragment = new SecondTabFragment();

                break;

        }

        return fragment;
    }

}

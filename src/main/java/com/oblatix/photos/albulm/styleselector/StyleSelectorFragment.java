/*
 * Hosts a three-page pager of style previews and keeps it on the style saved in the "fragment_id"
 * preferences. onCreate reads the selector type and opens the preferences, and onCreateView builds
 * the pager and adapter, so selectSavedStyle works only after both have run. A page calls
 * refreshPages after it saves a new choice, which rebuilds the pages and moves back to the saved
 * one.
 */
package com.oblatix.photos.albulm.styleselector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.playback.ThemeUtils;
import com.oblatix.photos.albulm.widgets.MultiViewPager;

public class StyleSelectorFragment extends Fragment {

    private SharedPreferences prefs;
    private MultiViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * The adapter sets this to the page it built most recently. refreshPages does nothing while it
     * is null, before any page exists.
     */
    StyleSelectorPageFragment currentPage;
    public String selectorType = "action";

    public static StyleSelectorFragment newInstance(String what) {
        StyleSelectorFragment fragment = new StyleSelectorFragment();
        Bundle args = new Bundle();
        args.putString("style_selector_what", what);
        fragment.setArguments(args);
        return fragment;
    }

    public void selectSavedStyle() {
        // With nothing saved this is theme3, so page 2 is shown.
        String name = prefs.getString("nowplaying_fragment_id", "theme3");
           viewPager.setCurrentItem(ThemeUtils.themeIndex(name));
    }

    public void refreshPages() {
        if (currentPage != null) {
            // The adapter answers POSITION_NONE, so this recreates every page, and each redraws
            // its current-style marker.
            pagerAdapter.notifyDataSetChanged();
            selectSavedStyle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           selectorType = this.getArguments().getString("style_selector_what");
        }
        prefs = getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_style_selector, container, false);
        int viewPagerId = R.id.ppager;
        if (selectorType.equals("style_selector_nowplaying")) {
            viewPagerId = R.id.ppager;
        }
        viewPager = rootView.findViewById(viewPagerId);
        pagerAdapter = new StyleSelectorPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        selectSavedStyle();
        return rootView;
    }

}

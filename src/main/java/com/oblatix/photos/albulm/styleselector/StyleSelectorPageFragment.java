/*
 * Shows one style preview page, labelled with its pageNumber argument plus one, and saves that
 * style when its preview is tapped. onCreateView opens the preferences, attaches a
 * StyleClickListener to the image and marks the page if it matches the saved theme. When the
 * page's "what" argument is "style_selector_nowplaying", a tap stores the theme name under
 * nowplaying_fragment_id in "fragment_id" and its index under themeno in MUSIC_PREFS. It then
 * flags the theme change in PlaybackPreferences and asks the parent StyleSelectorFragment to
 * rebuild all pages.
 */
package com.oblatix.photos.albulm.styleselector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.playback.PlaybackPreferences;
import com.oblatix.photos.albulm.playback.ThemeUtils;

public class StyleSelectorPageFragment extends Fragment {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ImageView styleImage;
    private LinearLayout currentStyleLayout;
    private View foregroundView;
    SharedPreferences musicPrefs;
    SharedPreferences.Editor musicEditor;
    /**
     * Indexed by pageNumber, so only pages 0 to 2 are valid; the adapter's count of 3 keeps within
     * it.
     */
    static final int[] THEME_PREVIEWS = {R.drawable.theme_preview1, R.drawable.theme_preview2, R.drawable.theme_preview3};

    public static StyleSelectorPageFragment newInstance(int pageNumber, String what) {
        StyleSelectorPageFragment fragment = new StyleSelectorPageFragment();
        Bundle args = new Bundle();
        args.putInt("pageNumber", pageNumber);
        args.putString("what", what);
        fragment.setArguments(args);
        return fragment;
    }

       /**
        * Pages 0, 1 and 2 give theme1, theme2 and theme3 and store 0, 1 or 2 as themeno. Any other
        * page returns theme3 without writing themeno. musicPrefs must already be set by
        * onCreateView.
        */
       private String saveThemeAndGetName() {
        int pNo = getArguments().getInt("pageNumber");
        String themeName;
        switch (pNo) {
            case 0:
                themeName = "theme1";
                musicEditor = musicPrefs.edit();
                musicEditor.putInt("themeno",0);
                musicEditor.apply();
                break;
            case 1:
                themeName = "theme2";
                musicEditor = musicPrefs.edit();
                musicEditor.putInt("themeno",1);
                musicEditor.apply();
                break;
            case 2:
                themeName = "theme3";
                musicEditor = musicPrefs.edit();
                musicEditor.putInt("themeno",2);
                musicEditor.apply();
                break;
            default:
                themeName = "theme3";
        }
        return themeName;
    }

    final void onStyleClicked() {
        String what = getArguments().getString("what");
        // Taps do nothing unless this pager is the now-playing style selector.
        if (what.equals("style_selector_nowplaying")) {
            editor = getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE).edit();
            editor.putString("nowplaying_fragment_id", saveThemeAndGetName());
            editor.apply();
            if (getActivity() != null)
                PlaybackPreferences.getInstance(getActivity()).setThemeChanged(true);
            // Marks this page at once. The parent refresh then rebuilds the other pages so the old
            // marker disappears. The cast needs this page to be a child of StyleSelectorFragment.
            refreshSelection();
            ((StyleSelectorFragment) getParentFragment()).refreshPages();
        }
    }

    /**
     * Shows the current-style marker and foreground overlay only on the page whose number equals
     * the saved theme's index. For example, with no saved value the theme is theme3, so only page
     * 2 is marked. It needs prefs and both views, so it can only run after onCreateView.
     */
    public void refreshSelection() {
        String name = prefs.getString("nowplaying_fragment_id", "theme3");
        int pageNumber = getArguments().getInt("pageNumber");
        int num = ThemeUtils.themeIndex(name);

        if (pageNumber == num) {
            currentStyleLayout.setVisibility(View.VISIBLE);
            foregroundView.setVisibility(View.VISIBLE);
        } else {
            currentStyleLayout.setVisibility(View.GONE);
            foregroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.frag_style_selector_pager, container, false);
        TextView tv = rootView.findViewById(R.id.style_name);
        tv.setText(String.valueOf(getArguments().getInt("pageNumber") + 1));
        prefs = getActivity().getSharedPreferences(
                "fragment_id", Context.MODE_PRIVATE);
        styleImage = rootView.findViewById(R.id.style_image);
        styleImage.setImageResource(THEME_PREVIEWS[getArguments().getInt("pageNumber")]);
        musicPrefs = getActivity().getSharedPreferences("MUSIC_PREFS", Context.MODE_PRIVATE);
        styleImage.setOnClickListener(new StyleClickListener(this));
        currentStyleLayout = rootView.findViewById(R.id.currentStyle);
        foregroundView = rootView.findViewById(R.id.foreground);
        // Marks the page as it is created, so a rebuilt pager shows the saved style without a tap.
        refreshSelection();
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

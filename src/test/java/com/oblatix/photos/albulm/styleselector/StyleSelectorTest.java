/*
 * Robolectric tests of theme selection: themes() opens settings through SettingsTest, taps its
 * third row and keeps the started intent, and start() builds VideoSettings_Activity from that
 * intent, so every reopening sees the same request. pages() turns the pager into a string such as
 * "2: 3* 2 1": the current item, then the labels of pages 2, 1 and 0, each starred when its
 * currentStyle marker shows. Tapping a page's picture saves the theme to two preference files.
 */
package com.oblatix.photos.albulm.styleselector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.SettingsTest;
import com.oblatix.photos.albulm.activities.VideoSettings_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleSelectorTest {
    static Intent themes() {
        VideoSettings_Activity s = SettingsTest.open();
        SettingsTest.tap(s, 2);
        return shadowOf(s).getNextStartedActivity();
    }

    static Activity start(Intent i) {
        return Robolectric.buildActivity(VideoSettings_Activity.class, i).setup().get();
    }

    /** Swipes to page p and returns its view. */
    static View page(Activity t, int p) {
        ViewPager vp = t.findViewById(R.id.ppager);
        vp.setCurrentItem(p, false);
        // Idling lets the pager attach the chosen page before its children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Child order in a ViewPager need not match page order, so the page is found by its
        // style_name label, which reads p + 1; the result is null if that page isn't among the
        // children.
        for (int c = 0; c < vp.getChildCount(); c++) {
            View v = vp.getChildAt(c);
            if (((TextView) v.findViewById(R.id.style_name)).getText().toString().equals("" + (p + 1))) return v;
        }
        return null;
    }

    /** The page shown, then each page's label from the last, * on the one marked current. */
    static String pages(Activity t) {
        // The current item is read first because the loop below swipes through every page and
        // leaves the pager on page 0.
        StringBuilder b = new StringBuilder("" + ((ViewPager) t.findViewById(R.id.ppager)).getCurrentItem() + ":");
        for (int p = 2; p >= 0; p--) {
            View v = page(t, p);
            b.append(" ").append(((TextView) v.findViewById(R.id.style_name)).getText())
                    .append(v.findViewById(R.id.currentStyle).getVisibility() == View.VISIBLE ? "*" : "");
        }
        return b.toString();
    }

    static SharedPreferences prefs(Activity t, String name) {
        // Mode 0 is MODE_PRIVATE.
        return t.getSharedPreferences(name, 0);
    }

    // Themes title, pages 1-3 with theme3 current; page 1's picture saves theme1, kept on reopening
    @Test
    public void pickThemeOne() {
        Intent i = themes();
        assertEquals("settings_style_selector", i.getAction());
        Activity t = start(i);
        assertEquals("Themes", ((TextView) t.findViewById(R.id.txtv)).getText().toString());
        assertEquals("2: 3* 2 1", pages(t));
        page(t, 0).findViewById(R.id.style_image).performClick();
        assertEquals("theme1", prefs(t, "fragment_id").getString("nowplaying_fragment_id", null));
        // themeno keeps the page index, 0, while the saved name is theme1.
        assertEquals(0, prefs(t, "MUSIC_PREFS").getInt("themeno", -1));
        assertEquals("0: 3 2 1*", pages(t));
        assertEquals("0: 3 2 1*", pages(start(i)));
    }

    // rules: pages 2, 3 to theme names and back to pages; an unknown theme name shows page 3
    @Test
    public void themeNamesAndPages() {
        Intent i = themes();
        String[] seen = {"1: 3 2* 1", "2: 3* 2 1"};
        for (int p = 1; p < 3; p++) {
            Activity t = start(i);
            page(t, p).findViewById(R.id.style_image).performClick();
            assertEquals("theme" + (p + 1), prefs(t, "fragment_id").getString("nowplaying_fragment_id", null));
            assertEquals(p, prefs(t, "MUSIC_PREFS").getInt("themeno", -1));
            assertEquals(seen[p - 1], pages(t));
            assertEquals(seen[p - 1], pages(start(i)));
        }
        Activity t = start(i);
        prefs(t, "fragment_id").edit().putString("nowplaying_fragment_id", "dark").commit();
        assertEquals(seen[1], pages(start(i)));
    }
}

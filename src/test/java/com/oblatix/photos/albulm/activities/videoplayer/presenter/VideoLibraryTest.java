package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /** The library as a user reaches it: the photo grid's bottom navigation video item. */
    public static VideoPlayerMain_Activity open() throws Exception {
        TestHost.grantAll();
        Foldergrid_Activity g = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        ((BottomNavigationView) g.findViewById(R.id.navigation_Bottom)).setSelectedItemId(R.id.navigation_video);
        VideoPlayerMain_Activity a = Robolectric.buildActivity(VideoPlayerMain_Activity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        ListView l = a.findViewById(R.id.video_list);
        TestHost.until(() -> l.getChildCount() > 0, 5000);
        return a;
    }

    /** The texts of each row of a tab's list, as shown. */
    public static List<String> rows(Activity a, int id) {
        AdapterView<?> l = a.findViewById(id);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            r.add(text(l.getAdapter().getView(i, null, l)).trim());
        return r;
    }

    static String text(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test // job 1: videos newest first in the list tab, folders with counts expanding to videos
    public void library() throws Exception {
        TestHost.mediaStore();
        VideoPlayerMain_Activity a = open();
        System.out.println("ROWS " + rows(a, R.id.video_list) + " children " + ((ListView) a.findViewById(R.id.video_list)).getChildCount());
        System.out.println("FOLDERS " + rows(a, R.id.folder_list));
        ExpandableListView f = a.findViewById(R.id.folder_list);
        f.performItemClick(null, 1, 0);
        System.out.println("FOLDERS " + rows(a, R.id.folder_list));
        f.performItemClick(null, 2, 0);
        System.out.println("STARTED " + shadowOf(a).getNextStartedActivity());
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        a.findViewById(R.id.nav_imageview).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("DRAWER " + d.isDrawerOpen(Gravity.START));
        a.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("DRAWER " + d.isDrawerOpen(Gravity.START) + " fin " + a.isFinishing());
        androidx.appcompat.widget.SearchView s = (androidx.appcompat.widget.SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search1).getActionView();
        s.setQuery("GAR", false);
        System.out.println("SEARCH " + rows(a, R.id.video_list) + rows(a, R.id.folder_list));
        s.setQuery(" ", false);
        System.out.println("SEARCH " + rows(a, R.id.video_list) + rows(a, R.id.folder_list));
        ListView l = a.findViewById(R.id.video_list);
        l.performLongClick();
        System.out.println("LONG " + l.getChildAt(0).performLongClick() + " " + org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu());
        PopupMenu p = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        System.out.println("SHARE " + p.getMenu().performIdentifierAction(R.id.long_press_menu_share, 0) + " " + shadowOf(a).getNextStartedActivity());
    }
}

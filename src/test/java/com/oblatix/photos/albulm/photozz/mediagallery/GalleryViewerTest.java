package com.oblatix.photos.albulm.photozz.mediagallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewerTest {
    List<File> f;

    // The viewer as a user reaches it: grid, folder cell c, picture n.
    MediaGallery_Activity viewer(int c, int n) throws Exception {
        if (f == null) f = TestHost.mediaStore();
        Photos_Activity p = PhotoGridTest.tap(PhotoGridTest.grid(null).get(), c, Photos_Activity.class);
        MediaGallery_Activity v = PhotoGridTest.tap(p, n, MediaGallery_Activity.class);
        TestHost.until(() -> ((ImageView) page(v).findViewById(R.id.iv)).getDrawable() != null, 5000);
        return v;
    }

    static ViewPager pager(MediaGallery_Activity v) {
        return v.findViewById(R.id.pager);
    }

    static View page(MediaGallery_Activity v) {
        ViewPager p = pager(v);
        System.out.println("PROBE pager " + p.getWidth() + " " + p.getScrollX() + " " + p.getChildCount() + " " + (p.getChildCount() > 0 ? p.getChildAt(0).getLeft() + " " + p.getChildAt(0).getWidth() : ""));
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getScrollX()) return p.getChildAt(i);
        }
        return null;
    }

    // Position of the one thumbnail drawn as selected.
    static int selected(MediaGallery_Activity v) {
        RecyclerView r = v.findViewById(R.id.thumbnails);
        int s = -1;
        for (int i = 0; i < r.getChildCount(); i++) {
            if (r.getChildAt(i).findViewById(R.id.iv).getAlpha() == 1f) {
                assertEquals(-1, s);
                s = r.getChildAdapterPosition(r.getChildAt(i));
            }
        }
        return s;
    }

    static void touch(View v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            MotionEvent m = MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, x0 + (x1 - x0) * i / 10, y, 0);
            v.dispatchTouchEvent(m);
            m.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static boolean menu(MediaGallery_Activity v, int id) throws Exception {
        page(v).findViewById(R.id.dots).performClick();
        boolean r = ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        TestHost.settle(50);
        return r;
    }

    // Job 4: opens on the tapped picture with its title; swipe and thumbnail tap keep pager and strip together; a photo tap hides and shows the bars.
    @Test
    public void viewer() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        assertEquals("Media Gallery", ((Toolbar) v.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, pager(v).getCurrentItem());
        assertTrue(PhotoGridTest.shows(page(v).findViewById(R.id.iv), f.get(3).getPath()));
        assertEquals(1, selected(v));
        touch(pager(v), 300, 20, 200);
        assertEquals(2, pager(v).getCurrentItem());
        assertEquals(2, selected(v));
        RecyclerView r = v.findViewById(R.id.thumbnails);
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        TestHost.settle(50);
        assertEquals(0, pager(v).getCurrentItem());
        assertEquals(0, selected(v));
        View e = v.findViewById(R.id.edit_image);
        View iv = page(v).findViewById(R.id.iv);
        System.out.println("PROBE " + e.getBottom() + " " + r.getBottom() + " iv " + iv.getWidth() + "x" + iv.getHeight());
        touch(iv, 150, 150, 150);
        System.out.println("PROBE " + e.getTranslationY() + " " + r.getTranslationY());
        touch(iv, 150, 150, 150);
        System.out.println("PROBE " + e.getTranslationY() + " " + r.getTranslationY());
    }

    // Job 5: share and print.
    @Test
    public void sharePrint() throws Exception {
        MediaGallery_Activity v = viewer(1, 1);
        menu(v, R.id.share);
        Intent c = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Uri u = c.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", u.getScheme());
        assertTrue(PhotoGridTest.near(BitmapFactory.decodeStream(v.getContentResolver().openInputStream(u)), f.get(3).getPath()));
        menu(v, R.id.print);
        android.print.PrintManager pm = (android.print.PrintManager) v.getSystemService(android.content.Context.PRINT_SERVICE);
        System.out.println("PROBE print " + pm + " " + shadowOf(v).getNextStartedActivity());
    }
}

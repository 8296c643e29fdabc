/*
 * Exercises the photo editor and the screens it starts. editor() writes a plain grey picture and
 * sets SharedData as the viewer does; child and back then repeat the start-for-result round trip,
 * so each sticker, text or drawing screen hands its result back to the editor. Results are checked
 * by drawing the editor layout into a bitmap and counting pixels close to an expected colour,
 * since JPEG output is never exact. The statics in SharedData carry the picture and the saved flag
 * between screens, so tests set them before opening the editor. The save tests check the file
 * name, JPEG header, aspect ratio, trimming, media row and the screens that follow.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.tabs.TabLayout;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.TestHost;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.ImagePickerBuilder;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.oblatix.photos.albulm.activities.AdsHelper;
import com.oblatix.photos.albulm.activities.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * GREY is the test picture's colour, BLUE is the expected colour of the square sticker, and
     * RED is the exact swatch colour; its red channel 0xD5 is checked in the opacity preview.
     */
    static final int GREY = Color.rgb(90, 90, 90), BLUE = Color.rgb(30, 136, 229), RED = 0xFFD50000;

    static <T extends Activity> T open(Class<T> c, Intent i) throws Exception {
        // Checks that the intent targets the expected screen before building it, so a wrong
        // navigation fails here. settle then runs the work posted during setup.
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestHost.settle(100);
        return a;
    }

    // The editor on a plain grey 300x200 picture, SharedData set as the viewer sets it.
    static ShowImageActivity editor() throws Exception {
        // 300x200 gives the 1.5 aspect ratio that save expects in the stored JPEG.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREY);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // JPEG is lossy, so the tests compare pixels with near() and a tolerance, never with
            // exact equality.
            b.compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
        SharedData.imageUri = Uri.fromFile(f);
        SharedData.saved = false;
        return open(ShowImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class));
    }

    /**
     * Fails if the click did not start an activity for result, because
     * getNextStartedActivityForResult then has nothing to return.
     */
    static <T extends Activity> T child(Activity a, View button, Class<T> c) throws Exception {
        button.performClick();
        return open(c, shadowOf(a).getNextStartedActivityForResult().intent);
    }

    // Hands the finished screen's result back to a, as the system does.
    static void back(Activity a, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        // Passes the child's own starting intent, which lets Robolectric match it to the request
        // that started it, and returns the child's result code and data.
        shadowOf(a).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestHost.settle(50);
    }

    static Bitmap shot(View v) {
        // The view must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * A pixel matches when its alpha is above 200 and each channel differs by less than 40. For
     * example, (92,89,91) matches GREY (90,90,90), while a transparent pixel never matches.
     */
    static boolean near(int p, int c) {
        return Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(c)) < 40
                && Math.abs(Color.green(p) - Color.green(c)) < 40 && Math.abs(Color.blue(p) - Color.blue(c)) < 40;
    }

    static int count(Bitmap b, int c) {
        int n = 0;
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Copies every pixel row by row into px, then counts those that pass near().
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) {
            if (near(p, c)) n++;
        }
        return n;
    }

    // A finger moving from (x0,y) to (x1,y).
    static void swipe(View v, float x0, float x1, float y) {
        // Sends 11 events: action 0 (down) first, 1 (up) last and 2 (move) in between. x steps in
        // tenths, so 40 to 260 runs 40, 62, 84 … 260 at a fixed y.
        for (int i = 0; i <= 10; i++) {
            long t = SystemClock.uptimeMillis();
            MotionEvent m = MotionEvent.obtain(t, t, i == 0 ? 0 : i == 10 ? 1 : 2, x0 + (x1 - x0) * i / 10, y, 0);
            v.dispatchTouchEvent(m);
            m.recycle();
        }
    }

    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        TestHost.settle(50);
    }

    static void pickSticker(ShowImageActivity e, int i) throws Exception {
        StickerActivity s = child(e, e.stickerButton, StickerActivity.class);
        GridView g = s.findViewById(R.id.stickergrid);
        // Taps grid cell i, then hands the sticker screen's result back to the editor.
        g.performItemClick(g.getChildAt(i), i, i);
        back(e, s);
    }

    // The viewer's bottom image opens the editor on the picture shown.
    @Test
    public void opensFromViewer() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : TestHost.mediaStore()) {
            // Only the seeded .jpg files are passed, so position 1 is the second picture.
            if (f.getName().endsWith(".jpg")) paths.add(f.getPath());
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePickerBuilder.create(host, paths).setTitle("Holidays").setPosition(1).start();
        MediaGallery_Activity v = open(MediaGallery_Activity.class, shadowOf(host).getNextStartedActivity());
        v.findViewById(R.id.edit_image).performClick();
        ShowImageActivity e = open(ShowImageActivity.class, shadowOf(v).getNextStartedActivity());
        // The viewer stores the path of the picture at position 1 in SharedData.imageUri, and the
        // editor shows exactly that decoded bitmap.
        assertEquals(paths.get(1), SharedData.imageUri.getPath());
        assertTrue(e.photoView.isShown());
        assertTrue(BitmapFactory.decodeFile(paths.get(1)).sameAs(((BitmapDrawable) e.photoView.getDrawable()).getBitmap()));
    }

    // Offline tab lists assets/sticker; a tap returns the sticker onto the picture.
    @Test
    public void stickerFromAssets() throws Exception {
        ShowImageActivity e = editor();
        // Before any sticker, no pixel is close to the sticker colour.
        assertEquals(0, count(shot(e.editorLayout), BLUE));
        StickerActivity s = child(e, e.stickerButton, StickerActivity.class);
        assertTrue(((TabLayout) s.findViewById(R.id.tab_layout)).getTabAt(0).isSelected());
        GridView g = s.findViewById(R.id.stickergrid);
        // The offline grid lists four asset stickers; position 1 is square.png.
        assertEquals(4, g.getCount());
        assertEquals("square.png", g.getItemAtPosition(1));
        g.performItemClick(g.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        back(e, s);
        // More than 2000 blue pixels show that the sticker was drawn onto the picture.
        assertTrue(count(shot(e.editorLayout), BLUE) > 2000);
    }

    static OnlineStickerFragment online(StickerActivity s) throws Exception {
        ((TabLayout) s.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestHost.settle(50);
        for (Fragment f : s.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineStickerFragment) return (OnlineStickerFragment) f;
        }
        return null;
    }

    // Online tab lists the server's stickers, a tap downloads one onto the picture; offline, a toast.
    @Test
    public void onlineSticker() throws Exception {
        TestHost.server();
        ShowImageActivity e = editor();
        StickerActivity s = child(e, e.stickerButton, StickerActivity.class);
        OnlineStickerFragment f = online(s);
        // The list fills from the test server asynchronously, so the test waits for three rows.
        assertTrue(TestHost.until(() -> f.recyclerView.getChildCount() == 3, 10000));
        // Each online sticker's name is its full image URL.
        assertEquals("https://stickers.example/img/bubble.png", f.stickers.get(1).getName());
        f.recyclerView.getChildAt(1).performClick();
        // The tap downloads the sticker, and the screen finishes only after that.
        assertTrue(TestHost.until(s::isFinishing, 10000));
        back(e, s);
        assertTrue(count(shot(e.editorLayout), Color.rgb(0, 188, 212)) > 2000);

        // Offline, opening the online tab gives a toast. After 300 ms the list is still empty,
        // because nothing was fetched.
        TestHost.offline();
        OnlineStickerFragment g = online(child(e, e.stickerButton, StickerActivity.class));
        assertEquals("Please Check your Internet connectivity First", ShadowToast.getTextOfLatestToast());
        TestHost.settle(300);
        assertEquals(0, g.recyclerView.getChildCount());
    }

    /** The first view of type c in v's tree, v included. */
    static <T extends View> T find(View v, Class<T> c) {
        // Pre-order depth-first search: v itself first, then each child subtree in order; null
        // when nothing matches.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    // Typed text, a font and a colour make a text sticker; cancel adds nothing.
    @Test
    public void text() throws Exception {
        ShowImageActivity e = editor();
        Open_text t = child(e, e.textButton, Open_text.class);
        t.textInput.setText("Hi");
        // The preview mirrors the input as it is typed, and empty input falls back to "Sample".
        assertEquals("Hi", t.sampleText.getText().toString());
        t.textInput.setText("");
        assertEquals("Sample", t.sampleText.getText().toString());
        t.textInput.setText("Hello");
        GridView g = t.fontGrid;
        assertEquals(3, g.getCount());
        g.performItemClick(g.getChildAt(2), 2, 2);
        // The chosen font's asset path is stored as the preview's tag.
        assertEquals("fonts/english/DejaVuSerif.ttf", t.sampleText.getTag());
        t.colorButton.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Child 7 of the picker is the swatch expected to give Color.GREEN once the dialog is
        // confirmed.
        find(d.getWindow().getDecorView(), ColorPickerView.class).getChildAt(7).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.settle(50);
        assertEquals(Color.GREEN, t.sampleText.getCurrentTextColor());
        t.doneButton.performClick();
        // Done returns the typed text under SharedData.nameBackKey.
        assertEquals("Hello", shadowOf(t).getResultIntent().getStringExtra(SharedData.nameBackKey));
        back(e, t);
        assertTrue(count(shot(e.editorLayout), Color.GREEN) > 100);

        Bitmap before = shot(e.editorLayout);
        Open_text c = child(e, e.textButton, Open_text.class);
        c.textInput.setText("Gone");
        c.cancelButton.performClick();
        back(e, c);
        // After cancel, the layout is pixel-for-pixel the same as before.
        assertTrue(before.sameAs(shot(e.editorLayout)));
    }

    // Colour, width and opacity with previews, strokes, undo and eraser; cancel drops the drawing, done keeps it.
    @Test
    public void drawing() throws Exception {
        ShowImageActivity e = editor();
        // Drawing is not started for result: the editor finishes and DrawingActivity later starts
        // a new editor.
        e.drawButton.performClick();
        assertTrue(e.isFinishing());
        DrawingActivity d = open(DrawingActivity.class, shadowOf(e).getNextStartedActivity());
        View fl = d.findViewById(R.id.fl_Editor), tools = d.findViewById(R.id.draw_tools), dv = d.findViewById(R.id.draw_view);
        // The drawing frame shows the current picture beneath the strokes.
        assertTrue(count(shot(fl), GREY) > 10000);
        tap(d, R.id.image_draw_tools);
        assertEquals(View.VISIBLE, tools.getVisibility());
        tap(d, R.id.image_color_red);
        // The selected swatch is scaled to 1.4 and the previously selected one returns to 1.
        assertEquals(1.4f, d.findViewById(R.id.image_color_red).getScaleX(), 0);
        assertEquals(1f, d.findViewById(R.id.image_color_black).getScaleX(), 0);
        ((SeekBar) d.findViewById(R.id.seekbar_width)).setProgress(30);
        ((SeekBar) d.findViewById(R.id.seekbar_opacity)).setProgress(128);
        Bitmap w = shot(d.findViewById(R.id.circle_view_width)), o = shot(d.findViewById(R.id.circle_view_opacity));
        int c = w.getWidth() / 2;
        // With width 30, the preview circle's edge lies between 27 and 33 px from the centre.
        assertEquals(RED, w.getPixel(c + 27, c));
        assertEquals(0, w.getPixel(c + 33, c));
        // An opacity of 128 gives the preview alpha 128 ± 3 while keeping the red swatch's colour.
        assertEquals(128, Color.alpha(o.getPixel(c, c)), 3);
        assertEquals(0xD5, Color.red(o.getPixel(c, c)), 3);
        tap(d, R.id.image_draw_tools);
        assertEquals(View.GONE, tools.getVisibility());

        // blend is red at about half opacity over grey: 0.5 × 213 + 0.5 × 90 ≈ 152 and 0.5 × 0 +
        // 0.5 × 90 = 45. The two strokes are 80 px apart.
        int x = fl.getWidth() / 2, y = fl.getHeight() / 2 + 40, y2 = y - 80, blend = Color.rgb(152, 45, 45);
        swipe(dv, 40, fl.getWidth() - 40, y);
        swipe(dv, 40, fl.getWidth() - 40, y2);
        Bitmap b = shot(fl);
        // Blended at y + 13 and grey at y + 17, so the stroke's half-width is between 13 and 17,
        // consistent with width 30.
        assertTrue(near(b.getPixel(x, y2), blend) && near(b.getPixel(x, y + 13), blend) && near(b.getPixel(x, y + 17), GREY));
        tap(d, R.id.image_draw_tools);
        // Undo removes only the last stroke (the one at y2) and also closes the tools panel.
        tap(d, R.id.image_draw_undo);
        assertEquals(View.GONE, tools.getVisibility());
        b = shot(fl);
        assertTrue(near(b.getPixel(x, y2), GREY) && near(b.getPixel(x, y), blend));
        // Cancel starts a new editor without the strokes.
        tap(d, R.id.draw_cancel);
        e = open(ShowImageActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals(0, count(shot(e.editorLayout), blend));

        e.drawButton.performClick();
        d = open(DrawingActivity.class, shadowOf(e).getNextStartedActivity());
        fl = d.findViewById(R.id.fl_Editor);
        // A new drawing screen starts in black, as the later check shows.
        swipe(d.findViewById(R.id.draw_view), 40, fl.getWidth() - 40, y);
        tap(d, R.id.image_draw_tools);
        tap(d, R.id.image_draw_eraser);
        // The eraser runs from x = 20 to the centre, so the left part of the stroke goes back to
        // grey and the right part stays black.
        swipe(d.findViewById(R.id.draw_view), 20, x, y);
        b = shot(fl);
        assertTrue(near(b.getPixel(x - 40, y), GREY) && near(b.getPixel(x + 40, y), Color.BLACK));
        tap(d, R.id.draw_done);
        // Done sets SharedData.saved; the new editor clears it and shows the merged picture.
        assertTrue(SharedData.saved);
        e = open(ShowImageActivity.class, shadowOf(d).getNextStartedActivity());
        assertFalse(SharedData.saved);
        b = ((BitmapDrawable) e.photoView.getDrawable()).getBitmap();
        assertTrue(near(b.getPixel(x - 40, y), GREY) && near(b.getPixel(x + 40, y), Color.BLACK));
    }

    // Sticker, text and stroke saved as a trimmed JPEG in "Photo Editor", stored, named, folder grid opens.
    @Test
    public void save() throws Exception {
        TestHost.mediaStore();
        TestHost.grantAll();
        TestHost.server();
        ShowImageActivity e = editor();
        int x = e.editorLayout.getWidth() / 2, y = e.editorLayout.getHeight() / 2;
        pickSticker(e, 1);
        // Drags the sticker 80 px to the left, so it should end up mostly in the left half of the
        // saved image.
        swipe(e.stickerView, x, x - 80, y);
        Open_text t = child(e, e.textButton, Open_text.class);
        t.textInput.setText("Hi");
        t.doneButton.performClick();
        back(e, t);
        e.drawButton.performClick();
        DrawingActivity d = open(DrawingActivity.class, shadowOf(e).getNextStartedActivity());
        View fl = d.findViewById(R.id.fl_Editor);
        swipe(d.findViewById(R.id.draw_view), fl.getWidth() / 2 - 40, fl.getWidth() / 2 + 100, fl.getHeight() / 2 + 60);
        tap(d, R.id.draw_done);
        e = open(ShowImageActivity.class, shadowOf(d).getNextStartedActivity());
        // The save waits until the ad config has arrived, so that the interstitial is started
        // before the grid.
        assertTrue(TestHost.until(AdsHelper::hasResponseData, 8000));
        e.nextButton.performClick();
        assertTrue(TestHost.until(e::isFinishing, 10000));

        File[] fs = new File(Environment.getExternalStorageDirectory(), "Photo Editor").listFiles();
        assertEquals(1, fs.length);
        String name = fs[0].getName();
        assertTrue(name.matches("Image-\\d+\\.jpg"));
        assertEquals("Your Image:" + name + " is stored in Photo Editor Folder", ShadowToast.getTextOfLatestToast());
        byte[] head = Files.readAllBytes(fs[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        Bitmap j = BitmapFactory.decodeFile(fs[0].getPath());
        // The stored image keeps the picture's 1.5 aspect ratio and is shorter than the layout, so
        // the empty area around the picture is trimmed away.
        assertEquals(1.5, (double) j.getWidth() / j.getHeight(), 0.05);
        assertTrue(j.getHeight() < e.editorLayout.getHeight());
        int left = count(Bitmap.createBitmap(j, 0, 0, j.getWidth() / 2, j.getHeight()), BLUE);
        // The left half must hold over 1000 blue pixels and more than three times as many as the
        // right half, which confirms the drag.
        assertTrue(left > 1000 && left > 3 * (count(j, BLUE) - left));
        // White comes from the text in its default colour, as rules also shows; black comes from
        // the stroke.
        assertTrue(count(j, Color.WHITE) > 50 && count(j, Color.BLACK) > 500);
        try (Cursor c = e.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{fs[0].getAbsolutePath()}, null)) {
            assertEquals(1, c.getCount());
        }
        // The in-house interstitial follows the grid, as its config has arrived.
        assertEquals(InterstitialAd.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        Foldergrid_Activity g = open(Foldergrid_Activity.class, shadowOf(e).getNextStartedActivity());
        GridView gv = g.findViewById(R.id.gv_folder);
        boolean listed = false;
        for (int i = 0; i < gv.getCount(); i++) {
            listed |= ((PhotoFolder) gv.getItemAtPosition(i)).getName().equals("Photo Editor");
        }
        assertTrue(listed);
    }

    // Rules: a save with no picture (process restarted) fails with a toast and keeps the editor; a save never replaces an earlier image.
    @Test
    public void saveRules() throws Exception {
        TestHost.grantAll();
        // Clearing the statics copies a process restart: the editor opens with no picture.
        SharedData.imageUri = null;
        SharedData.bitmap = null;
        SharedData.saved = false;
        ShowImageActivity e = open(ShowImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class));
        e.nextButton.performClick();
        // The save fails with a toast and the editor stays open.
        assertTrue(TestHost.until(() -> "Image could not be saved".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(e.isFinishing());
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        // Writes one-byte files Image-0 to Image-9999, leaving out Image-4321, so the only free
        // name in that range is 4321.
        for (int n = 0; n < 10000; n++) {
            if (n != 4321) Files.write(new File(dir, "Image-" + n + ".jpg").toPath(), new byte[]{1});
        }
        ShowImageActivity s = editor();
        s.nextButton.performClick();
        assertTrue(TestHost.until(s::isFinishing, 10000));
        assertEquals(10000, dir.listFiles().length);
        // All 10000 files remain, and only Image-4321.jpg is larger than one byte: the save took
        // the gap and never overwrote an existing file.
        for (File x : dir.listFiles()) assertEquals(x.getName().equals("Image-4321.jpg"), x.length() > 1);
    }

    // Rules: transparent-border trim; Done on empty text gives "Sample"; back from the sticker screen adds nothing.
    @Test
    public void rules() throws Exception {
        ShowImageActivity e = editor();
        Bitmap b = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap trims to null.
        assertNull(e.trimTransparentBorders(b));
        b.setPixel(2, 3, Color.RED);
        b.setPixel(6, 5, Color.BLUE);
        // The opaque pixels at (2,3) and (6,5) bound x 2 to 6 and y 3 to 5, giving 5×3 with red at
        // (0,0) and blue at (4,2).
        Bitmap t = e.trimTransparentBorders(b);
        assertEquals(5, t.getWidth());
        assertEquals(3, t.getHeight());
        assertEquals(Color.RED, t.getPixel(0, 0));
        assertEquals(Color.BLUE, t.getPixel(4, 2));

        Open_text o = child(e, e.textButton, Open_text.class);
        o.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
        assertEquals("Sample", shadowOf(o).getResultIntent().getStringExtra(SharedData.nameBackKey));
        // With no font chosen, the font extra is an empty string.
        assertEquals("", shadowOf(o).getResultIntent().getStringExtra(SharedData.textFontKey));
        back(e, o);
        assertTrue(count(shot(e.editorLayout), Color.WHITE) > 50);

        Bitmap before = shot(e.editorLayout);
        StickerActivity s = child(e, e.stickerButton, StickerActivity.class);
        s.backButton.performClick();
        // Back from the sticker screen gives RESULT_CANCELED, and the editor draws nothing new.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
        back(e, s);
        assertTrue(before.sameAs(shot(e.editorLayout)));
    }
}

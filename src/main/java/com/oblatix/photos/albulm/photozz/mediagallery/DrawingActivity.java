/*
 * Hosts the drawing screen over the picture that SharedData carries between activities. onCreate
 * shows SharedData.bitmap, wires the colour swatches, the width and opacity bars, eraser, undo,
 * done and cancel to small listener classes, and marks black as the starting colour. Views are
 * fetched through findCachedViewById, so the static helpers and the listeners share one lookup
 * map. saveEditorImage is the only place here that writes back to SharedData.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.ViewIds;

import java.util.HashMap;

/**
 * Drawing on the picture: SharedData.bitmap is shown under a DrawView. Done puts the drawn frame
 * in SharedData and returns to the editor; cancel returns to it without the drawing.
 */
public class DrawingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keyed by view id, filled lazily by findCachedViewById, and meaningful only after
     * setContentView.
     */
    HashMap<Integer, View> viewCache = new HashMap<>();

    /**
     * findViewById that keeps each view it found.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // A missing id stores null, so it is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Marks the chosen colour swatch by enlarging it, the others back to normal size.
     */
    static void selectColorView(DrawingActivity activity, ImageView imageView) {
        // All seven swatches are reset first, so exactly one stays enlarged, even when the same
        // swatch is tapped again.
        int[] swatches = {ViewIds.image_color_black, ViewIds.image_color_blue, ViewIds.image_color_brown,
                ViewIds.image_color_green, ViewIds.image_color_pink, ViewIds.image_color_red,
                ViewIds.image_color_yellow};
        for (int id : swatches) {
            activity.findCachedViewById(id).setScaleX(1f);
            activity.findCachedViewById(id).setScaleY(1f);
        }
        // 1.4x marks the current colour.
        imageView.setScaleX(1.4f);
        imageView.setScaleY(1.4f);
    }

    /**
     * GONE also frees the view's layout space.
     */
    static void setViewShown(DrawingActivity activity, View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the frame (picture and drawing) into SharedData.bitmap; saved tells ShowImageActivity
     * to show it instead of reloading the picture.
     */
    static void saveEditorImage(DrawingActivity activity, FrameLayout frameLayout) {
        // Sized from the frame's current layout, so this must run after layout; a width or height
        // of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // The frame draws itself with its children, the picture and the drawing on top, into the
        // new bitmap.
        frameLayout.draw(new Canvas(bitmap));
        // Replaces the shared bitmap; the picture shown before is no longer referenced from here.
        SharedData.bitmap = bitmap;
        SharedData.saved = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drawing);
        ((ImageView) findCachedViewById(ViewIds.image_editor)).setImageBitmap(SharedData.bitmap);

        // Each colour has its own listener class holding the activity.
        findCachedViewById(ViewIds.image_color_black).setOnClickListener(new BlackColorListener(this));
        findCachedViewById(ViewIds.image_color_blue).setOnClickListener(new BlueColorListener(this));
        findCachedViewById(ViewIds.image_color_brown).setOnClickListener(new BrownColorListener(this));
        findCachedViewById(ViewIds.image_color_green).setOnClickListener(new GreenColorListener(this));
        findCachedViewById(ViewIds.image_color_pink).setOnClickListener(new PinkColorListener(this));
        findCachedViewById(ViewIds.image_color_red).setOnClickListener(new RedColorListener(this));
        findCachedViewById(ViewIds.image_color_yellow).setOnClickListener(new YellowColorListener(this));
        // Black starts out marked as the current swatch.
        selectColorView(this, (ImageView) findCachedViewById(ViewIds.image_color_black));
        ((SeekBar) findCachedViewById(ViewIds.seekbar_width)).setOnSeekBarChangeListener(new WidthSeekListener(this));
        ((SeekBar) findCachedViewById(ViewIds.seekbar_opacity)).setOnSeekBarChangeListener(new OpacitySeekListener(this));

        // The activity itself handles the tools button; see onClick.
        findCachedViewById(ViewIds.image_draw_tools).setOnClickListener(this);
        findCachedViewById(ViewIds.image_draw_eraser).setOnClickListener(new DrawViewToggleListener(this));
        findCachedViewById(ViewIds.image_draw_undo).setOnClickListener(new DrawViewActionListener(this));
        findCachedViewById(ViewIds.draw_done).setOnClickListener(new EditorOpenListener(this));
        findCachedViewById(ViewIds.draw_cancel).setOnClickListener(new ShowImageClickListener(this));
    }

    /**
     * The tools button shows or hides the tools panel.
     */
    @Override
    public void onClick(View view) {
        View drawTools = findCachedViewById(ViewIds.draw_tools);
        // Toggles on the current visibility, so a hidden or gone panel opens and a shown one
        // closes.
        setViewShown(this, drawTools, drawTools.getVisibility() != View.VISIBLE);
    }
}

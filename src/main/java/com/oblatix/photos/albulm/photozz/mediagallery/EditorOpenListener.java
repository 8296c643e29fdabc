/*
 * Click handler on the drawing screen that saves the fl_Editor frame through
 * DrawingActivity.saveEditorImage, then opens ShowImageActivity, closes the drawing screen and
 * fades between the two.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.ViewIds;

final class EditorOpenListener implements View.OnClickListener {
    final DrawingActivity activity;

    EditorOpenListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        DrawingActivity drawingActivity = this.activity;
        FrameLayout frameLayout = (FrameLayout) drawingActivity.findCachedViewById(ViewIds.fl_Editor);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_Editor");
        // The save runs before the new activity starts, so ShowImageActivity is launched only
        // after this call has returned.
        DrawingActivity.saveEditorImage(drawingActivity, frameLayout);
        Intent intent = new Intent(this.activity, ShowImageActivity.class);
        this.activity.startActivity(intent);
        // Finishing removes the drawing screen from the back stack, so Back from ShowImageActivity
        // does not come here.
        this.activity.finish();
        // Called right after startActivity and finish so that the fade applies to this switch.
        this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}

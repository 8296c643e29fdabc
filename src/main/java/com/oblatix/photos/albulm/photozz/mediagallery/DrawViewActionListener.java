/*
 * Click handler on the drawing screen that tells the DrawView to apply its current action. It then
 * passes the draw_tools layout to DrawingActivity.setViewShown with false, the same sequence
 * DrawViewToggleListener runs after toggleMode.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblatix.photos.albulm.ViewIds;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.DrawView;

final class DrawViewActionListener implements View.OnClickListener {
    final DrawingActivity activity;

    DrawViewActionListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        ((DrawView) this.activity.findCachedViewById(ViewIds.draw_view)).applyAction();
        DrawingActivity drawingActivity = this.activity;
        ConstraintLayout constraintLayout = (ConstraintLayout) drawingActivity.findCachedViewById(ViewIds.draw_tools);
        // Throws, naming draw_tools, if the cached lookup returned null, rather than handing null
        // on to setViewShown.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "draw_tools");
        DrawingActivity.setViewShown(drawingActivity, constraintLayout, false);
    }
}

/*
 * Click handler on the drawing screen that switches the DrawView's mode. It then passes the
 * draw_tools layout to DrawingActivity.setViewShown with false, the same sequence
 * DrawViewActionListener runs after applyAction.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblatix.photos.albulm.ViewIds;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.DrawView;

final class DrawViewToggleListener implements View.OnClickListener {
    final DrawingActivity activity;

    DrawViewToggleListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        ((DrawView) this.activity.findCachedViewById(ViewIds.draw_view)).toggleMode();
        DrawingActivity drawingActivity = this.activity;
        ConstraintLayout constraintLayout = (ConstraintLayout) drawingActivity.findCachedViewById(ViewIds.draw_tools);
        // Throws, naming draw_tools, if the cached lookup returned null, rather than handing null
        // on to setViewShown.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "draw_tools");
        DrawingActivity.setViewShown(drawingActivity, constraintLayout, false);
    }
}

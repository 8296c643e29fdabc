/*
 * Fluent helper over findViewById. id() stores the found view in a field, and show, hide, text and
 * image act on that view and return this, so one chain drives one view. The field keeps the last
 * picked view between chains.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Acts on one view of the activity at a time: id() picks the view for the calls after it.
 */
class ViewQuery {

    final Activity activity;
    View view;

    ViewQuery(Activity activity) {
        this.activity = activity;
    }

    ViewQuery id(int viewId) {
        view = activity.findViewById(viewId);
        return this;
    }

    ViewQuery show() {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    ViewQuery hide() {
        view.setVisibility(View.GONE);
        return this;
    }

    ViewQuery text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    ViewQuery image(int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }
}

package com.oblatix.photos.albulm.activities.videoplayer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Acts on one view of the activity at a time: id() picks the view for the calls after it. A
 * missing id or a view of another type makes a call do nothing.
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
        if (view != null)
            view.setVisibility(View.VISIBLE);
        return this;
    }

    ViewQuery hide() {
        if (view != null)
            view.setVisibility(View.GONE);
        return this;
    }

    ViewQuery text(CharSequence text) {
        if (view instanceof TextView)
            ((TextView) view).setText(text);
        return this;
    }

    ViewQuery image(int resId) {
        if (view instanceof ImageView)
            ((ImageView) view).setImageResource(resId);
        return this;
    }
}

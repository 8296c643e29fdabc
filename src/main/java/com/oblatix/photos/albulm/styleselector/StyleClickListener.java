/*
 * Forwards a click on a style preview to the page fragment it was built for, which handles the
 * selection.
 */
package com.oblatix.photos.albulm.styleselector;

import android.view.View;

class StyleClickListener implements View.OnClickListener {
    final StyleSelectorPageFragment fragment;

    StyleClickListener(StyleSelectorPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onStyleClicked();

    }
}

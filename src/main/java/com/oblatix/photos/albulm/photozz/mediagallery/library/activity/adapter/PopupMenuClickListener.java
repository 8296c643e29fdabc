/*
 * Opens a page's popup menu from the menu resource and routes picked items to
 * MenuItemClickListener, which reaches the pager and page position through this listener.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.oblatix.photos.albulm.R;

class PopupMenuClickListener implements View.OnClickListener{
    final MediaPagerAdapter pager;
    final int position;

    PopupMenuClickListener(MediaPagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Anchors to the pager's dotsLayout field, which holds the page built last, not to the
        // clicked view v.
        PopupMenu popup = new PopupMenu(pager.activity, pager.dotsLayout);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        // A new item listener for each opening, tied to this page's position.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popup.show();
    }
}

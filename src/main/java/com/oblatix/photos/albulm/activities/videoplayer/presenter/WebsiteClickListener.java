/*
 * Opens a fixed web page in whatever app handles ACTION_VIEW for it. A failure to start that app,
 * such as having no browser, is only printed as a stack trace.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {

    final VideoPlayerMain_Activity activity;

    WebsiteClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            Uri uri = Uri.parse("https://app-info.example/home");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

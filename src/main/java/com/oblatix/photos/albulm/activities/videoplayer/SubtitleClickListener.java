/*
 * When the activity's subtitlesEnabled flag is set, a click opens a file picker that includes
 * hidden files; otherwise a toast asks the user to enable subtitles first.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.view.View;
import android.widget.Toast;

import com.nbsp.materialfilepicker.MaterialFilePicker;

class SubtitleClickListener implements View.OnClickListener {

    final Videoplay_Activity activity;

    SubtitleClickListener(Videoplay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.subtitlesEnabled == true) {

            Toast.makeText(activity, "Choose your Subtitle file", Toast.LENGTH_SHORT).show();

            MaterialFilePicker materialFilePicker = new MaterialFilePicker();
            materialFilePicker.withActivity(activity);
            materialFilePicker.withRequestCode(Videoplay_Activity.PICK_SUBTITLE_REQUEST_CODE);
            materialFilePicker.withHiddenFiles(true);

            // The picker is tied to the activity and to PICK_SUBTITLE_REQUEST_CODE, so the chosen
            // file comes back through that activity's onActivityResult under that code.
            materialFilePicker.start();

        } else {

            Toast.makeText(activity, "Enable Subtitles from Settings first", Toast.LENGTH_SHORT).show();

        }

    }

}

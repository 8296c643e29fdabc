/*
 * Maps a saved theme name to its style page index and opens the video settings screen.
 */
package com.oblatix.photos.albulm.playback;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.photos.albulm.activities.VideoSettings_Activity;

public class ThemeUtils {
    /**
     * theme1 gives 0 and theme2 gives 1; theme3 and any other name give 2. A null name throws, as
     * a switch on a null String does.
     */
    public static int themeIndex(String themeName) {
        int num;
        switch (themeName) {
            case "theme1":
                num = 0;
                break;
            case "theme2":
                num = 1;
                break;
            case "theme3":
                num = 2;
                break;
            default:
                num = -1;
        }
        switch (num) {
            case 0: return 0;
            case 1: return 1;
            default: return 2;
        }
    }

    public static void openVideoSettings(Activity activity) {
        Intent intent = new Intent(activity, VideoSettings_Activity.class);
        intent.setAction("navigate_settings");
        activity.startActivity(intent);
    }
}

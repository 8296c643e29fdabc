/*
 * Two static, mutable fields that any code can read or overwrite; nothing here sets them.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity;

import android.net.Uri;

public class GalleryConstants {

    public static Uri uri;
    public static String filePath;

}

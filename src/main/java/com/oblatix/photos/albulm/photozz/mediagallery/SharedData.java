/*
 * Static fields shared across the app's screens to pass images, files, paths and settings between
 * them. StickerListAdapter's download task writes its result to resultBitmap.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class SharedData {
    public static Bitmap bitmap = null;

    public static File imageFile = null;

    public static Uri imageUri = null;

    static public int selectedIndex;
    static public String textColorKey = "TEXT_COLOR";
    static public String textFontKey = "TEXT_FONT";
    static public String nameBackKey = "NAME_BACK";

    /**
     * Starts as an empty string, not null, unlike text and stickerPath.
     */
    static public String stickerFileName = "";
    static public String text = null;
    public static ArrayList<String> folderFilePaths = null;

    public static Bitmap resultBitmap = null;

    public static boolean saved = false;
    public static String stickerPath;
}

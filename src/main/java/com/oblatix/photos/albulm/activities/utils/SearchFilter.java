/*
 * Two static filters over video paths: the list version keeps matching paths in their order, and
 * the map version runs each folder's list through the list version.
 */
package com.oblatix.photos.albulm.activities.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the video paths whose file name or folder name contains the query, ignoring case.
 */
public class SearchFilter {

    public static List<String> filter(String query, List<String> paths) {
        // The query is trimmed and lowercased once. An empty query matches every path, since every
        // string contains the empty string.
        String text = query.trim().toLowerCase(Locale.getDefault());
        List<String> found = new ArrayList<>();
        for (String path : paths) {
            if (matches(text, path))
                found.add(path);
        }
        return found;
    }

    /**
     * Folders left without a matching video are dropped.
     */
    public static HashMap<String, List<String>> filter(String query, HashMap<String, List<String>> videosByFolder) {
        HashMap<String, List<String>> found = new HashMap<>();
        for (String folder : videosByFolder.keySet()) {
            List<String> videos = filter(query, videosByFolder.get(folder));
            if (!videos.isEmpty())
                found.put(folder, videos);
        }
        return found;
    }

    private static boolean matches(String text, String path) {
        // For /sdcard/Movies/clip.mp4 the file name tested is clip.mp4 and the folder name is
        // Movies. A path with no slash is tested as its own file name, with an empty folder name.
        String folder = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        return path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.getDefault()).contains(text)
                || folder.substring(folder.lastIndexOf('/') + 1).toLowerCase(Locale.getDefault()).contains(text);
    }
}

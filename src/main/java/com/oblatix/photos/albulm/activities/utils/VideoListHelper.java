/*
 * Static helpers: groupVideos fills a map supplied by the caller, keyed by folder path, and toList
 * joins the map's lists back into one list.
 */
package com.oblatix.photos.albulm.activities.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups video paths by their folder and flattens such groups back into one list.
 */
public class VideoListHelper {

    /**
     * Adds each path to the list of its folder (the path up to its last '/'), keeping the order of
     * paths within a folder.
     */
    public static void groupVideos(List<String> paths, HashMap<String, List<String>> videosByFolder) {
        for (String path : paths) {
            // A path with no slash goes under the empty folder key.
            String folder = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
            List<String> videos = videosByFolder.get(folder);
            if (videos == null) {
                videos = new ArrayList<>();
                videosByFolder.put(folder, videos);
            }
            videos.add(path);
        }
    }

    public static ArrayList<String> toList(HashMap<String, List<String>> videosByFolder) {
        ArrayList<String> list = new ArrayList<>();
        // HashMap gives no order, so folders come out in the map's iteration order, each still
        // holding its paths in their order.
        for (List<String> videos : videosByFolder.values()) {
            list.addAll(videos);
        }
        return list;
    }
}

/*
 * Plain mutable holder with no logic. Every field starts null or 0 until set, so a row whose view
 * type is never set counts as type 0, a video.
 */
package com.oblatix.photos.albulm.model;

/**
 * One row of the trending list: a video (view type 0) or the native-ad slot (view type 1).
 */
public class VideoItem {

    private String url;
    private String name;
    private String title;
    private int viewType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

/*
 * Holds a title, artist, cover URL and an integer style. Only setStyle returns the builder for
 * chaining; the other setters return nothing.
 */
package com.oblatix.photos.albulm.cache;

public class SettingsBuilder {

    private String title;
    private String artist;
    private String coverUrl;
    /**
     * The style stays 2 unless setStyle is called.
     */
    private int style = 2;

    public SettingsBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getStyle() {
        return style;
    }
}

package com.oblatix.photos.albulm.activities.videoplayer.presenter.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Getters hand out the live collections, so callers fill and change this state in place. clearAll
 * empties them without replacing them, so references taken earlier still see the current state. It
 * leaves searchMatches untouched.
 */
public class MediaLibraryState {

    private ArrayList<String> shownPaths = new ArrayList<>();
    private ArrayList<String> paths = new ArrayList<>();
    private HashMap<String, List<String>> groups = new HashMap<>();
    private HashMap<String, List<String>> childGroups = new HashMap<>();
    private HashMap<String, Integer> videoIds = new HashMap<>();
    private HashMap<String, String> names = new HashMap<>();
    private HashMap<String, Integer> durations = new HashMap<>();
    private HashMap<String, Integer> heights = new HashMap<>();
    private HashMap<String, Integer> widths = new HashMap<>();
    private HashMap<String, Long> sizes = new HashMap<>();
    private List<String> searchMatches;

    public void clearAll(){
        paths.clear();
        shownPaths.clear();
        videoIds.clear();
        sizes.clear();
        widths.clear();
        heights.clear();
        durations.clear();
        names.clear();
        childGroups.clear();
        groups.clear();
    }

    /**
     * Replaces the list itself, so a list taken earlier from getShownPaths no longer reflects this
     * state.
     */
    public void setShownPaths(ArrayList<String> shownPaths) {
        this.shownPaths = shownPaths;
    }

    /**
     * Replaces the map itself, so a map taken earlier from getGroups no longer reflects this
     * state.
     */
    public void setGroups(HashMap<String, List<String>> groups) {
        this.groups = groups;
    }

    public void setSearchMatches(List<String> searchMatches) {
        this.searchMatches = searchMatches;
    }

    public HashMap<String, List<String>> getGroups() {
        return groups;
    }

    public HashMap<String, List<String>> getChildGroups() {
        return childGroups;
    }

    public HashMap<String, Integer> getDurations() {
        return durations;
    }

    public HashMap<String, Integer> getHeights() {
        return heights;
    }

    public HashMap<String, Integer> getVideoIds() {
        return videoIds;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public HashMap<String, Long> getSizes() {
        return sizes;
    }

    public HashMap<String, String> getNames() {
        return names;
    }

    public HashMap<String, Integer> getWidths() {
        return widths;
    }

    public ArrayList<String> getShownPaths() {
        return shownPaths;
    }
}

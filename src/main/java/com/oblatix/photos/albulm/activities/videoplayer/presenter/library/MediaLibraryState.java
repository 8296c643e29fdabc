package com.oblatix.photos.albulm.activities.videoplayer.presenter.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Getters hand out the live collections, so callers fill and change this state in place. clearAll
 * empties them without replacing them, so references taken earlier still see the current state. It
 * leaves tags untouched.
 */
public class MediaLibraryState {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private HashMap<String, List<String>> groups = new HashMap<>();
    private HashMap<String, List<String>> childGroups = new HashMap<>();
    private HashMap<String, Integer> durations = new HashMap<>();
    private HashMap<String, String> names = new HashMap<>();
    private HashMap<String, Integer> counts = new HashMap<>();
    private HashMap<String, Integer> positions = new HashMap<>();
    private HashMap<String, Integer> indexes = new HashMap<>();
    private HashMap<String, Long> sizes = new HashMap<>();
    private List<String> tags;

    public void clearAll(){
        ids.clear();
        titles.clear();
        durations.clear();
        sizes.clear();
        indexes.clear();
        positions.clear();
        counts.clear();
        names.clear();
        childGroups.clear();
        groups.clear();
    }

    /**
     * Replaces the list itself, so a list taken earlier from getTitles no longer reflects this
     * state.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    /**
     * Replaces the map itself, so a map taken earlier from getGroups no longer reflects this
     * state.
     */
    public void setGroups(HashMap<String, List<String>> groups) {
        this.groups = groups;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public HashMap<String, List<String>> getGroups() {
        return groups;
    }

    public HashMap<String, List<String>> getChildGroups() {
        return childGroups;
    }

    public HashMap<String, Integer> getCounts() {
        return counts;
    }

    public HashMap<String, Integer> getPositions() {
        return positions;
    }

    public HashMap<String, Integer> getDurations() {
        return durations;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public HashMap<String, Long> getSizes() {
        return sizes;
    }

    public HashMap<String, String> getNames() {
        return names;
    }

    public HashMap<String, Integer> getIndexes() {
        return indexes;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }
}

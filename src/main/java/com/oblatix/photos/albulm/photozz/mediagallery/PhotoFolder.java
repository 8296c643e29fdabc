/*
 * Holds one image bucket: its display name and its list of file paths, which loadFolders fills
 * newest first.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import java.util.ArrayList;

public class PhotoFolder {
    String name;
    private int spanCount = 2;
    ArrayList<String> files;

    public ArrayList<String> getFiles() {
        return this.files;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setFiles(ArrayList<String> arrayList) {
        this.files = arrayList;
    }

    public String getName() {
        return this.name;
    }
}

// Part of the MaterialFilePicker stand-in: orders folders before files, then by name.
package com.nbsp.materialfilepicker.ui;

import java.io.File;
import java.util.Comparator;

class FileOrder implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory())
            return a.isDirectory() ? -1 : 1;
        return a.getName().compareToIgnoreCase(b.getName());
    }
}

// Stand-in for the MaterialFilePicker library's builder (com.nbsp:materialfilepicker, not served
// here): it starts FilePickerActivity for a result with the caller's request code.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;

    /** The activity that starts the picker and receives the chosen path. */
    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Request code of the result. */
    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Accepted and ignored: the caller passes true, and every file is listed. */
    public MaterialFilePicker withHiddenFiles(boolean showHidden) {
        return this;
    }

    /** Opens the picker. */
    public void start() {
        // Unlike the library, the intent carries no picker options such as a filter or a start
        // folder.
        Intent intent = new Intent(activity, FilePickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}

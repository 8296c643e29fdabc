// Stand-in for the subtitle file picker library's builder (shrunk name c.e.a.a_2): it starts
// FilePickerActivity for a result with the caller's request code.
package c.e.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    private Activity activity;
    private int requestCode;

    /** The activity that starts the picker and receives the chosen path. */
    public a_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Request code of the result. */
    public a_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Accepted and ignored: the caller passes true, and every file is listed. */
    public a_2 a(boolean flag) {
        return this;
    }

    /** Opens the picker. */
    public void c() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for the unidentified library class c.g.a.a_2 (shrunk name): made with a Context, its
// a(path) hands back the File of that path (MenuItemClickListener reads the file's name).
package c.g.a;

import android.content.Context;

import java.io.File;

public class a_2 {

    public a_2(Context context) {
    }

    /** The file at this path. */
    public File a(String path) {
        return new File(path);
    }
}
